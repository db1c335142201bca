// Stand-in for Material's path shapeable delegate: outline is the shape path.
package com.google.android.material.shape;

public final class ShapeableDelegateV33 extends ShapeableDelegate {
}
