package app.ads;

import ad.bridge.AdError;
import ad.bridge.SplashAd;
import ad.bridge.SplashAdListener;

/**
 * Tracks one SplashAd. It reports show and click once each, and clears the manager's banner slot
 * on error, on the first click and on close.
 */
public final class RewardedAdListener implements SplashAdListener {

   public final AdCallback callback;
   public final String unitId;
   public final String scene;
   public final AdManager manager;
   public final SplashAd ad;
   public final boolean showNow;
   public boolean loaded;
   public boolean clicked;

   public RewardedAdListener(AdCallback adCallback, String str, String str2, AdManager adManager, SplashAd splashAd, boolean z) {
       this.loaded = false;
       this.clicked = false;
       this.callback = adCallback;
       this.unitId = str;
       this.scene = str2;
       this.manager = adManager;
       this.ad = splashAd;
       this.showNow = z;
   }

   @Override // ad.bridge.SplashAdListener
   public final void onReward() {
   }

   @Override // ad.bridge.SplashAdListener
   public final void onShown() {
       // Repeat onShown calls return here, so the callback, tracking and scheduling run once per
       // listener.
       if (loaded) {
           return;
       }
       loaded = true;
       AdCallback adCallback = callback;
       if (adCallback != null) {
           adCallback.onShown();
       }
       String str = unitId;
       String str2 = scene;
       int i = ads.loader2.AdManager.appId;
       cn.gravity.android.c.s().reportAdShow(str, str2);
       AdManager adManager = manager;
       SplashAd splashAd = ad;
       // Stored in the banner slot that InterstitialAdRequest cleared before the load.
       adManager.banner = splashAd;
       // With showNow set, a delayed AdActionTask for this ad is queued.
       if (showNow) {
           AdManager.scheduleDelayedShow(adManager, new AdActionTask(splashAd, 4));
       }
   }

   @Override // ad.bridge.SplashAdListener
   public final void onError(AdError adError) {
       AdCallback adCallback = callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
       manager.clearBanner();
   }

   @Override // ad.bridge.SplashAdListener
   public final void onClicked() {
       // Only the first click is tracked, reported and clears the slot.
       if (clicked) {
           return;
       }
       clicked = true;
       String str = unitId;
       String str2 = scene;
       int i = ads.loader2.AdManager.appId;
       cn.gravity.android.c.s().reportAdClick(str, str2);
       AdCallback adCallback = callback;
       if (adCallback != null) {
           adCallback.onClicked();
       }
       manager.clearBanner();
   }

   @Override // ad.bridge.SplashAdListener
   public final void onClosed() {
       // A click may already have cleared the slot, so clearBanner must tolerate repeat calls.
       manager.clearBanner();
   }

   @Override // ad.bridge.SplashAdListener
   public final void onDestroy() {
   }
}
