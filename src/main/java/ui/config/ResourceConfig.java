package ui.config;

import util.PurchaseSignatureVerifier;

import android.content.Context;

/**
 * Holds settings read once from the context at construction; later changes are not seen by an
 * existing instance.
 */
public final class ResourceConfig {
    /**
     * Math.round(5.1000000000000005) gives 5, so roundedScale is 5.
     */
    public static final int roundedScale = (int) Math.round(5.1000000000000005d);
    public final boolean enabled;
    public final int primarySize;
    public final int secondarySize;
    public final int tertiarySize;
    public final float density;

    public ResourceConfig(Context context) {
        boolean isEnabled = PurchaseSignatureVerifier.resolveBoolean(context, 2130903465, false);
        int primary = PurchaseSignatureVerifier.resolveInt(context, 2130903464, 0);
        int secondary = PurchaseSignatureVerifier.resolveInt(context, 2130903463, 0);
        int tertiary = PurchaseSignatureVerifier.resolveInt(context, 2130903338, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = isEnabled;
        this.primarySize = primary;
        this.secondarySize = secondary;
        this.tertiarySize = tertiary;
        this.density = displayDensity;
    }
}
