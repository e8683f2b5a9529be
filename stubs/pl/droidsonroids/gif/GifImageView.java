// Stand-in for android-gif-drawable's GifImageView (see README): its library ships only Android
// native code, which the host JVM cannot load. An ImageView that shows the image (first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
