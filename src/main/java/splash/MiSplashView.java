/*
 * Prepares and starts a splash ad for an activity: the constructor inflates a splash layout and
 * fills its icon and title, and loadSplash either dispatches an action to the holder or attaches
 * that layout to the activity's content frame and queues a load task on the UI thread, depending
 * on orientation. MiSplashAd later detaches the same layout from the same container on close or
 * failure.
 */
package splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import com.bumptech.glide.Glide;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.R;

import adapi.SplashApi;
import ads.loader.AbstractAdLoader;

import holder.FrameAdHolder;

import ads.AdAction;
import ads.SplashAdWrapper;

public final class MiSplashView extends AbstractAdLoader implements SplashApi {

    public final FrameLayout container;
    public final ViewGroup splashView;

    public MiSplashView(Activity activity, MapWrapper mapWrapper, SplashAdWrapper adWrapper) {
        super(activity, mapWrapper, adWrapper, new FrameAdHolder());
        // android.R.id.content is the activity's root content frame, so the attached layout sits
        // over the app's own views.
        container = activity.findViewById(android.R.id.content);
        // Inflated with no parent so it can be added to and removed from container freely.
        splashView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.xiaomi_splash, null);
        // Any failure while filling the icon or title is swallowed, leaving the layout's own
        // defaults, so branding problems never abort construction.
        try {
            // app icon
            int resId = activity.getApplicationInfo().icon;
            ImageView iconView = splashView.findViewById(R.id.iv_splash_icon);
            // Glide loads the app icon's resource id into the image view without blocking the
            // constructor.
            Glide.with(activity)
                    .load(resId)
                    .into(iconView);
            TextView textView = splashView.findViewById(R.id.tv_splash_title);
            // The SDK name string is the default handed to opt for the title key.
            String title = mapWrapper.opt("splash_ad_title_key", activity.getString(com.obvavo.core.R.string.sdk_name));
            textView.setText(title);
        } catch(Throwable ignore) {}
    }

    @Override
    public AdType getAdType() {
        // null is the default handed to opt when no adType is configured.
        return this.config.opt("adType", null);
    }

    @Override
    public String getPlacementId() {
        // An empty string is the default handed to opt for the placement id.
        return this.config.opt("ad_placement_id", "");
    }

    @Override
    public FrameAdHolder getData() {
        // view holds the FrameAdHolder passed to super in the constructor, so this cast always
        // holds.
        return (FrameAdHolder) this.view;
    }

    @Override // SplashApi
    public void loadSplash() {
        var act = activity;
        var orientation = act.getResources().getConfiguration().orientation;
        // Any non-landscape orientation dispatches AdAction 11 to the holder instead of showing
        // the layout; only landscape attaches it.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ((FrameAdHolder) this.view).holder.dispatch(new AdAction(this, 11));
        } else {
            // The parent check stops a repeated loadSplash from adding the same view twice, which
            // addView would reject.
            if (splashView.getParent() == null)
                container.addView(splashView);
            // Posted after attaching so the layout is in place first; runOnUiThread runs the task
            // at once when already on the UI thread.
            act.runOnUiThread(new SplashLoadTask(this, 6));
        }
    }
}
