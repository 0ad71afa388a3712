package com.calsalia.viet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.a.a.d_2;
import com.a.a.h.g;

import lombok.Data;

import org.b.a.a.z;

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
        // With only an error drawable given, it also serves as the placeholder.
        this(imageView, errorRes, true);
    }

    public ImageLoader(ImageView imageView, @DrawableRes int errorRes, @DrawableRes int placeholderRes) {
        this.imageView = imageView;
        this.errorRes = errorRes;
        this.placeholderRes = placeholderRes;
    }

    public ImageLoader(ImageView imageView, @DrawableRes int errorRes, boolean useAsPlaceholder) {
        // useAsPlaceholder false means no placeholder (0).
        this(imageView, errorRes, useAsPlaceholder ? errorRes : 0);
    }

    @SuppressLint("CheckResult")
    public ImageLoader load(String url) {
        // A missing view or context makes load a no-op.
        Context context = imageView != null ? imageView.getContext() : null;
        if (context == null) {
            return this;
        }

        // No request is made here. The placeholder is shown if set, otherwise the view is hidden.
        if (z.a((CharSequence) url)) {
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            } else {
                imageView.setVisibility(View.GONE);
            }
            return this;
        }

        // Restores visibility, since an earlier load on this view may have set it to GONE.
        imageView.setVisibility(View.VISIBLE);
        g options = new g();
        // 0 means no drawable, so that option is left unset.
        if (errorRes != 0) {
            options.h(errorRes);
        }
        if (placeholderRes != 0) {
            options.f(placeholderRes);
        }
        d_2.c(context).c(options).b(url).a(imageView);
        return this;
    }

    @Override
    public String toString() {
        return "GlideLoader(imageView=" + getImageView() + ", errorRes=" + getErrorRes() + ", placeholderRes=" + getPlaceholderRes() + ")";
    }
}
