// Stand-in for the Audience Network ads SDK (not rebuilt; see README): there is no ad network here.
package com.facebook.ads;

/** An ad, as its listeners are told of it. */
public interface Ad {
}
