package unnamed;

import android.content.Context;

import com.Dalsalix.Connector.RomanticLoveGIF.Activity.ViewAllDown;

import java.util.ArrayList;

/**
 * All_GIF's grid: ViewAllDown's adapter over an array of raw GIF ids.
 */
public class GifAdapter extends ViewAllDown.GifAdapter {
    public GifAdapter(Context context, int[] ids) {
        super(context, toList(ids));
    }

    private static ArrayList<Integer> toList(int[] ids) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        return list;
    }
}
