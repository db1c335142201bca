// Stand-in for Material's TextAppearanceFontCallback: told when a font arrives or fails to load.
package common;

import android.graphics.Typeface;

public abstract class FontLoadCallback {
    public abstract void onFontLoaded(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontLoadFailed(int reason);
}
