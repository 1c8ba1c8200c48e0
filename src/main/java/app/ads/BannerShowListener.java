/*
 * Receives the callbacks of one bridge BannerShow for a unit and scene. It forwards them to the
 * optional AdCallback and reports show and click through the ad space manager. It records the
 * shown banner in AdManager and leaves the container cleanup to the AdViewCleaner it was given.
 * The loaded and clicked flags let show and click take effect once per listener, while error and
 * close are not guarded.
 */
package app.ads;

import ad.bridge.AdError;
import ad.bridge.BannerCallback;
import ad.bridge.BannerShow;
import functions.Func0;

/**
 * Tracks one BannerShow. It reports show and click once each, and runs the cleaner on error, on
 * the first click and on close.
 */
public final class BannerShowListener implements BannerCallback {

   /**
    * May be null, so every use checks it first.
    */
   public final AdCallback callback;
   public final String unitId;
   public final String scene;
   public final AdManager manager;
   public final BannerShow ad;
   public final boolean showNow;
   /**
    * Typed as Func0 but always the AdViewCleaner passed to the constructor.
    */
   public final Func0 onDone;
   /**
    * Set by the first onShown and never reset, so one listener serves one show.
    */
   public boolean loaded;
   /**
    * Set by the first onClicked and never reset.
    */
   public boolean clicked;

   public BannerShowListener(AdCallback adCallback, String str, String str2, AdManager adManager, BannerShow bannerShow, boolean z, AdViewCleaner adViewCleaner) {
       this.loaded = false;
       this.clicked = false;
       this.callback = adCallback;
       this.unitId = str;
       this.scene = str2;
       this.manager = adManager;
       this.ad = bannerShow;
       this.showNow = z;
       this.onDone = adViewCleaner;
   }

   @Override // ad.bridge.BannerCallback
   public final void onError(AdError adError) {
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           // Not guarded by a flag, so each error reports onFailed again and reruns the cleaner,
           // even after a successful show.
           adCallback.onFailed();
       }
       onDone.invoke();
   }

   @Override // ad.bridge.BannerCallback
   public final void onShown() {
       // Repeat onShown calls return here, so the callback, tracking and scheduling run once per
       // listener.
       if (this.loaded) {
           return;
       }
       this.loaded = true;
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onShown();
       }
       String str = this.unitId;
       String str2 = this.scene;
       int i = ads.loader2.AdManager.appId;
       // Reported after the caller's callback, the reverse of the order in
       // InterstitialShowListener.
       cn.gravity.android.Managers.adSpaceManager().reportAdShow(str, str2);
       AdManager adManager = this.manager;
       BannerShow bannerShow = this.ad;
       // The manager keeps the banner that was actually shown.
       adManager.bannerAd = bannerShow;
       // With showNow set, a delayed AdActionTask for this ad is queued through the manager.
       if (this.showNow) {
           // Code 0 marks the posted ad as a BannerShow.
           AdManager.scheduleDelayedShow(adManager, new AdActionTask(bannerShow, 0));
       }
   }

   @Override // ad.bridge.BannerCallback
   public final void onClicked() {
       // Only the first click is tracked and runs the cleaner. Later clicks do nothing.
       if (this.clicked) {
           return;
       }
       this.clicked = true;
       if (callback != null) callback.onClicked();
       String str = this.unitId;
       String str2 = this.scene;
       int i = ads.loader2.AdManager.appId;
       cn.gravity.android.Managers.adSpaceManager().reportAdClick(str, str2);
       // The container is emptied and hidden on the first click, before any close arrives.
       onDone.invoke();
   }

   @Override // ad.bridge.BannerCallback
   public final void onClosed() {
       // The cleaner may already have run after a click, so it must tolerate being called twice.
       onDone.invoke();
   }

   @Override // ad.bridge.BannerCallback
   public final void onDestroy() {
   }
}
