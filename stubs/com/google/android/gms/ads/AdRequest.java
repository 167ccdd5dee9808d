// Stand-in (stubs/) for Google Mobile Ads' AdRequest, answering "no fill": a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
