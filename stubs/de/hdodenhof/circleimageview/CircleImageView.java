// Stand-in for the circle image view library: an ImageView clipped to a circle.
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.ShapeOutlineProvider;

public class CircleImageView extends ImageView {

    /** When set, the background's outline is used instead of the circle. */
    public boolean mDisableCircularTransformation;
    /** The square, centred inside the padding, that the circle fills. */
    public final RectF mBorderRect = new RectF();

    public CircleImageView(Context context, AttributeSet attrs) {
        // The library reads border and fill attributes from attrs and draws through a shader; this
        // stub ignores attrs and clips.
        super(context, attrs);
        setOutlineProvider(new ShapeOutlineProvider(this));
        setClipToOutline(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        float side = Math.min(width, height);
        float left = getPaddingLeft() + (width - side) / 2f;
        float top = getPaddingTop() + (height - side) / 2f;
        mBorderRect.set(left, top, left + side, top + side);
        invalidateOutline();
    }
}
