// Stand-in for Material's chip drawable: paints the chip's rounded background and measures its text.
package com.google.android.material.chip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.internal.TextDrawableHelper;

public class ChipDrawable extends Drawable implements TextDrawableHelper.TextDrawableDelegate {
    public final TextDrawableHelper textHelper = new TextDrawableHelper(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public CharSequence text = "";
    public boolean shouldDrawText;
    public boolean closeIconVisible;
    public Drawable closeIcon;
    public CharSequence closeIconContentDescription;
    public float textWidth;

    public ChipDrawable() {
        paint.setColor(0xFFE0E0E0);
    }

    // Re-measures the text with the helper's paint.
    public void onTextSizeChange() {
        textWidth = textHelper.getTextWidth(text.toString());
    }

    // A square at the right end of the bounds while the close icon is visible, else empty.
    public Rect closeIconBounds() {
        Rect b = getBounds();
        return closeIconVisible ? new Rect(b.right - b.height(), b.top, b.right, b.bottom) : new Rect();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRoundRect(new RectF(b), b.height() / 2f, b.height() / 2f, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(getBounds(), getBounds().height() / 2f);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
