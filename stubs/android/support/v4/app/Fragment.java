// Stand-in for the support library's Fragment (see README): Glide 3.7.0 names it in an overload
// of Glide.with, so javac needs the class; the app passes none.
package android.support.v4.app;

public class Fragment {
}
