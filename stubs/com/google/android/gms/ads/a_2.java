// Stand-in (stubs/) for Google Mobile Ads' AdError (short name), answering "no fill".
package com.google.android.gms.ads;

public class a_2 extends AdError {
    public a_2(int code, String message) { super(code, message); }
}
