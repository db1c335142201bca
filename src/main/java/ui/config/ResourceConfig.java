/*
 * Reads four theme attributes and the display density once, at construction, and keeps them in
 * final fields. An attribute that is not set falls back to false or 0.
 */
package ui.config;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class ResourceConfig {
    /**
     * Math.round(5.1000000000000005) returns 5, so roundedScale is 5.
     */
    public static final int roundedScale = (int) Math.round(5.1000000000000005d);
    public final boolean enabled;
    public final int primarySize;
    public final int secondarySize;
    public final int tertiarySize;
    public final float density;

    public ResourceConfig(Context context) {
        boolean isEnabled = MaterialAttributes.resolveBoolean(context, 2130903465, false);
        int primary = MaterialAttributes.resolveInteger(context, 2130903464, 0);
        int secondary = MaterialAttributes.resolveInteger(context, 2130903463, 0);
        int tertiary = MaterialAttributes.resolveInteger(context, 2130903338, 0);
        // density is the display's scale factor, which is 1.0 on a baseline-density screen.
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = isEnabled;
        this.primarySize = primary;
        this.secondarySize = secondary;
        this.tertiarySize = tertiary;
        this.density = displayDensity;
    }
}
