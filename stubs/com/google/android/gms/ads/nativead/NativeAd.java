// Stand-in for Google Mobile Ads' native ad: only a headline.
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    public final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
