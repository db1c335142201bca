// Stand-in for Material's round-rect shapeable delegate: outline is a round rect of one corner radius.
package com.google.android.material.shape;

public final class ShapeableDelegateV22 extends ShapeableDelegate {
    public float cornerRadius;
}
