/*
 * Translates string-named callbacks from an AdProxy into calls on typed listener interfaces. Each
 * handler is bound to one owner proxy. The owner's kind number selects the listener type that its
 * payload is cast to. Mode 0 handles show-time events, and any other mode handles load results. A
 * load success wraps each returned object in a new AdProxy, maps its reported ad type to an AdItem
 * subclass, and hands the first item to the owner. For container requests the native ad is
 * inflated and bound to views, then shown with a new mode-0 handler whose PendingAd owner has kind
 * 16, so its show events come back here.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvavo.ads.R;

import app.function.FunctionBridge;
import kotlin.collections.CollectionsKt;
import dialogs.AdClickListener;
import app.ads.AdActionTask;
import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.ContainerAdRequest;
import app.ads.PendingAd;
import proxy.AdProxy;
import tracking.TrackingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Relays string-named events from an ad proxy to typed listeners. With mode 0, target is a show
 * owner; with any other value, it is a load owner. The owner's kind picks which listener type its
 * payload is cast to.
 */
public final class AdCallbackHandler implements FunctionBridge {
    /**
     * Chooses the event family in dispatchEvent: 0 routes to the show branch, and every other
     * value goes to handleLoadEvent.
     */
    public final int mode;
    /**
     * Holds the owner AdProxy, typed as Object and cast back on each event; the owner's kind and
     * payload fields decide which listener method runs.
     */
    public final Object target;

    /**
     * Pass mode 0 for show events and any other value for load events.
     */
    public AdCallbackHandler(AdProxy adProxy, int mode) {
        this.mode = mode;
        // The proxy passed in is the owner, not the ad itself; its payload is the listener or
        // request that events are delivered to.
        this.target = adProxy;
    }

    /**
     * Receives events as an array. Element 0 is the event name. Element 1, when used, is the data:
     * a Map for show success and show failure, and a List for load success.
     */
    @Override
    public final void dispatchEvent(Object[] eventArgs) {
        // mode 0 relays show events, any other mode relays load events
        switch (this.mode) {
            case 0: {
                int event;
                // Unrecognised names map to -1 and match none of the branches below, so they are
                // ignored without error.
                String name = (String) eventArgs[0];
                switch (name) {
                    case "onClicked":
                        event = 0;
                        break;
                    case "onDestroy":
                        event = 1;
                        break;
                    case "onShowSuccess":
                        event = 2;
                        break;
                    case "onShowFailuer":
                        event = 3;
                        break;
                    case "onClosed":
                        event = 4;
                        break;
                    case "onReward":
                        event = 5;
                        break;
                    default:
                        event = -1;
                        break;
                }
                // Click events: kinds 14, 15, 17 and 18 forward directly, kind 16 is an ad shown
                // through the manager, and any other kind is treated as an AdShowListener.
                if (event == 0) {
                    AdProxy owner = (AdProxy) this.target;
                    Object payload = owner.payload;
                    switch (owner.kind) {
                        case 14:
                            ((BannerCallback) payload).onClicked();
                            break;
                        case 15:
                            ((InterstitialCallback) payload).onClicked();
                            break;
                        case 16: {
                            PendingAd pendingAd = (PendingAd) payload;
                            // The clicked flag makes click handling run once per PendingAd, so a
                            // repeated click event neither calls the callback again nor reports a
                            // second click.
                            if (pendingAd.clicked) {
                                break;
                            }
                            pendingAd.clicked = true;
                            AdCallback callback = pendingAd.callback;
                            if (callback != null) {
                                callback.onClicked();
                            }
                            int trackingFlag = TrackingConfig.flag;
                            // The click is reported with the ad's unit id and scene whether or not
                            // an AdCallback is attached.
                            cn.gravity.android.Managers.adSpaceManager().reportAdClick(pendingAd.unitId, pendingAd.scene);
                            break;
                        }
                        case 17:
                            ((BannerAdListener) payload).onClicked();
                            break;
                        case 18:
                            ((RewardVideoCallback) payload).onClicked();
                            break;
                        default:
                            ((AdShowListener) payload).onClicked();
                            break;
                    }
                } else if (event == 1) {
                    // Destroy is forwarded to every listener kind except 16.
                    AdProxy owner = (AdProxy) this.target;
                    Object payload = owner.payload;
                    switch (owner.kind) {
                        case 14:
                            ((BannerCallback) payload).onDestroy();
                            break;
                        case 15:
                            ((InterstitialCallback) payload).onDestroy();
                            break;
                        case 16:
                            // no-op for ads shown through the manager
                            break;
                        case 17:
                            ((BannerAdListener) payload).onDestroy();
                            break;
                        case 18:
                            ((RewardVideoCallback) payload).onDestroy();
                            break;
                        default:
                            ((AdShowListener) payload).onDestroy();
                            break;
                    }
                } else if (event == 2) {
                    // Show success carries a Map of extras in element 1; a null map is handled as
                    // an empty one.
                    AdProxy showOwner = (AdProxy) this.target;
                    Map map = (Map) eventArgs[1];
                    AdProxy owner = (AdProxy) showOwner;
                    Object fallback = null;
                    switch (owner.kind) {
                        case 14: {
                            // Copying into a local HashMap allows a null source map. Only values
                            // of the expected class are taken from it; otherwise the fallback,
                            // which is null, is used.
                            HashMap values = new HashMap();
                            if (map != null) {
                                values.putAll(map);
                            }
                            Object adView;
                            synchronized (values) {
                                adView = values.get("adView");
                            }
                            View view = (View) (adView != null && View.class.isAssignableFrom(adView.getClass())
                                    ? adView : fallback);
                            ((BannerCallback) owner.payload).onShown();
                            break;
                        }
                        case 15: {
                            HashMap values = new HashMap();
                            if (map != null) {
                                values.putAll(map);
                            }
                            Object adActivity;
                            synchronized (values) {
                                adActivity = values.get("adActivity");
                            }
                            Activity activity = (Activity) (adActivity == null
                                    || !Activity.class.isAssignableFrom(adActivity.getClass()) ? null : adActivity);
                            Object adView;
                            synchronized (values) {
                                adView = values.get("adView");
                            }
                            View view = (View) (adView != null && View.class.isAssignableFrom(adView.getClass())
                                    ? adView : fallback);
                            ((InterstitialCallback) owner.payload).onShown();
                            break;
                        }
                        case 16: {
                            HashMap values = new HashMap();
                            if (map != null) {
                                values.putAll(map);
                            }
                            Object adView;
                            synchronized (values) {
                                adView = values.get("adView");
                            }
                            View view = (View) (adView != null && View.class.isAssignableFrom(adView.getClass())
                                    ? adView : fallback);
                            PendingAd pendingAd = (PendingAd) owner.payload;
                            // The loaded flag guards show success the way clicked guards clicks.
                            // Only the first show event for this PendingAd calls onShown, reports
                            // the show and records the ad.
                            if (pendingAd.loaded) {
                                break;
                            }
                            pendingAd.loaded = true;
                            AdCallback callback = pendingAd.callback;
                            if (callback != null) {
                                callback.onShown();
                            }
                            int trackingFlag = TrackingConfig.flag;
                            cn.gravity.android.Managers.adSpaceManager().reportAdShow(pendingAd.unitId, pendingAd.scene);
                            // Adding the ad to the manager's shownAds lets the close branch remove
                            // it again later.
                            AdManager manager = pendingAd.manager;
                            ArrayList shownAds = manager.shownAds;
                            NativeAd ad = pendingAd.ad;
                            shownAds.add(ad);
                            // When the original request set showNow, an AdActionTask with action
                            // code 2 for this ad is scheduled on the manager.
                            if (pendingAd.showNow) {
                                AdManager.scheduleDelayedShow(manager, new AdActionTask(ad, 2));
                            }
                            break;
                        }
                        case 17: {
                            HashMap values = new HashMap();
                            if (map != null) {
                                values.putAll(map);
                            }
                            Object adView;
                            synchronized (values) {
                                adView = values.get("adView");
                            }
                            View view = (View) (adView != null && View.class.isAssignableFrom(adView.getClass())
                                    ? adView : fallback);
                            ((BannerAdListener) owner.payload).onShowSuccess();
                            break;
                        }
                        case 18: {
                            HashMap values = new HashMap();
                            if (map != null) {
                                values.putAll(map);
                            }
                            Object adActivity;
                            synchronized (values) {
                                adActivity = values.get("adActivity");
                            }
                            Activity activity = (Activity) (adActivity == null
                                    || !Activity.class.isAssignableFrom(adActivity.getClass()) ? null : adActivity);
                            Object adView;
                            synchronized (values) {
                                adView = values.get("adView");
                            }
                            View view = (View) (adView != null && View.class.isAssignableFrom(adView.getClass())
                                    ? adView : fallback);
                            ((RewardVideoCallback) owner.payload).onShown();
                            break;
                        }
                        default: {
                            HashMap values = new HashMap();
                            if (map != null) {
                                values.putAll(map);
                            }
                            Object adActivity;
                            synchronized (values) {
                                adActivity = values.get("adActivity");
                            }
                            Activity activity = (Activity) (adActivity == null
                                    || !Activity.class.isAssignableFrom(adActivity.getClass()) ? null : adActivity);
                            Object adView;
                            synchronized (values) {
                                adView = values.get("adView");
                            }
                            View view = (View) (adView != null && View.class.isAssignableFrom(adView.getClass())
                                    ? adView : fallback);
                            ((AdShowListener) owner.payload).onShown();
                            break;
                        }
                    }
                } else if (event == 3) {
                    AdProxy showOwner = (AdProxy) this.target;
                    // The failure Map becomes an AdError for every kind except 16. Kind 16 only
                    // gets onFailed with no error details, and its native ad is destroyed.
                    AdError adError = new AdError((Map) eventArgs[1]);
                    AdProxy owner = (AdProxy) showOwner;
                    Object payload = owner.payload;
                    switch (owner.kind) {
                        case 14:
                            ((BannerCallback) payload).onError(adError);
                            break;
                        case 15:
                            ((InterstitialCallback) payload).onError(adError);
                            break;
                        case 16: {
                            PendingAd pendingAd = (PendingAd) payload;
                            AdCallback callback = pendingAd.callback;
                            if (callback != null) {
                                callback.onFailed();
                            }
                            // Unlike the close branch, this path destroys the ad without removing
                            // it from the manager's shownAds.
                            pendingAd.ad.destroy();
                            break;
                        }
                        case 17:
                            ((BannerAdListener) payload).onShowFailure(adError);
                            break;
                        case 18:
                            ((RewardVideoCallback) payload).onError(adError);
                            break;
                        default:
                            ((AdShowListener) payload).onError(adError);
                            break;
                    }
                } else if (event == 4) {
                    AdProxy owner = (AdProxy) this.target;
                    Object payload = owner.payload;
                    switch (owner.kind) {
                        case 14:
                            ((BannerCallback) payload).onClosed();
                            break;
                        case 15:
                            ((InterstitialCallback) payload).onClosed();
                            break;
                        case 16: {
                            // Closing a manager-shown ad destroys it and drops it from shownAds,
                            // undoing the add made on show success.
                            PendingAd pendingAd = (PendingAd) payload;
                            AdItem ad = pendingAd.ad;
                            ad.destroy();
                            pendingAd.manager.shownAds.remove(ad);
                            break;
                        }
                        case 17:
                            ((BannerAdListener) payload).onClosed();
                            break;
                        case 18:
                            ((RewardVideoCallback) payload).onClosed();
                            break;
                        default:
                            ((AdShowListener) payload).onClosed();
                            break;
                    }
                } else if (event == 5) {
                    AdProxy owner = (AdProxy) this.target;
                    // Only reward callbacks (kind 18) have onReward. Every other kind ignores the
                    // event.
                    switch (owner.kind) {
                        case 18:
                            ((RewardVideoCallback) owner.payload).onReward();
                            break;
                        default:
                            break;
                    }
                }
                // Returning here keeps show events away from the load handler below.
                return;
            }
            default:
                handleLoadEvent(eventArgs);
                return;
        }
    }

    /**
     * Handles load results. onLoadSuccess maps the returned ad objects and delivers the first one,
     * onLoadFailure forwards an AdError, and any other name is ignored.
     */
    private final void handleLoadEvent(Object[] eventArgs) {
        String str = (String) eventArgs[0];
        if (str.equals("onLoadSuccess")) {
            ArrayList mappedAds = new ArrayList();
            // Element 1 must be a List of raw ad objects. Each one is wrapped in its own AdProxy
            // so that its methods can be called by name.
            Iterator iterator = ((List) eventArgs[1]).iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                AdProxy adProxy = new AdProxy(next);
                // Each ad reports its own type. Types 3 and 4 both become InterstitialShow, and
                // types outside 1 to 7 are dropped. For example, input types [5, 9, 3] yield
                // [RewardVideoShow, InterstitialShow].
                int intValue = (Integer) adProxy.invoke(new Object[]{"getAdType"});
                AdItem mappedAd = null;
                switch (intValue) {
                    case 1:
                        mappedAd = new NativeAdItemType(adProxy, intValue);
                        break;
                    case 2:
                        mappedAd = new BannerShow(adProxy, intValue);
                        break;
                    case 3:
                    case 4:
                        mappedAd = new InterstitialShow(adProxy, intValue);
                        break;
                    case 5:
                        mappedAd = new RewardVideoShow(adProxy, intValue);
                        break;
                    case 6:
                        mappedAd = new NativeAd(adProxy, intValue);
                        break;
                    case 7:
                        mappedAd = new BannerAd2(adProxy, intValue);
                        break;
                    default:
                        break;
                }
                if (mappedAd != null) {
                    mappedAds.add(mappedAd);
                }
            }
            // The load owner's kind fixes the expected class. Kind 8 expects NativeAdItemType, 9
            // BannerShow, 10 InterstitialShow, 11 RewardVideoShow and 12 BannerAd2; any other kind
            // expects a NativeAd for a container request.
            AdProxy loadOwner = (AdProxy) this.target;
            switch (loadOwner.kind) {
                case 8: {
                    // Only the first mapped ad is used. Because get(0) runs with no size check, at
                    // least one ad must survive the mapping above.
                    AdItem firstAd = (AdItem) mappedAds.get(0);
                    Object payload = loadOwner.payload;
                    if (firstAd instanceof NativeAdItemType) {
                        ((AdSplashListener) payload).onLoadSuccess((NativeAdItemType) firstAd);
                        return;
                    }
                    // A first ad of the wrong class is reported as a load failure, using
                    // AdError(0) set to its default code. Either way the listener receives one of
                    // its two load callbacks.
                    AdError adError = new AdError(0);
                    adError.setErrorCodeDefault();
                    ((AdSplashListener) payload).onLoadFailure(adError);
                    return;
                }
                case 9: {
                    AdItem firstAd = (AdItem) mappedAds.get(0);
                    Object payload = loadOwner.payload;
                    if (firstAd instanceof BannerShow) {
                        ((BannerListener) payload).onBannerLoaded((BannerShow) firstAd);
                        return;
                    }
                    AdError adError = new AdError(0);
                    adError.setErrorCodeDefault();
                    ((BannerListener) payload).onBannerFailed(adError);
                    return;
                }
                case 10: {
                    AdItem firstAd = (AdItem) mappedAds.get(0);
                    Object payload = loadOwner.payload;
                    if (firstAd instanceof InterstitialShow) {
                        ((InterstitialListener) payload).onInterstitialLoaded((InterstitialShow) firstAd);
                        return;
                    }
                    AdError adError = new AdError(0);
                    adError.setErrorCodeDefault();
                    ((InterstitialListener) payload).onInterstitialFailed(adError);
                    return;
                }
                case 11: {
                    AdItem firstAd = (AdItem) mappedAds.get(0);
                    Object payload = loadOwner.payload;
                    if (firstAd instanceof RewardVideoShow) {
                        ((RewardVideoListener) payload).onLoadSuccess((RewardVideoShow) firstAd);
                        return;
                    }
                    AdError adError = new AdError(0);
                    adError.setErrorCodeDefault();
                    ((RewardVideoListener) payload).onLoadFailure(adError);
                    return;
                }
                case 12: {
                    AdItem firstAd = (AdItem) mappedAds.get(0);
                    Object payload = loadOwner.payload;
                    if (firstAd instanceof BannerAd2) {
                        ((BannerAdCallback) payload).onLoadSuccess((BannerAd2) firstAd);
                        return;
                    }
                    AdError adError = new AdError(0);
                    adError.setErrorCodeDefault();
                    ((BannerAdCallback) payload).onLoadFailure(adError);
                    return;
                }
                default: {
                    AdItem firstAd = (AdItem) mappedAds.get(0);
                    // For any other kind, the payload is a ContainerAdRequest, and the ad is rendered and
                    // shown immediately.
                    if (firstAd instanceof NativeAd) {
                        // The request supplies the manager, the container whose Context is used
                        // for inflation, the unit id, scene, showNow flag and optional callback;
                        // all are read out before rendering.
                        ContainerAdRequest adRequest = (ContainerAdRequest) loadOwner.payload;
                        NativeAd loadedAd = (NativeAd) firstAd;
                        AdManager manager = adRequest.manager;
                        // The ad is parked on the manager's interstitialAd field and taken
                        // straight back. The field is cleared before rendering, so it does not
                        // keep holding this ad.
                        manager.interstitialAd = loadedAd;
                        View container = adRequest.container;
                        String unitId = adRequest.unitId;
                        String scene = adRequest.scene;
                        boolean showNow = adRequest.showNow;
                        AdCallback adCallback = adRequest.callback;
                        NativeAd nativeAd = manager.interstitialAd;
                        if (nativeAd == null) {
                            return;
                        }
                        manager.interstitialAd = null;
                        Context context = container.getContext();
                        LayoutInflater from = LayoutInflater.from(context);
                        AdProxy adProxy = nativeAd.proxy;
                        // With a non-null root, inflate attaches the layout to that root and
                        // returns the root. nativeAdLayout is therefore the SDK's native
                        // container, and the findViewById calls below search the inflated children
                        // inside it.
                        View nativeAdLayout = from.inflate(R.layout.app_native_ad,
                                (FrameLayout) adProxy.invoke(new Object[]{"getNativeAdContainer"}));
                        ArrayList clickViews = new ArrayList();
                        // The list is passed to bindClickViewList first and filled afterwards. The
                        // click area, title, description and icon views are appended as each one
                        // is shown.
                        adProxy.invoke(new Object[]{"bindClickViewList", clickViews});
                        View clickView = nativeAdLayout.findViewById(R.id.app_native_ad_click);
                        clickViews.add(clickView);
                        ViewGroup mediaFrame = (FrameLayout) nativeAdLayout.findViewById(R.id.app_native_ad_media);
                        ViewGroup mediaContainer = (FrameLayout) adProxy.invoke(new Object[]{"getMediaContainer"});
                        // LayoutParams(-1, -2) means MATCH_PARENT width and WRAP_CONTENT height,
                        // so the SDK media container fills the width of the layout's media frame.
                        mediaFrame.addView(mediaContainer, new FrameLayout.LayoutParams(-1, -2));
                        int creativeType = (Integer) adProxy.invoke(new Object[]{"getCreativeType"});
                        // Images are added only for creative types 1 and 5. A single URL becomes
                        // one full-width ImageView; two or more become a horizontal row
                        // (orientation 0) of wrap-content images.
                        if (creativeType == 1 || creativeType == 5) {
                            List imageUrls = (List) adProxy.invoke(new Object[]{"getImageUrlList"});
                            if (imageUrls != null && !imageUrls.isEmpty()) {
                                if (imageUrls.size() == 1) {
                                    Object imageUrl = imageUrls.get(0);
                                    ImageView imageView = new ImageView(context);
                                    imageView.setBackgroundResource(android.R.color.transparent);
                                    Glide.with(context).load(imageUrl).into(imageView);
                                    mediaContainer.addView(imageView, new FrameLayout.LayoutParams(-1, -2));
                                } else {
                                    LinearLayout linearLayout = new LinearLayout(context);
                                    linearLayout.setOrientation(0);
                                    // The 5dp side margin is converted to pixels with the display
                                    // density, and the cast drops fractions. For example, density
                                    // 3.0 gives 15px and density 2.75 gives 13px.
                                    int margin = (int) (5 * context.getResources().getDisplayMetrics().density);
                                    for (Object imageUrl : imageUrls) {
                                        ImageView imageView = new ImageView(context);
                                        imageView.setBackgroundResource(android.R.color.transparent);
                                        Glide.with(context).load(imageUrl).into(imageView);
                                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                                        layoutParams.setMargins(margin, 0, margin, 0);
                                        imageView.setLayoutParams(layoutParams);
                                        linearLayout.addView(imageView);
                                    }
                                    mediaContainer.addView(linearLayout, new FrameLayout.LayoutParams(-1, -2));
                                }
                            }
                        }
                        // Each optional text is shown only when non-null and non-empty. Its view
                        // is made visible (0 is View.VISIBLE), bound to the proxy and then filled;
                        // title and description also become click targets.
                        String title = (String) adProxy.invoke(new Object[]{"getTitle"});
                        if (!(title == null || title.length() == 0)) {
                            TextView titleView = (TextView) nativeAdLayout.findViewById(R.id.app_native_ad_title);
                            titleView.setVisibility(0);
                            adProxy.invoke(new Object[]{"bindTitleView", titleView});
                            titleView.setText(title);
                            clickViews.add(titleView);
                        }
                        String desc = (String) adProxy.invoke(new Object[]{"getDesc"});
                        if (!(desc == null || desc.length() == 0)) {
                            TextView descView = (TextView) nativeAdLayout.findViewById(R.id.app_native_ad_desc);
                            descView.setVisibility(0);
                            adProxy.invoke(new Object[]{"bindDescView", descView});
                            descView.setText(desc);
                            clickViews.add(descView);
                        }
                        String iconUrl = (String) adProxy.invoke(new Object[]{"getIconUrl"});
                        // Icon and logo are checked only for null, so an empty URL string still
                        // makes the view visible. Only the icon is added to clickViews.
                        if (iconUrl != null) {
                            ImageView iconView = (ImageView) nativeAdLayout.findViewById(R.id.app_native_ad_icon);
                            iconView.setVisibility(0);
                            adProxy.invoke(new Object[]{"bindIconView", iconView});
                            Glide.with(context).load(iconUrl).into(iconView);
                            clickViews.add(iconView);
                        }
                        String logoUrl = (String) adProxy.invoke(new Object[]{"getLogoUrl"});
                        if (logoUrl != null) {
                            ImageView logoView = (ImageView) nativeAdLayout.findViewById(R.id.app_native_ad_logo);
                            logoView.setVisibility(0);
                            adProxy.invoke(new Object[]{"bindLogoView", logoView});
                            Glide.with(context).load(logoUrl).into(logoView);
                        }
                        String callToAction = (String) adProxy.invoke(new Object[]{"getCallToActionText"});
                        if (!(callToAction == null || callToAction.length() == 0)) {
                            TextView callToActionView = (TextView) nativeAdLayout.findViewById(R.id.app_native_ad_call_to_action_text);
                            callToActionView.setVisibility(0);
                            adProxy.invoke(new Object[]{"bindCallToActionView", callToActionView});
                            callToActionView.setText(callToAction);
                        }
                        // The layout's own close view is used only when the SDK does not add one;
                        // its click goes to an AdClickListener for this ad with action code 2.
                        if (!(Boolean) adProxy.invoke(new Object[]{"isSdkAddCloseView"})) {
                            View closeView = nativeAdLayout.findViewById(R.id.app_native_ad_close);
                            closeView.setVisibility(0);
                            adProxy.invoke(new Object[]{"bindCloseView", closeView});
                            closeView.setOnClickListener(new AdClickListener(nativeAd, 2));
                        }
                        // App ads reveal the app section. The permission, privacy and description
                        // views are bound only when the SDK does not add its own, each as a
                        // one-element click list.
                        if ((Boolean) adProxy.invoke(new Object[]{"isAppAd"})) {
                            nativeAdLayout.findViewById(R.id.app_native_ad_app).setVisibility(0);
                            if (!(Boolean) adProxy.invoke(new Object[]{"isSdkAddAppPermissionView"})) {
                                View appPermissionView = nativeAdLayout.findViewById(R.id.app_native_ad_app_permission);
                                appPermissionView.setVisibility(0);
                                adProxy.invoke(new Object[]{"bindAppPermissionClickViewList", CollectionsKt.listOf(appPermissionView)});
                            }
                            if (!(Boolean) adProxy.invoke(new Object[]{"isSdkAddAppPrivacyView"})) {
                                View appPrivacyView = nativeAdLayout.findViewById(R.id.app_native_ad_app_privacy);
                                appPrivacyView.setVisibility(0);
                                adProxy.invoke(new Object[]{"bindAppPrivacyClickViewList", CollectionsKt.listOf(appPrivacyView)});
                            }
                            if (!(Boolean) adProxy.invoke(new Object[]{"isSdkAddAppDescView"})) {
                                View appDescView = nativeAdLayout.findViewById(R.id.app_native_ad_app_desc);
                                appDescView.setVisibility(0);
                                adProxy.invoke(new Object[]{"bindAppDescClickViewList", CollectionsKt.listOf(appDescView)});
                            }
                            String appName = (String) adProxy.invoke(new Object[]{"getAppName"});
                            if (!(appName == null || appName.length() == 0)) {
                                // The app name is written into the same title view, so it replaces
                                // the ad title set earlier when both are present.
                                TextView appNameView = (TextView) nativeAdLayout.findViewById(R.id.app_native_ad_title);
                                appNameView.setVisibility(0);
                                appNameView.setText(appName);
                            }
                            String appVersion = (String) adProxy.invoke(new Object[]{"getAppVersion"});
                            if (!(appVersion == null || appVersion.length() == 0)) {
                                TextView appVersionView = (TextView) nativeAdLayout.findViewById(R.id.app_native_ad_app_version);
                                appVersionView.setVisibility(0);
                                appVersionView.setText(appVersion);
                            }
                            String developerName = (String) adProxy.invoke(new Object[]{"getAppDeveloperName"});
                            if (!(developerName == null || developerName.length() == 0)) {
                                TextView developerView = (TextView) nativeAdLayout.findViewById(R.id.app_native_ad_app_developer);
                                developerView.setVisibility(0);
                                developerView.setText(developerName);
                            }
                        }
                        // The manager is updated before show is invoked. The PendingAd carries the
                        // callback, ids, manager, ad and showNow flag that the kind 16 show
                        // branches read.
                        manager.update();
                        PendingAd pendingAd = new PendingAd(adCallback, unitId, scene, manager, nativeAd, showNow);
                        // The show call receives a map holding only the request container, plus a
                        // new show-mode handler whose owner is the PendingAd with kind 16.
                        HashMap hashMap = new HashMap();
                        synchronized (hashMap) {
                            hashMap.put("container", container);
                        }
                        AdProxy showOwner = new AdProxy(pendingAd, 16);
                        adProxy.invoke(new Object[]{"show", hashMap, new AdCallbackHandler(showOwner, 0)});
                        return;
                    }
                    new AdProxy(20).put("errorCode", 2011);
                    // A first ad that is not a NativeAd ends the container request with onFailed,
                    // called only when a callback was supplied.
                    AdCallback failureCallback = ((ContainerAdRequest) loadOwner.payload).callback;
                    if (failureCallback != null) {
                        failureCallback.onFailed();
                    }
                    return;
                }
            }
        }
        // For kinds 8 to 12, the error is forwarded as is. For ContainerAdRequest payloads, only onFailed
        // is called.
        if (str.equals("onLoadFailure")) {
            // Element 1 must be the failure Map; it is wrapped once and the same AdError goes to
            // whichever listener the kind selects.
            AdError adError = new AdError((Map) eventArgs[1]);
            AdProxy loadOwner = (AdProxy) this.target;
            int kind = loadOwner.kind;
            Object payload = loadOwner.payload;
            switch (kind) {
                case 8:
                    ((AdSplashListener) payload).onLoadFailure(adError);
                    break;
                case 9:
                    ((BannerListener) payload).onBannerFailed(adError);
                    break;
                case 10:
                    ((InterstitialListener) payload).onInterstitialFailed(adError);
                    break;
                case 11:
                    ((RewardVideoListener) payload).onLoadFailure(adError);
                    break;
                case 12:
                    ((BannerAdCallback) payload).onLoadFailure(adError);
                    break;
                default: {
                    AdCallback adCallback = ((ContainerAdRequest) payload).callback;
                    if (adCallback != null) {
                        adCallback.onFailed();
                    }
                    break;
                }
            }
        }
    }
}
