// Stands in for the SDK's image loader: fetches the URL off the main thread and sets the bitmap on the main thread.
package com.mivaro.mobile.ebuy.snsdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The last URL asked for each view, so a recycled view keeps only its newest image. */
    private final Map<ImageView, String> requested = new WeakHashMap<>();
    private boolean destroyed;

    public ImageLoader(Context context) {
    }

    public void loadImage(String url, ImageView view, int defaultResId) {
        view.setImageResource(defaultResId);
        loadImage(url, view);
    }

    public void loadImage(final String url, final ImageView view) {
        if (TextUtils.isEmpty(url) || view == null || destroyed) {
            return;
        }
        requested.put(view, url);
        EXECUTOR.execute(() -> {
            final Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("ImageLoader", url + ": " + e);
                return;
            }
            mainHandler.post(() -> {
                if (bitmap != null && !destroyed && url.equals(requested.get(view))) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    public void destory() {
        destroyed = true;
        requested.clear();
    }
}
