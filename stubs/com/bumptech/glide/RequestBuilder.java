/* Part of the Glide stand-in (see Glide.java): loads one image into one view. */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestBuilder {
    private static final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Object model;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        // Leaves the old image, unlike Glide, which clears the view.
        if (model == null || model.toString().isEmpty()) {
            return;
        }
        String url = model.toString();
        // Unlike Glide, earlier loads into the view aren't cancelled.
        loader.execute(() -> {
            Bitmap bitmap;
            try (InputStream in = url.startsWith("/") ? new java.io.FileInputStream(url) : new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return;
            }
            if (bitmap != null) {
                view.post(() -> view.setImageBitmap(bitmap));
            }
        });
    }
}
