/*
 * A plain holder of an ad and its kind code, posted to the main-thread handler through AdManager.
 */
package app.ads;

import ad.bridge.AdItem;

/**
 * Posted by AdManager.scheduleDelayedShow once an ad asked for with showNow has been shown. The
 * code names the ad's kind: 0 BannerShow, 1 InterstitialShow, 2 NativeAd, 4 RewardVideoShow,
 * 5 NativeAdItemType. Its run does nothing.
 */
public final class AdActionTask implements Runnable {
    public final AdItem ad;
    /**
     * Each listener passes a constant: BannerShowListener passes 0 and InterstitialShowListener
     * passes 1.
     */
    public final int code;

    public AdActionTask(AdItem ad, int code) {
        this.ad = ad;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
