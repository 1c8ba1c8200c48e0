/*
 * Factory interface with one method per ad format. Each method takes the activity, the option map
 * and that format's wrapper, and returns the format's adapter contract. Banner is the one format
 * that takes a BannerAd instead of a wrapper from the ads package.
 */
package adcore;

import android.app.Activity;

import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;

import adapi.BannerApi;
import adapi.FloatIconApi;
import adapi.InterstitialApi;
import adapi.NativeApi;
import adapi.NativeIconApi;
import adapi.RewardVideoApi;
import adapi.SelfRenderApi;
import adapi.SplashApi;
import ads.FloatIconAdWrapper;
import ads.InterstitialAdWrapper;
import ads.NativeAdWrapper;
import ads.NativeIconAdWrapper;
import ads.RewardVideoAdWrapper;
import ads.SelfRenderAdWrapper;
import ads.SplashAdWrapper;

/**
 * Builds the adapter of each format for the view or wrapper that will drive it.
 */
public interface AdApiCreator {
    BannerApi createBannerAdApi(Activity activity, MapWrapper config, BannerAd adItem);

    /**
     * NativeFloatAd implements FloatIconApi and has a constructor with these same three argument
     * types.
     */
    FloatIconApi createFloatIconAdApi(Activity activity, MapWrapper config, FloatIconAdWrapper adItem);

    /**
     * NativeInterBaseAd implements InterstitialApi and has a constructor with these same three
     * argument types.
     */
    InterstitialApi createInterstitialAdApi(Activity activity, MapWrapper config, InterstitialAdWrapper adItem);

    /**
     * NativeExpressAd implements NativeApi and has a constructor with these same three argument
     * types.
     */
    NativeApi createNativeAdApi(Activity activity, MapWrapper config, NativeAdWrapper adItem);

    NativeIconApi createNativeIconAdApi(Activity activity, MapWrapper config, NativeIconAdWrapper adItem);

    RewardVideoApi createRewardVideoAdApi(Activity activity, MapWrapper config, RewardVideoAdWrapper adItem);

    SelfRenderApi createSelfRenderAdApi(Activity activity, MapWrapper config, SelfRenderAdWrapper adItem);

    SplashApi createSplashAdApi(Activity activity, MapWrapper config, SplashAdWrapper adItem);
}
