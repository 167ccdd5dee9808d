// Stand-in (stubs/) for Google Mobile Ads' MediaContent, answering "no fill": a native ad's media,
// which never exists here.
package com.google.android.gms.ads;

public abstract class MediaContent {
    public abstract VideoController getVideoController();
}
