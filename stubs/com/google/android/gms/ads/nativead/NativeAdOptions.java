// Stand-in (stubs/) for Google Mobile Ads' NativeAdOptions, answering "no fill".
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
