/*
 * The load listener for one reward video of a unit and scene. A successful load gives the ad,
 * together with the same unit, scene, showNow flag and callback, to a new RewardedAdListener and
 * shows it over the stored context. A failed load only reports onFailed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import ad.bridge.AdError;
import ad.bridge.RewardVideoShow;
import ad.bridge.RewardVideoListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Waits for a reward video load. A loaded ad is shown over the activity, and a failure goes to the
 * close handler.
 */
public final class RewardVideoAdRequest implements RewardVideoListener {

   public final AdManager manager;
   /**
    * Kept as a Context although the constructor takes an Activity. show receives it unchanged.
    */
   public final Context activity;
   public final String unitId;
   public final String scene;
   public final boolean showNow;
   public final AdCallback callback;

   public RewardVideoAdRequest(AdManager adManager, Activity activity, String str, String str2, boolean z, AdCallback adCloseHandler) {
       this.manager = adManager;
       this.activity = activity;
       this.unitId = str;
       this.scene = str2;
       this.showNow = z;
       this.callback = adCloseHandler;
   }

   @Override // ad.bridge.RewardVideoListener
   public final void onLoadSuccess(RewardVideoShow rewardVideo) {
       // A null ad throws NullPointerException here, before the manager is touched.
       Intrinsics.checkNotNull(rewardVideo);
       AdManager adManager = this.manager;
       // A null manager throws NullPointerException here.
       adManager.getClass();
       String str = this.unitId;
       String str2 = this.scene;
       boolean z = this.showNow;
       AdCallback adCallback = this.callback;
       // Clears manager.rewardVideo first, because RewardedAdListener stores the new ad in
       // that slot once it is shown.
       adManager.clearRewardVideo();
       // setHideAdParam does nothing, and prepare runs on the ad before it is shown.
       adManager.setHideAdParam();
       rewardVideo.prepare();
       RewardedAdListener adEventListener = new RewardedAdListener(adCallback, str, str2, adManager, rewardVideo, z);
       // From here on the show events go to the RewardedAdListener, not to this request.
       rewardVideo.show(this.activity, adEventListener);
   }

   @Override // ad.bridge.RewardVideoListener
   public final void onLoadFailure(AdError adError) {
       // With a null callback, a failed load is not reported anywhere.
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
   }
}
