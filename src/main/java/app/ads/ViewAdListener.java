/*
 * Reacts to the display events of one native ad shown in a container. The first shown event
 * notifies the callback, reports the show for the unit id and scene, and makes the container
 * clickable. It also stores the ad as the manager's splashAd and, when showNow is set, schedules a
 * delayed action on it. Error, click and close each rerun the cleanup action.
 */
package app.ads;

import android.view.ViewGroup;

import ad.bridge.AdError;
import ad.bridge.AdShowListener;
import ad.bridge.NativeAdItemType;
import functions.Func0;

public final class ViewAdListener implements AdShowListener {

   public final AdCallback callback;
   public final String unitId;
   public final String scene;
   public final ViewGroup container;
   public final AdManager manager;
   public final NativeAdItemType ad;
   public final boolean showNow;
   /**
    * This is the cleanup the request already ran once before the show; it runs again on error, on
    * the first click and on close.
    */
   public final Func0 onDone;
   public boolean loaded;
   public boolean clicked;

   public ViewAdListener(AdCallback adCallback, String str, String str2, ViewGroup viewGroup, AdManager adManager, NativeAdItemType nativeAdItemType, boolean z, AdViewCleaner adViewCleaner) {
       this.loaded = false;
       this.clicked = false;
       this.callback = adCallback;
       this.unitId = str;
       this.scene = str2;
       this.container = viewGroup;
       this.manager = adManager;
       this.ad = nativeAdItemType;
       this.showNow = z;
       this.onDone = adViewCleaner;
   }

   @Override
   public final void onShown() {
       // Guards against repeated shown events, so the callback and the show report fire at most
       // once per listener.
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
       cn.gravity.android.Managers.adSpaceManager().reportAdShow(str, str2);
       this.container.setClickable(true);
       AdManager adManager = this.manager;
       NativeAdItemType nativeAdItemType = this.ad;
       adManager.splashAd = nativeAdItemType;
       if (this.showNow) {
           AdManager.scheduleDelayedShow(adManager, new AdActionTask(nativeAdItemType, 5));
       }
   }

   @Override
   public final void onError(AdError adError) {
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
       onDone.invoke();
   }

   @Override
   public final void onClicked() {
       // Only the first click reports and notifies, and later clicks return before running onDone;
       // close still runs onDone every time.
       if (this.clicked) {
           return;
       }
       this.clicked = true;
       String str = this.unitId;
       String str2 = this.scene;
       int i = ads.loader2.AdManager.appId;
       cn.gravity.android.Managers.adSpaceManager().reportAdClick(str, str2);
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onClicked();
       }
       onDone.invoke();
   }

   @Override
   public final void onClosed() {
       onDone.invoke();
   }

   @Override
   public final void onDestroy() {
   }
}
