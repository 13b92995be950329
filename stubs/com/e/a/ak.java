/*
 * Stand-in for the image loader under its obfuscated name `ak` (Picasso 2.x, not served under this name):
 * every call is handed on to the real Picasso 2.5.2 (com.squareup.picasso.Picasso).
 */
package com.e.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ak {
    private final Picasso picasso;

    private ak(Picasso picasso) {
        this.picasso = picasso;
    }

    /** with(context). */
    public static ak a(Context context) {
        return new ak(Picasso.with(context));
    }

    /** load(url or "file://" path). */
    public Request a(String path) {
        return new Request(picasso.load(path));
    }

    /** load(drawable resource). */
    public Request a(int resourceId) {
        return new Request(picasso.load(resourceId));
    }

    /** load(file). */
    public Request a(File file) {
        return new Request(picasso.load(file));
    }

    /** invalidate(url): drops the cached image of that url. */
    public void b(String path) {
        picasso.invalidate(path);
    }

    /** cancelRequest(view). */
    public void a(ImageView view) {
        picasso.cancelRequest(view);
    }

    /** Stand-in for Picasso's RequestCreator. */
    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** fit. */
        public Request a() {
            creator.fit();
            return this;
        }

        /** centerInside. */
        public Request c() {
            creator.centerInside();
            return this;
        }

        /** centerCrop. */
        public Request d() {
            creator.centerCrop();
            return this;
        }

        /** placeholder(drawable resource). */
        public Request a(int placeholderResId) {
            creator.placeholder(placeholderResId);
            return this;
        }

        /** error(drawable resource). */
        public Request b(int errorResId) {
            creator.error(errorResId);
            return this;
        }

        /** into(view). */
        public void a(ImageView target) {
            creator.into(target);
        }
    }
}
