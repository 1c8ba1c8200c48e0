package app.ads;

import ad.bridge.AdError;
import ad.bridge.RewardVideoShow;
import ad.bridge.RewardVideoCallback;

/**
 * Tracks one RewardVideoShow. It reports show and click once each, and clears manager.rewardVideo
 * on error, on the first click and on close.
 */
public final class RewardedAdListener implements RewardVideoCallback {

   public final AdCallback callback;
   public final String unitId;
   public final String scene;
   public final AdManager manager;
   public final RewardVideoShow ad;
   public final boolean showNow;
   public boolean loaded;
   public boolean clicked;

   public RewardedAdListener(AdCallback adCallback, String str, String str2, AdManager adManager, RewardVideoShow rewardVideo, boolean z) {
       this.loaded = false;
       this.clicked = false;
       this.callback = adCallback;
       this.unitId = str;
       this.scene = str2;
       this.manager = adManager;
       this.ad = rewardVideo;
       this.showNow = z;
   }

   @Override // ad.bridge.RewardVideoCallback
   public final void onReward() {
   }

   @Override // ad.bridge.RewardVideoCallback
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
       cn.gravity.android.Managers.adSpaceManager().reportAdShow(str, str2);
       AdManager adManager = manager;
       RewardVideoShow rewardVideo = ad;
       // Stored in the reward video slot that RewardVideoAdRequest cleared before the load.
       adManager.rewardVideo = rewardVideo;
       // With showNow set, a delayed AdActionTask for this ad is queued.
       if (showNow) {
           AdManager.scheduleDelayedShow(adManager, new AdActionTask(rewardVideo, 4));
       }
   }

   @Override // ad.bridge.RewardVideoCallback
   public final void onError(AdError adError) {
       AdCallback adCallback = callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
       manager.clearRewardVideo();
   }

   @Override // ad.bridge.RewardVideoCallback
   public final void onClicked() {
       // Only the first click is tracked, reported and clears the slot.
       if (clicked) {
           return;
       }
       clicked = true;
       String str = unitId;
       String str2 = scene;
       int i = ads.loader2.AdManager.appId;
       cn.gravity.android.Managers.adSpaceManager().reportAdClick(str, str2);
       AdCallback adCallback = callback;
       if (adCallback != null) {
           adCallback.onClicked();
       }
       manager.clearRewardVideo();
   }

   @Override // ad.bridge.RewardVideoCallback
   public final void onClosed() {
       // A click may already have cleared the slot, so clearRewardVideo must tolerate repeat calls.
       manager.clearRewardVideo();
   }

   @Override // ad.bridge.RewardVideoCallback
   public final void onDestroy() {
   }
}
