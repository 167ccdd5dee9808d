// Stand-in (stubs/) for Google Mobile Ads' MediaContent (short name), answering "no fill": a native
// ad's media, which never exists here.
package com.google.android.gms.ads;

public abstract class n {
    public abstract w getVideoController();
}
