/*
 * Reacts to asynchronous font loading for Material chip text, keeping either a Chip or a
 * TextDrawableHelper in step with the loaded typeface. The target is held as an Object and cast in
 * each callback according to mode, so callers must pair them: mode 0 with a Chip, any other mode
 * with a TextDrawableHelper.
 */
package app.ui;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

// Mode 0 refreshes a Chip's text; any other mode marks a text helper dirty and redraws its drawable.
public final class ChipFontCallback extends TextAppearanceFontCallback {

    public final int mode;
    public final Object target;

    public ChipFontCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Mode 0 ignores a failed retrieval, so the chip keeps whatever text it already shows.
        switch (mode) {
            case 0:
                break;

            default:
                // Any non-zero mode assumes a TextDrawableHelper target whose delegate is a
                // ChipDrawable; another type throws ClassCastException.
                TextDrawableHelper helper = (TextDrawableHelper) target;
                helper.dirty = true;
                // The delegate is read through a reference that can return null, and a null
                // delegate is skipped; otherwise it is cast to ChipDrawable, resized and redrawn.
                TextDrawableHelper.TextDrawableDelegate delegate = helper.delegateRef.get();
                if (delegate != null) {
                    ChipDrawable drawable = (ChipDrawable) delegate;
                    drawable.onTextSizeChange();
                    drawable.invalidateSelf();
                }
                break;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (mode) {
            case 0:
                Chip chip = (Chip) target;
                ChipDrawable chipDrawable = chip.o;
                // Uses the drawable's text when it draws text itself, otherwise the chip's current
                // text; requestLayout before invalidate lets a size change from the new font reach
                // measurement as well as drawing.
                chip.setText(chipDrawable.shouldDrawText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Only a font that arrived asynchronously marks the helper dirty and resizes the
                // drawable; a synchronous result changes nothing here.
                if (!fontResolvedSynchronously) {
                    TextDrawableHelper helper = (TextDrawableHelper) target;
                    helper.dirty = true;
                    TextDrawableHelper.TextDrawableDelegate delegate = helper.delegateRef.get();
                    if (delegate != null) {
                        ChipDrawable drawable = (ChipDrawable) delegate;
                        drawable.onTextSizeChange();
                        drawable.invalidateSelf();
                    }
                }
                return;
        }
    }
}
