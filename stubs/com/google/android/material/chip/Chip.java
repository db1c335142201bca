// Stand-in for Material's Chip: a CheckBox over a ChipDrawable, with an optional close icon (virtual view 1).
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;

import app.listeners.PlanCheckListener;
import app.ui.ChipAccessibilityHelper;
import app.ui.ShapeOutlineProvider;

public class Chip extends CheckBox {
    public static final Rect G = new Rect();
    public ChipDrawable o;
    public View.OnClickListener r;
    public OnCheckedChangeListener s;

    public Chip(Context context) {
        super(context);
        o = new ChipDrawable();
        setBackground(o);
        setOutlineProvider(new ShapeOutlineProvider(this, 0));
        setAccessibilityDelegate(new ChipAccessibilityHelper(this, this));
        super.setOnCheckedChangeListener(new PlanCheckListener(this, 3));
    }

    // Close icon bounds in the chip.
    public static Rect a(Chip chip) {
        return chip.o.closeIconBounds();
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
}
