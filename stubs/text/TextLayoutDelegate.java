// Stand-in for Material's TextDrawableDelegate: the drawable a TextLayoutHelper measures text for.
package text;

public interface TextLayoutDelegate {
}
