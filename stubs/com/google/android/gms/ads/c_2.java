// Stand-in (stubs/) for Google Mobile Ads' AdListener (short name), answering "no fill".
package com.google.android.gms.ads;

public abstract class c_2 extends AdListener {
}
