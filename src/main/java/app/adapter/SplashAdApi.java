/*
 * Splash session backed by a FrameAdHolder. Its single action, loadSplash, passes the holder's
 * dispatch an AdAction built from this session and code 3 instead of notifying a listener itself.
 * adType and placement id come from the config map, falling back to null and an empty string.
 */
package app.adapter;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.SplashApi;

import ads.AdAction;
import ads.AdSession;
import ads.SplashAdWrapper;

import holder.FrameAdHolder;

public final class SplashAdApi extends AdSession
        implements SplashApi {
    public SplashAdApi(Activity activity, MapWrapper adConfig
            , SplashAdWrapper adItem) {
        super(activity, adConfig, adItem, new FrameAdHolder());
    }

    @Override
    public FrameAdHolder getData() {
        return (FrameAdHolder) view;
    }

    @Override
    public AdType getAdType() {
        return config.opt("adType", null);
    }

    @Override
    public String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    @Override
    public void loadSplash() {
        FrameAdHolder loader = (FrameAdHolder) this.view;
        // The AdAction with code 3 runs only if the holder has a listener; otherwise loading
        // does nothing.
        loader.holder.dispatch(new AdAction(this, 3));
    }

}
