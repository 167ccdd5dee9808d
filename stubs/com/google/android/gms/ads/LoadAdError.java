// Stand-in (stubs/) for Google Mobile Ads' LoadAdError, answering "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }
}
