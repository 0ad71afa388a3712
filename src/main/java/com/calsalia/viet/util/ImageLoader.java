/*
 * Loads an image URL into an ImageView through Glide, with optional error and placeholder
 * drawables where 0 means none. The two-argument constructor reuses the error drawable as
 * placeholder, while the one-argument form leaves both at 0. load does nothing without a view
 * context, and for an empty or null URL it shows the placeholder or hides the view. Otherwise it
 * makes the view visible before starting the request, so a view hidden by an earlier empty URL
 * reappears.
 */
package com.calsalia.viet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * Lombok generates accessors, equals and hashCode; toString is written out below with the label
 * GlideLoader.
 */
@Data
public class ImageLoader {
    private ImageView imageView;
    @DrawableRes
    private int errorRes;
    @DrawableRes
    private int placeholderRes;

    public ImageLoader(ImageView imageView) {
        this(imageView, 0);
    }

    public ImageLoader(ImageView imageView, @DrawableRes int errorRes) {
        this(imageView, errorRes, true);
    }

    public ImageLoader(ImageView imageView, @DrawableRes int errorRes, @DrawableRes int placeholderRes) {
        this.imageView = imageView;
        this.errorRes = errorRes;
        this.placeholderRes = placeholderRes;
    }

    public ImageLoader(ImageView imageView, @DrawableRes int errorRes, boolean useAsPlaceholder) {
        this(imageView, errorRes, useAsPlaceholder ? errorRes : 0);
    }

    @SuppressLint("CheckResult")
    public ImageLoader load(String url) {
        Context context = imageView != null ? imageView.getContext() : null;
        if (context == null) {
            return this;
        }

        if (StringUtils.isEmpty(url)) {
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            } else {
                imageView.setVisibility(View.GONE);
            }
            return this;
        }

        imageView.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions();
        if (errorRes != 0) {
            options.error(errorRes);
        }
        if (placeholderRes != 0) {
            options.placeholder(placeholderRes);
        }
        Glide.with(context).setDefaultRequestOptions(options).load(url).into(imageView);
        return this;
    }

    @Override
    public String toString() {
        return "GlideLoader(imageView=" + getImageView() + ", errorRes=" + getErrorRes() + ", placeholderRes=" + getPlaceholderRes() + ")";
    }
}
