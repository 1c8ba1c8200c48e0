/*
 * Holds the state for one native ad: its callback, unit id, scene, manager, ad and showNow flag,
 * all fixed at construction, plus loaded and clicked flags that start false and can change.
 */
package app.ads;

import ad.bridge.NativeAd;

public final class PendingAd {

   public final AdCallback callback;
   public final String unitId;
   public final String scene;
   public final AdManager manager;
   public final NativeAd ad;
   public final boolean showNow;
   public boolean loaded;
   public boolean clicked;

   public PendingAd(AdCallback adCallback, String str, String str2, AdManager adManager, NativeAd nativeAd, boolean z) {
       this.loaded = false;
       this.clicked = false;
       this.callback = adCallback;
       this.unitId = str;
       this.scene = str2;
       this.manager = adManager;
       this.ad = nativeAd;
       this.showNow = z;
   }
}
