/*
 * Sorts Post objects in ascending order by their ping string read as a number. compare() calls the
 * static ping() on both sides.
 */
package comparators;

import com.sellerix.rojovpn.Models.Post;

import java.util.Comparator;

/**
 * Orders servers by numeric ping (mode 3 is the servers screen's); a ping that isn't a number
 * goes last.
 */
public final class PostComparator implements Comparator<Post> {
    public final int mode;

    public PostComparator(int mode) {
        this.mode = mode;
    }

    public static double ping(Post post) {
        try {
            // Every character that is not a digit or a dot is stripped first, so "45 ms" parses as
            // 45.0; "-", null or an empty result throws and lands in the catch.
            return Double.parseDouble(post.getServerPing().replaceAll("[^0-9.]", ""));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    @Override
    public final int compare(Post first, Post second) {
        return Double.compare(ping(first), ping(second));
    }
}
