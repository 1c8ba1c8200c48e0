package ads.callback;

/**
 * Posted with a delay onto the feed container by click, close and error events. Every kind runs
 * owner.closeAd().
 */
public final class FeedDelayedTask implements Runnable {
    public final int kind;
    public final FeedAd owner;

    public FeedDelayedTask(FeedAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                owner.closeAd();
                return;
            case 1:
                owner.closeAd();
                return;
            default:
                owner.closeAd();
                return;
        }
    }
}
