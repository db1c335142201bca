// Stand-in for AppCompat's drawer toggle: the toolbar's navigation button opens and closes the start drawer.
package h;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

public final class f_2 implements DrawerLayout.DrawerListener, View.OnClickListener {

    public final c_2 a;
    public final DrawerLayout b;
    public final Icon c;
    /** String resources describing the button: open the drawer (d), close it (e); 0 when absent. */
    public final int d, e;
    public boolean f;

    public f_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new c_2(activity, toolbar);
        b = drawerLayout;
        c = new Icon(activity);
        d = activity.getResources().getIdentifier("navigation_drawer_open", "string", activity.getPackageName());
        e = activity.getResources().getIdentifier("navigation_drawer_close", "string", activity.getPackageName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this);
        }
    }

    /** Shows how far the drawer is open, 0 closed to 1 open. */
    public void d(float slideOffset) {
        c.progress = Math.max(0f, Math.min(1f, slideOffset));
        c.invalidateSelf();
    }

    @Override
    public void onClick(View view) {
        View drawer = b.e(Gravity.START);
        if (drawer != null && DrawerLayout.n(drawer)) {
            b.closeDrawer(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        d(1f);
        a.b(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        d(0f);
        a.b(c, d);
    }

    /** Three bars, turned over as the drawer opens. */
    public static final class Icon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        public float progress;

        public Icon(Context context) {
            size = Math.round(24 * context.getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(size / 12f);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            float cx = r.exactCenterX(), cy = r.exactCenterY(), half = r.width() / 3f;
            canvas.save();
            canvas.rotate(180f * progress, cx, cy);
            for (int i = -1; i <= 1; i++) {
                canvas.drawLine(cx - half, cy + i * half * 0.7f, cx + half, cy + i * half * 0.7f, paint);
            }
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
