// Stand-in for Google Mobile Ads' banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize();
}
