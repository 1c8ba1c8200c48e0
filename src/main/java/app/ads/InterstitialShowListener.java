/*
 * Receives the callbacks of one bridge InterstitialShow for a unit and scene. It forwards them to
 * the optional AdCallback and reports show and click through the ad space manager. Show stores the
 * ad as AdManager's interstitial, and error, click and close clear that slot. The loaded and
 * clicked flags guard show and click only; error and close run on every call.
 */
package app.ads;

import ad.bridge.AdError;
import ad.bridge.InterstitialCallback;
import ad.bridge.InterstitialShow;

/**
 * Tracks one InterstitialShow. It reports show and click once each, and clears the manager's
 * interstitial on error, on the first click and on close.
 */
public final class InterstitialShowListener implements InterstitialCallback {

   public final String unitId;
   public final String scene;
   /**
    * May be null, so every use checks it first.
    */
   public final AdCallback callback;
   public final AdManager manager;
   public final InterstitialShow ad;
   public final boolean showNow;
   /**
    * Set by the first onShown and never reset.
    */
   public boolean loaded;
   public boolean clicked;

   public InterstitialShowListener(String str, String str2, AdCallback adCallback, AdManager adManager, InterstitialShow interstitialShow, boolean z) {
       this.loaded = false;
       this.clicked = false;
       this.unitId = str;
       this.scene = str2;
       this.callback = adCallback;
       this.manager = adManager;
       this.ad = interstitialShow;
       this.showNow = z;
   }

   @Override // ad.bridge.InterstitialCallback
   public final void onShown() {
       // Repeat onShown calls return here, so tracking, the callback and scheduling run once per
       // listener.
       if (loaded) {
           return;
       }
       loaded = true;
       String str = this.unitId;
       String str2 = this.scene;
       int i = ads.loader2.AdManager.appId;
       // Reported before the caller's callback runs, the reverse of the order in
       // BannerShowListener.
       cn.gravity.android.Managers.adSpaceManager().reportAdShow(str, str2);
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onShown();
       }
       AdManager adManager = this.manager;
       InterstitialShow interstitialShow = this.ad;
       // The manager keeps this ad as its current interstitial, and error, click and close clear
       // it again.
       adManager.interstitial = interstitialShow;
       // With showNow set, a delayed AdActionTask for this ad is queued.
       if (this.showNow) {
           // Code 1 marks the posted ad as an InterstitialShow.
           AdManager.scheduleDelayedShow(adManager, new AdActionTask(interstitialShow, 1));
       }
   }

   @Override // ad.bridge.InterstitialCallback
   public final void onError(AdError adError) {
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
       // Runs on every error, even after a show, and clears whatever interstitial the manager
       // holds at that moment.
       this.manager.clearInterstitial();
   }

   @Override // ad.bridge.InterstitialCallback
   public final void onClicked() {
       // Only the first click is reported, tracked and clears the interstitial.
       if (clicked) {
           return;
       }
       clicked = true;
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onClicked();
       }
       String str = this.unitId;
       String str2 = this.scene;
       int i = ads.loader2.AdManager.appId;
       cn.gravity.android.Managers.adSpaceManager().reportAdClick(str, str2);
       // A first click clears the slot while the ad may still be on screen.
       this.manager.clearInterstitial();
   }

   @Override // ad.bridge.InterstitialCallback
   public final void onClosed() {
       // A click may already have cleared it, so clearInterstitial must tolerate repeat calls.
       this.manager.clearInterstitial();
   }

   @Override // ad.bridge.InterstitialCallback
   public final void onDestroy() {
   }
}
