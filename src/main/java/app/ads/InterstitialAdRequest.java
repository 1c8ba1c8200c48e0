package app.ads;

import android.app.Activity;
import android.content.Context;

import ad.bridge.AdError;
import ad.bridge.SplashAd;
import ad.bridge.SplashAdCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Waits for a SplashAd load. A loaded ad is shown over the activity, and a failure goes to the
 * close handler.
 */
public final class InterstitialAdRequest implements SplashAdCallback {

   public final AdManager manager;
   public final Context activity;
   public final String unitId;
   public final String scene;
   public final boolean showNow;
   public final AdCallback callback;

   public InterstitialAdRequest(AdManager adManager, Activity activity, String str, String str2, boolean z, AdCallback adCloseHandler) {
       this.manager = adManager;
       this.activity = activity;
       this.unitId = str;
       this.scene = str2;
       this.showNow = z;
       this.callback = adCloseHandler;
   }

   @Override // ad.bridge.SplashAdCallback
   public final void onLoadSuccess(SplashAd splashAd) {
       Intrinsics.checkNotNull(splashAd);
       AdManager adManager = this.manager;
       adManager.getClass();
       String str = this.unitId;
       String str2 = this.scene;
       boolean z = this.showNow;
       AdCallback adCallback = this.callback;
       // Clears the manager's banner slot first, because RewardedAdListener stores the new ad in
       // that slot once it is shown.
       adManager.clearBanner();
       adManager.setHideAdParam();
       splashAd.prepare();
       RewardedAdListener adEventListener = new RewardedAdListener(adCallback, str, str2, adManager, splashAd, z);
       splashAd.show(this.activity, adEventListener);
   }

   @Override // ad.bridge.SplashAdCallback
   public final void onLoadFailure(AdError adError) {
       // With a null callback, a failed load is not reported anywhere.
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
   }
}
