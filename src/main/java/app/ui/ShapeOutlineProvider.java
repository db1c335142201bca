/*
 * Supplies a view's outline, used for shadows and clipping, from one of several shape sources. The
 * target is stored as an Object and cast in getOutline by kind: 0 a Chip, 1 a rounded-rectangle
 * delegate, 2 a path delegate, and anything else a CircleImageView. A mismatched pairing throws
 * ClassCastException.
 */
package app.ui;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.shape.ShapeableDelegateV22;
import com.google.android.material.shape.ShapeableDelegateV33;

import de.hdodenhof.circleimageview.CircleImageView;

// kind selects which type of target supplies the outline.
public final class ShapeOutlineProvider extends ViewOutlineProvider {

    /**
     * Not final, so the source kind can change after construction, while the target cannot.
     */
    public int kind;

    public final Object target;

    /**
     * CircleImageView views take kind 3, which lands in the default branch.
     */
    public ShapeOutlineProvider(CircleImageView view) {
        this(view, 3);
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0:
                ChipDrawable drawable = ((Chip) target).o;
                if (drawable != null) {
                    drawable.getOutline(outline);
                    return;
                } else {
                    // With no drawable, a fully transparent outline is reported, so the view casts
                    // no visible shadow.
                    outline.setAlpha(0.0f);
                    return;
                }
            case 1:
                ShapeableDelegateV22 roundRectDelegate = (ShapeableDelegateV22) target;
                // Without a shape appearance, or with empty mask bounds, the outline is left
                // untouched.
                if (roundRectDelegate.shapeAppearance == null || roundRectDelegate.maskBounds.isEmpty()) {
                    return;
                }
                // The int casts truncate the float mask bounds, so 10.7 becomes 10.
                outline.setRoundRect(
                        (int) roundRectDelegate.maskBounds.left,
                        (int) roundRectDelegate.maskBounds.top,
                        (int) roundRectDelegate.maskBounds.right,
                        (int) roundRectDelegate.maskBounds.bottom,
                        roundRectDelegate.cornerRadius);
                return;
            case 2:
                ShapeableDelegateV33 pathDelegate = (ShapeableDelegateV33) target;
                // An empty path sets nothing, leaving the outline as it was passed in.
                if (!pathDelegate.shapePath.isEmpty()) {
                    outline.setPath(pathDelegate.shapePath);
                    return;
                }
                return;
            default:
                CircleImageView circleImageView = (CircleImageView) target;
                // When circular transformation is disabled, the view background's outline is used instead.
                if (circleImageView.mDisableCircularTransformation) {
                    BACKGROUND.getOutline(view, outline);
                    return;
                }
                Rect rect = new Rect();
                // roundOut grows the float border rectangle to whole pixels, and half its width as
                // radius makes a circle; a 100-pixel-wide rect gets radius 50.
                circleImageView.mBorderRect.roundOut(rect);
                outline.setRoundRect(rect, rect.width() / 2.0f);
                return;
        }
    }

    public ShapeOutlineProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
