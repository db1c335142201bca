/*
 * Gson type token carrying the generic type List<Post> for PreferenceStore's server list parse.
 */
package app.ads;

import com.google.gson.reflect.TypeToken;
import com.sellerix.rojovpn.Models.Post;

import java.util.List;

class PostListToken extends TypeToken<List<Post>> {
    public PostListToken() {}
}
