package unnamed;

import android.content.Context;

/**
 * All_Image's grid, the same as All_GIF's.
 */
public class ImageAdapter extends GifAdapter {
    public ImageAdapter(Context context, int[] ids) {
        super(context, ids);
    }
}
