/*
 * Implements AdApiCreator by mapping each ad format to a session class in this package. Every
 * create method passes the same activity, config map and per-format ad item straight to a
 * constructor and returns a new object on each call, with no caching or checks. All eight products
 * extend AdSession. Banner takes a BannerAd item; the other formats take wrapper types. The config
 * MapWrapper holds the adType and placement id that each session reads later.
 */
package app.adapter;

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

import adcore.AdApiCreator;

import ads.FloatIconAdWrapper;
import ads.InterstitialAdWrapper;
import ads.NativeAdWrapper;
import ads.NativeIconAdWrapper;
import ads.RewardVideoAdWrapper;
import ads.SelfRenderAdWrapper;
import ads.SplashAdWrapper;

/**
 * Has no fields, so one instance can serve any number of create calls.
 */
public final class AdApiFactory implements AdApiCreator {
    /**
     * Each create method returns the format interface, so callers see only the format API and not
     * the AdSession subclass.
     */
    @Override
    public BannerApi createBannerAdApi(Activity activity
            , MapWrapper config, BannerAd adItem) {
        // Arguments reach the constructor unchecked, so a null here goes straight to the AdSession
        // base.
        return new BannerAdApi(activity, config, adItem);
    }

    @Override
    public FloatIconApi createFloatIconAdApi(Activity activity
            , MapWrapper config, FloatIconAdWrapper adItem) {
        return new FloatIconAdApi(activity, config, adItem);
    }

    @Override
    public InterstitialApi createInterstitialAdApi(Activity activity
            , MapWrapper config, InterstitialAdWrapper adItem) {
        return new InterstitialAdApi(activity, config, adItem);
    }

    @Override
    public NativeApi createNativeAdApi(Activity activity
            , MapWrapper config, NativeAdWrapper adItem) {
        return new NativeAdApi(activity, config, adItem);
    }

    @Override
    public NativeIconApi createNativeIconAdApi(Activity activity
            , MapWrapper config, NativeIconAdWrapper adItem) {
        return new NativeIconAdApi(activity, config, adItem);
    }

    @Override
    public RewardVideoApi createRewardVideoAdApi(Activity activity
            , MapWrapper config, RewardVideoAdWrapper adItem) {
        return new RewardVideoAdApi(activity, config, adItem);
    }

    @Override
    public SelfRenderApi createSelfRenderAdApi(Activity activity
            , MapWrapper config, SelfRenderAdWrapper adItem) {
        return new SelfRenderAdApi(activity, config, adItem);
    }

    @Override
    public SplashApi createSplashAdApi(Activity activity
            , MapWrapper config, SplashAdWrapper adItem) {
        return new SplashAdApi(activity, config, adItem);
    }
}
