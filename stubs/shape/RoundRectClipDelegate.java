// Stand-in for Material's round-rect shapeable delegate: outline is a round rect of one corner radius.
package shape;

public final class RoundRectClipDelegate extends ShapeClipDelegate {
    public float cornerRadius;
}
