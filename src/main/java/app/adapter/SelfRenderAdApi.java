/*
 * Self-render session backed by a SelfRenderAdHolder. Rather than calling a listener itself,
 * loadAd passes the holder's dispatch an AdAction that carries this session and code 2, and
 * AdAction does the work. isReady is always false.
 */
package app.adapter;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.SelfRenderApi;

import ads.AdAction;
import ads.AdSession;
import ads.SelfRenderAdWrapper;

import holder.SelfRenderAdHolder;

import valueholder.AdHolder;

public final class SelfRenderAdApi extends AdSession
        implements SelfRenderApi {
    /**
     * A public AdHolder created for each session, separate from the view holder given to the base
     * constructor.
     */
    public final AdHolder callbackQueue = new AdHolder();

    public SelfRenderAdApi(Activity activity, MapWrapper adConfig
            , SelfRenderAdWrapper adItem) {
        super(activity, adConfig, adItem, new SelfRenderAdHolder());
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
    public void loadAd() {
        SelfRenderAdHolder loader = (SelfRenderAdHolder) this.view;
        // Runs the AdAction with code 2 only when the holder has a listener; with none, load
        // does nothing.
        loader.holder.dispatch(new AdAction(this, 2));
    }


    @Override
    public boolean isReady() {
        return false;
    }

}
