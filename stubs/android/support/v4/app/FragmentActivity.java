// Stand-in for the support library's FragmentActivity (see README): Glide 3.7.0 names it in an
// overload of Glide.with, so javac needs the class; the app's screens are plain Activities.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
