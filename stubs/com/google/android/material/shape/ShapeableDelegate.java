// Stand-in for Material's ShapeableDelegate: the shape (corner radii), mask bounds and path a view is clipped to.
package com.google.android.material.shape;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class ShapeableDelegate {
    public float[] shapeAppearance;
    public final RectF maskBounds = new RectF();
    public final Path shapePath = new Path();
}
