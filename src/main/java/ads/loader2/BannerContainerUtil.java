/*
 * Finds or creates ad container FrameLayouts inside an activity's content view, some full-screen
 * and some at the bottom. Each container has a fixed resource id, so repeated calls reuse the same
 * views instead of stacking new ones. getAdContainer makes sure every container exists before
 * choosing one for the requested type, and getBannerContainer handles the bottom banner alone.
 */
package ads.loader2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.R;

import kotlin.jvm.internal.Intrinsics;

public final class BannerContainerUtil {

    /**
     * Containers are added in this order: bottom banner, second banner, ad container, native
     * express, native interstitial. Later children draw above earlier ones, and new native
     * containers are also brought to the front. If the activity has no content view, nothing is
     * created and the result can be null. Any type other than 2 or 3 gets the ad container.
     */
    public static FrameLayout getAdContainer(Activity activity, int type) {
        Intrinsics.checkNotNull(activity);

        getBannerContainer(activity);
        FrameLayout banner = activity.findViewById(R.id.obvavo_banner_container2);
        if (null == banner) {
            FrameLayout bannerLayout = new FrameLayout(activity);
            ViewGroup topContainer = activity.findViewById(android.R.id.content);
            if (null != topContainer) {
                // -1 is MATCH_PARENT, so this second banner container fills the content view in
                // both directions, unlike the wrap-height one from getBannerContainer.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                // Gravity.BOTTOM
                layoutParams.gravity = 80;
                topContainer.addView(bannerLayout, layoutParams);
                bannerLayout.setId(R.id.obvavo_banner_container2);
            }
        }

        FrameLayout videoLayout = activity.findViewById(R.id.obvavo_ad_container);
        if (null == videoLayout) {
            FrameLayout adLayout = new FrameLayout(activity);
            ViewGroup adParent = activity.findViewById(android.R.id.content);
            if (null != adParent) {
                adParent.addView(adLayout, new FrameLayout.LayoutParams(-1, -1));
                adLayout.setId(R.id.obvavo_ad_container);
                videoLayout = adLayout;
            }
        }

        FrameLayout expressLayout = activity.findViewById(R.id.obvavo_native_express_ad_container);
        if (null == expressLayout) {
            FrameLayout newExpressLayout = new FrameLayout(activity);
            ViewGroup expressParent = activity.findViewById(android.R.id.content);
            if (null != expressParent) {
                // -2 is WRAP_CONTENT for height, so the express container spans the full width but
                // is only as tall as its content.
                expressParent.addView(newExpressLayout, new FrameLayout.LayoutParams(-1, -2));
                newExpressLayout.setId(R.id.obvavo_native_express_ad_container);
                newExpressLayout.bringToFront();
                expressLayout = newExpressLayout;
            }

        }

        FrameLayout nativeLayout = activity.findViewById(R.id.obvavo_native_inters_ad_container);
        if (nativeLayout == null) {
            FrameLayout newNativeLayout = new FrameLayout(activity);
            ViewGroup nativeParent = activity.findViewById(android.R.id.content);
            if (null != nativeParent) {
                nativeParent.addView(newNativeLayout, new FrameLayout.LayoutParams(-1, -1));
                newNativeLayout.setId(R.id.obvavo_native_inters_ad_container);
                newNativeLayout.bringToFront();

                nativeLayout = newNativeLayout;
            }
        }

        // 2 selects the native express container, 3 the native interstitial container
        switch (type) {
            case 2:
                videoLayout = expressLayout;
                break;
            case 3:
                videoLayout = nativeLayout;
        }
        return videoLayout;
    }

    public static FrameLayout getBannerContainer(Activity activity) {
        Intrinsics.checkNotNull(activity);
        // Returns the new container right away, or the existing one. When there is no content
        // view, the null lookup result is returned.
        FrameLayout banner = activity.findViewById(R.id.obvavo_banner_container);
        if (null == banner) {
            FrameLayout bannerLayout = new FrameLayout(activity);
            ViewGroup topContainer = activity.findViewById(android.R.id.content);
            if (null != topContainer) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                // Gravity.BOTTOM
                layoutParams.gravity = 80;
                topContainer.addView(bannerLayout, layoutParams);
                bannerLayout.setId(R.id.obvavo_banner_container);
                return bannerLayout;
            }
        }
        return banner;
    }

    /**
     * The activity's bottom banner container, or null while it has none (a lookup only).
     */
    public static View findContainerView(Activity activity) {
        return activity.findViewById(R.id.obvavo_banner_container);
    }
}
