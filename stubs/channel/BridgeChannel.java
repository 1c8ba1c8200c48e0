/*
 * Stand-in for the ad platform that the SDK reaches through its untyped bridge (an outside ad
 * service that can't be had here). It keeps the ad config and init that the SDK sends, loads one
 * ad for each "loadAd" request from the request's own values, and shows it as a plain view in the
 * given container or over the given activity. A caller can click or close a shown ad through its
 * views, and a placement it is told to fail, or a type it has no ads for, answers onLoadFailure
 * with an error map.
 */
package channel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class BridgeChannel {
    public static final int ERROR_NOT_INITIALIZED = 3001;
    public static final int ERROR_UNKNOWN_PLACEMENT = 3002;
    public static final int ERROR_NO_FILL = 3003;
    public static final int ERROR_NO_CONTAINER = 3004;

    /** What setAdConfig gave: placement name to its config entry. */
    private static final Map<String, JSONObject> placements = new ConcurrentHashMap<>();
    private static volatile boolean initialized;
    /** Placements that answer every load with onLoadFailure. */
    public static final Set<String> failingPlacements = ConcurrentHashMap.newKeySet();
    /** Ads on screen now, latest last. */
    public static final List<Ad> shownAds = Collections.synchronizedList(new ArrayList<>());

    private static final Handler main = new Handler(Looper.getMainLooper());

    private BridgeChannel() {
    }

    public static void send(String name) {
        send(name, null);
    }

    public static void send(String name, String argument) {
        switch (name) {
            case "setAdConfig":
                placements.clear();
                try {
                    JSONArray list = new JSONObject(argument).optJSONArray("placementInfoList");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject placement = list.getJSONObject(i);
                        placements.put(placement.getString("placementName"), placement);
                    }
                } catch (Exception e) {
                    throw new IllegalArgumentException("bad ad config: " + argument, e);
                }
                break;
            case "initAds":
                initialized = true;
                break;
            default:
                throw new IllegalArgumentException("unknown platform call " + name);
        }
    }

    /** Forgets the config, the init, the failing placements and the shown ads. */
    public static void reset() {
        placements.clear();
        initialized = false;
        failingPlacements.clear();
        shownAds.clear();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void call(String method, HashMap params, Function callback) {
        if (!"loadAd".equals(method)) {
            throw new IllegalArgumentException("unknown platform call " + method);
        }
        int adType = (Integer) params.get("adType");
        String placementName = (String) params.get("placementName");
        Object[] answer;
        if (!initialized) {
            answer = failure(ERROR_NOT_INITIALIZED, "initAds was not called");
        } else if (placementName == null || !placements.containsKey(placementName)) {
            answer = failure(ERROR_UNKNOWN_PLACEMENT, "unknown placement " + placementName);
        } else if (failingPlacements.contains(placementName)) {
            answer = failure(ERROR_NO_FILL, "no ad for " + placementName);
        } else if (adType < 1 || adType > 7) {
            answer = failure(ERROR_NO_FILL, "no ads of type " + adType);
        } else {
            List<Object> ads = new ArrayList<>();
            ads.add(new Ad(adType, placementName, placements.get(placementName).optString("sdkPlacementId")));
            answer = new Object[]{"onLoadSuccess", ads};
        }
        main.post(() -> callback.apply(answer));
    }

    private static Object[] failure(int code, String message) {
        HashMap<String, Object> error = new HashMap<>();
        error.put("errorCode", code);
        error.put("errorMsg", message);
        error.put("sdkCode", String.valueOf(code));
        return new Object[]{"onLoadFailure", error};
    }

    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    /** One loaded ad, driven by named calls: {method, args...}. */
    public static final class Ad implements Function<Object[], Object> {
        public final int adType;
        public final String placementName;
        public final String placementId;
        public final FrameLayout nativeContainer;
        public final FrameLayout mediaContainer;
        public List<View> clickViews = new ArrayList<>();
        public View view;
        public boolean destroyed;
        private Function showCallback;
        private String iconUrl;

        Ad(int adType, String placementName, String placementId) {
            this.adType = adType;
            this.placementName = placementName;
            this.placementId = placementId;
            Context context = appContext();
            nativeContainer = new FrameLayout(context);
            mediaContainer = new FrameLayout(context);
        }

        @Override
        public Object apply(Object[] args) {
            String name = (String) args[0];
            switch (name) {
                case "getAdType":
                    return adType;
                case "getTitle":
                case "getAppName":
                    return placementName;
                case "getDesc":
                    return "Ad of type " + adType + " for " + placementName;
                case "getCallToActionText":
                    return "Open";
                case "getAppVersion":
                    return "1.0";
                case "getAppDeveloperName":
                    return "Developer of " + placementName;
                case "getIconUrl":
                case "getLogoUrl":
                    return iconUrl();
                case "getImageUrlList":
                    return Collections.singletonList(iconUrl());
                case "getCreativeType":
                    return 1;
                case "isAppAd":
                    return placementId != null && !placementId.isEmpty();
                case "isSdkAddCloseView":
                case "isSdkAddAppPermissionView":
                case "isSdkAddAppPrivacyView":
                case "isSdkAddAppDescView":
                    return Boolean.FALSE;
                case "getNativeAdContainer":
                    return nativeContainer;
                case "getMediaContainer":
                    return mediaContainer;
                case "bindClickViewList":
                    // the caller keeps adding to this list after handing it over
                    clickViews = (List<View>) args[1];
                    return null;
                case "bindCloseView":
                    ((View) args[1]).setOnClickListener(v -> close());
                    return null;
                case "show":
                    show((Map) args[1], (Function) args[2]);
                    return null;
                case "click":
                    click();
                    return null;
                case "close":
                    close();
                    return null;
                case "destroy":
                    destroy();
                    return null;
                default:
                    // prepare, setMute, the bind calls for views it only reads: nothing to do
                    return null;
            }
        }

        private String iconUrl() {
            if (iconUrl == null) {
                try {
                    File file = File.createTempFile("ad_icon_", ".png");
                    file.deleteOnExit();
                    Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.rgb(255, 152, 0));
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    iconUrl = file.toURI().toString();
                } catch (Exception e) {
                    iconUrl = "";
                }
            }
            return iconUrl;
        }

        private void show(Map params, Function callback) {
            showCallback = callback;
            Object container = params == null ? null : params.get("container");
            Object context = params == null ? null : params.get("context");
            Activity activity = activityOf(context != null ? context : container == null ? null : ((View) container).getContext());
            ViewGroup parent = container instanceof ViewGroup ? (ViewGroup) container
                    : activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
            if (parent == null) {
                HashMap<String, Object> error = new HashMap<>();
                error.put("errorCode", ERROR_NO_CONTAINER);
                error.put("errorMsg", "no container or activity to show in");
                callback.apply(new Object[]{"onShowFailuer", error});
                return;
            }
            view = adType == 6 ? nativeContainer : plainView(parent.getContext());
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            parent.addView(view, new FrameLayout.LayoutParams(-1, -1));
            for (View clickView : clickViews) {
                clickView.setOnClickListener(v -> click());
            }
            shownAds.add(this);
            HashMap<String, Object> shown = new HashMap<>();
            shown.put("adView", view);
            shown.put("adActivity", activity);
            callback.apply(new Object[]{"onShowSuccess", shown});
        }

        /** The platform's own ad view: a title to click and a close button. */
        private View plainView(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.rgb(33, 33, 33));
            TextView title = new TextView(context);
            title.setText("Ad: " + placementName);
            title.setTextColor(Color.WHITE);
            title.setOnClickListener(v -> click());
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> close());
            layout.addView(title);
            layout.addView(close);
            return layout;
        }

        public void click() {
            if (showCallback != null && !destroyed) {
                showCallback.apply(new Object[]{"onClicked", null});
            }
        }

        public void close() {
            if (view == null || destroyed || !shownAds.remove(this)) {
                return;
            }
            removeView();
            if (adType == 5) {
                showCallback.apply(new Object[]{"onReward", null});
            }
            showCallback.apply(new Object[]{"onClosed", null});
        }

        private void destroy() {
            if (destroyed) {
                return;
            }
            destroyed = true;
            shownAds.remove(this);
            removeView();
            if (showCallback != null) {
                showCallback.apply(new Object[]{"onDestroy", null});
            }
        }

        private void removeView() {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        private static Activity activityOf(Object context) {
            Object c = context;
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            return c instanceof Activity ? (Activity) c : null;
        }
    }
}
