// Stand-in for Material's Chip: a CheckBox over a ChipContentDrawable, with an optional close icon (virtual view 1).
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import app.listeners.PlanCheckListener;
import app.ui.ChipAccessibilityHelper;
import app.ui.ChipContentDrawable;
import app.ui.ShapeOutlineProvider;

public class Chip extends CheckBox {
    public static final Rect G = new Rect();
    public ChipContentDrawable o;
    public View.OnClickListener r;
    public OnCheckedChangeListener s;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        o = new ChipContentDrawable();
        o.setText(getText());
        setBackground(o);
        setOutlineProvider(new ShapeOutlineProvider(this, 0));
        setAccessibilityDelegate(new ChipAccessibilityHelper(this, this));
        super.setOnCheckedChangeListener(new PlanCheckListener(this, 3));
    }

    // Close icon bounds in the chip.
    public static Rect a(Chip chip) {
        return chip.o != null ? chip.o.closeIconBounds() : new Rect();
    }

    // True when the chip has a close icon.
    public final boolean c() {
        return o != null && o.closeIcon != null;
    }

    public CharSequence getCloseIconContentDescription() {
        return o != null ? o.closeIconContentDescription : null;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        s = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        o.setBounds(0, 0, w, h);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (o != null) {
            o.setText(text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && c() && o.closeIconVisible && r != null
                && a(this).contains((int) event.getX(), (int) event.getY())) {
            setPressed(false);
            r.onClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
