// Stand-in for Material's TextDrawableHelper: measures text with its paint, again only when dirty.
package com.google.android.material.internal;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextDrawableHelper {

    // The drawable a TextDrawableHelper measures text for.
    public interface TextDrawableDelegate {
    }

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final WeakReference<TextDrawableDelegate> delegateRef;
    public boolean dirty = true;
    public float width;

    public TextDrawableHelper(TextDrawableDelegate delegate) {
        delegateRef = new WeakReference<>(delegate);
    }

    public float getTextWidth(String text) {
        if (dirty) {
            width = text == null ? 0f : paint.measureText(text);
            dirty = false;
        }
        return width;
    }
}
