package unnamed;

import com.Dalsalix.Connector.RomanticLoveGIF.R;

import java.util.ArrayList;

/**
 * The bundled GIFs of the GIF tab's three categories (11 birthday, 12 good morning, 13 love) and
 * the GIFs marked as favourites, stored under the preference key favGIF.
 */
public class GifData {
    public static int[] gifsType11 = {R.raw.bd_gif1, R.raw.bd_gif2};
    public static int[] gifsType12 = {R.raw.gm_gif1, R.raw.gm_gif2};
    public static int[] gifsType13 = {R.raw.lv_gif1, R.raw.lv_gif2};
    public static ArrayList<Integer> favouriteGifs = new ArrayList<>();
}
