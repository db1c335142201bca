// Stand-in for Material's TextDrawableDelegate: told when the measured text size changes.
package text;

public interface TextLayoutDelegate {
    void onTextSizeChange();
}
