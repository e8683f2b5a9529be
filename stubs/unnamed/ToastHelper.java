// Stand-in for a toast library that no registry serves (see README): each call makes a plain
// toast of the message and duration; the caller shows it. The icon flag has nothing to show.
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return makeToast(context, message, duration, withIcon);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return makeToast(context, message, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return makeToast(context, message, duration, withIcon);
    }

    public static Toast makeToast(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
