/*
 * Runnable that AdEventConsumer posts on the banner container. Every kind calls owner.reset(); the
 * kind only records which event scheduled it: 0 load failure, 1 closeAd, 2 click, 3 close.
 */
package ads.callback;

public final class DelayedReset implements Runnable {
    public final int kind;
    public final BannerAdImpl owner;

    public DelayedReset(BannerAdImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                owner.reset();
                return;
            case 1:
                owner.reset();
                return;
            case 2:
                owner.reset();
                return;
            default:
                owner.reset();
                return;
        }
    }
}
