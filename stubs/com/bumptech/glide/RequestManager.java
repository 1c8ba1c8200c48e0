/* Part of the Glide stand-in (see Glide.java). */
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    /**
     * Never read here, while Glide binds loads to a lifecycle.
     */
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
