// Stand-in for Picasso, the image-loading library: loads an image URL into an ImageView off the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public final class Picasso {

    private static Picasso instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The last URL asked for each view, so an older load that ends later does not overwrite it. */
    private final Map<ImageView, String> latest = new WeakHashMap<>();

    public static synchronized Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    /**
     * An empty url is allowed in this stub and just leaves the view as it is, while Picasso's load
     * throws on an empty path.
     */
    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }

    public final class RequestCreator {
        public final String url;

        public RequestCreator(String url) {
            this.url = url;
        }

        /** On failure the view is left as it is. */
        public void into(ImageView view) {
            synchronized (latest) {
                latest.put(view, url);
            }
            if (url == null || url.isEmpty()) {
                return;
            }
            new Thread(() -> {
                Bitmap bitmap = null;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception ignored) {
                }
                Bitmap result = bitmap;
                if (result != null) {
                    main.post(() -> {
                        synchronized (latest) {
                            if (url.equals(latest.get(view))) {
                                view.setImageBitmap(result);
                            }
                        }
                    });
                }
            }, "image-loader").start();
        }
    }
}
