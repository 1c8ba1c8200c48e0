/*
 * Stand-in for the Glide image loader (no served jar of it compiles here): with(context).load(x)
 * .into(view) sets a resource id at once and reads a file or http image off the main thread.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    /**
     * No cache or lifecycle tie, unlike Glide.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
