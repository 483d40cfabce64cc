/*
 * Loads images into ImageView widgets through Glide. Each method acts only when called on the main
 * thread, so a call from a background thread does nothing, and each one catches Exception so load
 * failures do not reach the caller. The two string-path methods add a solid-color placeholder and
 * turn off Glide's disk cache.
 */
package com.teltevan.superclean.media;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.lionmobi.km.R;

public class ImageLoader {

// -------------------------- STATIC METHODS --------------------------

    public static void showResourceImage(Context context, ImageView view, int resId) {
        try {
            // Calls made from other threads are dropped, not posted to the main thread.
            if (Util.isOnMainThread()) {
                Glide.with(context).load(resId).into(view);
            }
        } catch (Exception ignored) {
        }
    }

    public static void showDrawable(Context context, ImageView view, Drawable drawable) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(drawable).into(view);
            }
        } catch (Exception ignored) {
        }
    }

    public static void showImage(Context context, ImageView view, Object object) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(object).into(view);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A null icon throws at toLowerCase; the exception is caught and the call does nothing.
     */
    public static void showImageWithPlaceholder(final Context context, final ImageView view, final String icon) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.colorGray_7F)))
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                // GIF detection is by suffix and ignores case: "a.GIF" loads as an animation, and
                // anything else is decoded as a still bitmap.
                if (icon.toLowerCase().endsWith(".gif")) {
                    Glide.with(context).asGif().load(icon).apply(requestOptions).into(view);
                } else {
                    Glide.with(context).asBitmap().load(icon).apply(requestOptions).into(view);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void showThumbnail(Context context, ImageView view, String path) {
        try {
            if (Util.isOnMainThread()) {
                final RequestOptions requestOptions = new RequestOptions()
                        .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.colorWhite_f2)))
                        .override(200, 200)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .apply(requestOptions)
                        .into(view);
            }
        } catch (Exception e) {
            // Unlike the other loaders, this one prints the stack trace instead of ignoring the
            // exception silently.
            e.printStackTrace();
        }
    }
}
