/*
 * Turns an interstitial load result into a display. Once the ad arrives, it clears the manager's
 * current interstitial, calls setHideAdParam, prepares the ad and shows it on the stored activity.
 * The show goes through an InterstitialShowListener that carries the unit id, scene, showNow flag
 * and callback. A failed load only notifies the callback, if one was given.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import ad.bridge.AdError;
import ad.bridge.InterstitialListener;
import ad.bridge.InterstitialShow;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityAdRequest implements InterstitialListener {

   public final AdManager manager;
   public final Context activity;
   public final String unitId;
   public final String scene;
   public final boolean showNow;
   public final AdCallback callback;

   public ActivityAdRequest(AdManager adManager, Activity activity, String str, String str2, boolean z, AdCallback adCloseHandler) {
       this.manager = adManager;
       this.activity = activity;
       this.unitId = str;
       this.scene = str2;
       this.showNow = z;
       this.callback = adCloseHandler;
   }

   @Override // ad.bridge.InterstitialListener
   public final void onInterstitialLoaded(InterstitialShow interstitialShow) {
       // The loaded ad must be non-null; checkNotNull throws otherwise, before any manager state
       // changes.
       Intrinsics.checkNotNull(interstitialShow);
       AdManager adManager = this.manager;
       adManager.getClass();
       String str = this.unitId;
       String str2 = this.scene;
       boolean z = this.showNow;
       AdCallback adCallback = this.callback;
       adManager.clearInterstitial();
       adManager.setHideAdParam();
       interstitialShow.prepare();
       InterstitialShowListener adEventListener = new InterstitialShowListener(str, str2, adCallback, adManager, interstitialShow, z);
       // The activity is kept as a Context, and show receives it along with the listener that
       // handles later display events.
       interstitialShow.show(this.activity, adEventListener);
   }

   @Override // ad.bridge.InterstitialListener
   public final void onInterstitialFailed(AdError adError) {
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
   }
}
