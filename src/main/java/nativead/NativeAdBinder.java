/*
 * Receives a native ad from the ads library once it has loaded and shows it in the given
 * TemplateView. ConnectTest reads the template's headline view to check that an ad was bound.
 */
package nativead;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

/** Puts a loaded native ad into the template view. */
public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final TemplateView templateView;
    public final int mode;

    public NativeAdBinder(TemplateView templateView, int mode) {
        this.templateView = templateView;
        this.mode = mode;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        templateView.setNativeAd(nativeAd);
    }
}
