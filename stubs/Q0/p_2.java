// Stand-in for the consent SDK's update-failure listener (the stand-in's update never fails).
package Q0;

public final class p_2 {
    public p_2(int mode) {
    }
}
