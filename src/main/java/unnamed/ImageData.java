package unnamed;

import com.Dalsalix.Connector.RomanticLoveGIF.R;

import java.util.ArrayList;

/**
 * The bundled images of the image tab's three categories (21 birthday, 22 good morning, 23 love)
 * and the images marked as favourites, stored under the preference key favIMG.
 */
public class ImageData {
    public static int[] imagesType21 = {R.raw.bd_img1, R.raw.bd_img2};
    public static int[] imagesType22 = {R.raw.gm_img1, R.raw.gm_img2};
    public static int[] imagesType23 = {R.raw.lv_img1, R.raw.lv_img2};
    public static ArrayList<Integer> favourites = new ArrayList<>();
}
