/*
 * Handles a banner load result. On success it runs a mode 0 cleanup on the container, calls
 * setHideAdParam, prepares the banner and shows it in that container. The show uses a
 * BannerShowListener that also holds the cleanup. A failed load only notifies the optional
 * callback.
 */
package app.ads;

import android.view.ViewGroup;

import ad.bridge.AdError;
import ad.bridge.BannerListener;
import ad.bridge.BannerShow;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAdRequest implements BannerListener {

   public final AdManager manager;
   public final ViewGroup container;
   public final String unitId;
   public final String scene;
   public final boolean showNow;
   public final AdCallback callback;

   public ViewAdRequest(AdManager adManager, ViewGroup viewGroup, String str, String str2, boolean z, AdCallback adCloseHandler) {
       this.manager = adManager;
       this.container = viewGroup;
       this.unitId = str;
       this.scene = str2;
       this.showNow = z;
       this.callback = adCloseHandler;
   }

   @Override // ad.bridge.BannerListener
   public final void onBannerLoaded(BannerShow bannerShow) {
       // A null banner fails here, before the manager is touched.
       Intrinsics.checkNotNull(bannerShow);
       AdManager adManager = this.manager;
       adManager.getClass();
       String str = this.unitId;
       String str2 = this.scene;
       ViewGroup viewGroup = this.container;
       boolean z = this.showNow;
       AdCallback adCallback = this.callback;
       AdViewCleaner cleanupAction = new AdViewCleaner(viewGroup, 0);
       // The cleaner runs now, before the show, and is also handed to the show listener, so the
       // same action can run again later.
       cleanupAction.invoke();
       adManager.setHideAdParam();
       bannerShow.prepare();
       BannerShowListener adEventListener = new BannerShowListener(adCallback, str, str2, adManager, bannerShow, z, cleanupAction);
       bannerShow.show(viewGroup, adEventListener);
   }

   @Override // ad.bridge.BannerListener
   public final void onBannerFailed(AdError adError) {
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
   }
}
