// Stand-in (stubs/) for Google Mobile Ads' VideoController, answering "no fill": whether there is
// video, and its lifecycle callbacks. It never exists here.
package com.google.android.gms.ads;

public abstract class VideoController {
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
