// Stand-in for Google's native ad template view: shows the ad's headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TextView headlineView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (headlineView == null) {
            headlineView = new TextView(getContext());
            addView(headlineView);
        }
        // Shows only the headline; the real template fills every ad view.
        headlineView.setText(nativeAd.getHeadline());
        setVisibility(VISIBLE);
    }
}
