/*
 * Fluent loader. with makes a fresh instance on each call, and load, placeholder and error set its
 * fields. into shows the placeholder at once, downloads and decodes on a new thread, then posts
 * the bitmap or the error drawable to the view.
 */
package com.sydevan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Loads a picture from a URL off the main thread into an ImageView. */
public final class ImageLoader {

    private String url;
    private Drawable error;
    private Drawable placeholder;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader error(Drawable error) {
        this.error = error;
        return this;
    }

    public ImageLoader placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void into(ImageView view) {
        // Runs on the caller's thread; a null placeholder clears the view until the download ends.
        view.setImageDrawable(placeholder);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // Shows the error drawable.
            }
            // An effectively final copy, which the lambda needs; a stream that is not an image
            // also leaves it null, since decodeStream returns null.
            Bitmap loaded = bitmap;
            view.post(() -> {
                if (loaded != null) {
                    view.setImageBitmap(loaded);
                } else {
                    view.setImageDrawable(error);
                }
            });
        }).start();
    }
}
