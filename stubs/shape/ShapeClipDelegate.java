// Stand-in for Material's ShapeableDelegate: the shape (corner radii) and mask bounds a view is clipped to.
package shape;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import app.ui.ShapeOutlineProvider;

public abstract class ShapeClipDelegate {
    public float[] shapeAppearance;
    public final RectF maskBounds = new RectF();
    public final Path shapePath = new Path();

    // Sets the shape (8 radii as Path.addRoundRect takes, null for none) and bounds, then clips the view to it.
    public final void update(View view, float[] radii, RectF bounds) {
        shapeAppearance = radii;
        maskBounds.set(bounds);
        shapePath.rewind();
        if (radii != null && !bounds.isEmpty()) {
            shapePath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        onShapeChanged();
        view.setOutlineProvider(new ShapeOutlineProvider(this, kind()));
        view.setClipToOutline(true);
        view.invalidateOutline();
    }

    protected void onShapeChanged() {
    }

    protected abstract int kind();
}
