/*
 * Handles the load result for a native ad drawn into a container view. On success it runs a
 * cleanup on the container, makes it visible, calls setHideAdParam and prepares the ad. It then
 * sends the ad a show command through its proxy, with a parameter map and a handler that routes
 * events to a ViewAdListener. A failed load only notifies the optional callback.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import ad.bridge.AdCallbackHandler;
import ad.bridge.AdError;
import ad.bridge.AdSplashListener;
import ad.bridge.NativeAdItemType;
import proxy.AdProxy;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerAdRequest implements AdSplashListener {

   public final AdManager manager;
   public final ViewGroup container;
   public final String unitId;
   public final String scene;
   public final boolean showNow;
   public final AdCallback callback;

   public ContainerAdRequest(AdManager adManager, Activity activity, FrameLayout frameLayout, String str, String str2, boolean z, AdCallback adCloseHandler) {
       this.manager = adManager;
       this.container = frameLayout;
       this.unitId = str;
       this.scene = str2;
       this.showNow = z;
       this.callback = adCloseHandler;
   }

   public ContainerAdRequest(AdManager adManager, FrameLayout frameLayout, String str, String str2, boolean z, AdCallback adCloseHandler) {
       this.manager = adManager;
       this.container = frameLayout;
       this.unitId = str;
       this.scene = str2;
       this.showNow = z;
       this.callback = adCloseHandler;
   }

   @Override // ad.bridge.AdSplashListener
   public void onLoadSuccess(NativeAdItemType nativeAdItemType) {
       Intrinsics.checkNotNull(nativeAdItemType);
       AdManager adManager = this.manager;
       adManager.getClass();
       ViewGroup viewGroup = this.container;
       String str = this.unitId;
       String str2 = this.scene;
       boolean z = this.showNow;
       AdCallback adCallback = this.callback;
       // This mode 1 cleaner runs once now, before the show. It is then handed to ViewAdListener,
       // which runs it again on error, on the first click and on close.
       AdViewCleaner cleanupAction = new AdViewCleaner(viewGroup, 1);
       cleanupAction.invoke();
       // Zero is View.VISIBLE.
       viewGroup.setVisibility(0);
       adManager.setHideAdParam();
       nativeAdItemType.prepare();
       ViewAdListener adEventListener = new ViewAdListener(adCallback, str, str2, viewGroup, adManager, nativeAdItemType, z, cleanupAction);

       // The show parameters are a null "context" entry and the target container; each put happens
       // under the map's own lock.
       HashMap hashMap = new HashMap();
       synchronized (hashMap) {
           hashMap.put("context", null);
       }
       synchronized (hashMap) {
           hashMap.put("container", viewGroup);
       }
       AdProxy adProxy = new AdProxy(adEventListener, 19);
       // The proxy receives an array holding the command name "show", the parameter map and a
       // handler that wraps the listener proxy.
       nativeAdItemType.proxy.invoke(new Object[]{"show", hashMap, new AdCallbackHandler(adProxy, 0)});
   }

   @Override // ad.bridge.AdSplashListener
   public void onLoadFailure(AdError adError) {
       AdCallback adCallback = this.callback;
       if (adCallback != null) {
           adCallback.onFailed();
       }
   }
}
