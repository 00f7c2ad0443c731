/*
 * Thin wrappers that load an image from a URL, a bitmap or a drawable resource into an ImageView
 * through Glide. The head variants crop the image to a circle.
 */
package com.ay.shakemountain.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void loadImg(Context context, ImageView imageView, String url) {
        // Glide.with binds the request to the given context, so with an activity context the load
        // follows that activity's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImgForHead(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImgForHead(Context context, ImageView imageView, Bitmap bitmap) {
        Glide.with(context).load(bitmap).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImgLocal(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }
}
