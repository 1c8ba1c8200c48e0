/*
 * Passes a feed button click to its owner by kind; only kind 2 acts, and a click of any other kind
 * does nothing.
 */
package ads.layout;

import android.view.View;

import ads.callback.FeedAd;

/**
 * A click on a feed layout's button; kind 2 is btn_continue, which closes the feed ad.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final FeedAd owner;
    public final int kind;

    public ClickActionListener(FeedAd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 2) {
            owner.closeAd();
        }
    }
}
