// Stand-in for Material's round-rect shapeable delegate: outline is a round rect of the first corner's radius.
package shape;

public final class RoundRectClipDelegate extends ShapeClipDelegate {
    public float cornerRadius;

    @Override
    protected void onShapeChanged() {
        cornerRadius = shapeAppearance == null ? 0f : shapeAppearance[0];
    }

    @Override
    protected int kind() {
        return 1;
    }
}
