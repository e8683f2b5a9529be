// Stand-in for the gifprogressbar library's GifView (see README), which no registry serves:
// an ImageView that shows the image (first frame).
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
