package unnamed;

import java.util.ArrayList;

/**
 * The lists that ViewAllDown shows: type 11 the favourite GIFs, type 22 the favourite images.
 * They are the very lists that All_GIF and All_Image change.
 */
public class GifResources {
    public static ArrayList<Integer> gifs11 = GifData.favouriteGifs;
    public static ArrayList<Integer> gifs22 = ImageData.favourites;
}
