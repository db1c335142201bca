// Stand-in for Material's path shapeable delegate: outline is the shape path.
package shape;

public final class PathClipDelegate extends ShapeClipDelegate {
}
