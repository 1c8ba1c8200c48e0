/*
 * Runs the app's start under Robolectric and prints each screen's visible view tree. It serves the
 * config from placements.json, sets a vendor build property and id provider, opens the manifest's
 * launcher activity, taps btn_agree if that screen has one, and waits for the config sync to
 * report source tag 3. It then shows a banner, a native icon ad, a float ad, an interstitial, a
 * native ad and a reward video, printing after each; it closes the reward video and prints the
 * analytics events. Posted work runs only when idle or settle advances the main looper.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

import confserver.ConfServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import vendor.VendorIdProvider;

/**
 * The program's start under Robolectric, its host here: the Application and the manifest's launcher
 * activity start as Android starts them, and what each screen shows is printed.
 * Run: mvn -B -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void start() throws Exception {
        // Started before any screen opens, so a config request made while the app starts can be
        // answered and later counted by received.
        ConfServer server = new ConfServer(new String(Files.readAllBytes(Paths.get("stubs/confserver/placements.json")))).start();
        System.out.println("Config server (stand-in): " + server.url());
        // the device: a MIUI phone whose id provider (stand-in) serves its OAID
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140");
        // The provider is registered and given its value before the launcher activity opens, so
        // any id read during start finds it.
        Robolectric.setupContentProvider(VendorIdProvider.class, "com.miui.idprovider");
        VendorIdProvider.serve("com.miui.idprovider", "uniform_id", "3f9a2c71-0b6e-4d58-9e13-a7c4d2b8f650");
        System.out.println("Device (stand-in): MIUI, OAID from content://com.miui.idprovider");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launcher);
        print(screen);
        // Looked up by name because the id belongs to the app's package; when this screen has no
        // such view, the agree step is skipped and screen stays as opened.
        View agree = screen.findViewById(screen.getResources().getIdentifier("btn_agree", "id", app.getPackageName()));
        if (agree != null) {
            System.out.println("-- tap: " + ((TextView) agree).getText());
            agree.performClick();
            // The click's startActivity is only recorded, so the next screen is built here from
            // that intent.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = open(next);
            print(screen);
        }
        ObvavoAdConfSyncManager sync = ObvavoAdConfSyncManager.getInstance();
        // Polls for up to 10 s of real time; each pass advances the main looper 20 ms and sleeps
        // 20 ms so that work on other threads can post its result.
        for (long end = System.currentTimeMillis() + 10000; sync.readConfSourceTag() != 3 && System.currentTimeMillis() < end; ) {
            idle(20);
            Thread.sleep(20);
        }
        System.out.println("-- config request: " + server.received("get_ad_space_config"));
        System.out.println("-- config applied (source tag " + sync.readConfSourceTag() + "):");
        for (AdChannelGameDTO channel : sync.obtainCacheAdConf()) {
            System.out.println("  placement " + channel.getId() + " type=" + channel.getAdType() + " style=" + channel.getAdStyle() + " weight=" + channel.getWeight());
        }
        // Advances the looper's clock by 3 s, running whatever was posted with a delay in that
        // span.
        idle(3000);
        System.out.println("-- after " + 3000 + " ms");
        print(screen);
        ObvavoAds ads = ObvavoAds.getInstance();
        System.out.println("-- show a banner (the banner manager)");
        cn.gravity.android.Managers.bannerManager().showBanner(screen);
        settle();
        print(screen);
        System.out.println("-- show a native icon ad and a float icon ad");
        ads.showNativeIconAd(screen, new FrameLayout.LayoutParams(120, 120, Gravity.START | Gravity.BOTTOM), null);
        ads.showFloatAd(screen, 30000L);
        settle();
        print(screen);
        System.out.println("-- show an interstitial (showMultipleIntersAd)");
        ads.showMultipleIntersAd(screen, AdType.INTERSTITIAL_AD, null, 0);
        settle();
        print(screen);
        System.out.println("-- show a native ad (showNativeAd)");
        ads.showNativeAd(screen, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM), 0, new ads.loader2.AdStateCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onClosed() {
            }
        }, 1f);
        settle();
        print(screen);
        System.out.println("-- show a reward video (the no-operation ad), then tap its Close");
        ads.showNoOperationAd(screen, AdType.REWARD_VIDEO_AD.getId(), 1);
        settle();
        print(screen);
        tapClose(screen.getWindow().getDecorView(), "Ad: reward");
        settle();
        System.out.println("-- analytics events: " + analytics.AnalyticsSdk.events());
        server.stop();
    }

    /**
     * Builds the activity named by the intent's explicit component, runs it through create, start
     * and resume, and then runs the main-looper work that is due. An activity that is already
     * finishing is followed, recursively, to the activity it started; if it started none, that
     * activity itself is returned.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        if (activity.isFinishing()) {
            System.out.println("== " + type.getSimpleName() + " (finished at start)");
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next == null ? activity : open(next);
        }
        return activity;
    }

    /** Taps the Close button beside the ad whose text starts with the given label. */
    private static boolean tapClose(View view, String label) {
        // The search is depth first. In each group, a TextView whose text starts with label has
        // its Close looked for among its own siblings by exact text, and a Button counts because
        // it is a TextView; otherwise the search goes down into each child. When a title row has a
        // Close button beside it, that button is clicked and performClick's result is returned,
        // and false means nothing matched.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && ((TextView) child).getText().toString().startsWith(label)) {
                    for (int j = 0; j < group.getChildCount(); j++) {
                        View close = group.getChildAt(j);
                        if (close instanceof TextView && "Close".contentEquals(((TextView) close).getText())) {
                            System.out.println("-- tap: Close (" + ((TextView) child).getText() + ")");
                            return close.performClick();
                        }
                    }
                }
                if (tapClose(child, label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the ad loads, which answer on other threads, reach the main thread. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of 20 ms looper time plus a 20 ms sleep, about 1 s of each.
        for (int i = 0; i < 50; i++) {
            idle(20);
            Thread.sleep(20);
        }
    }

    private static void idle(long millis) {
        // Runs everything due on the main looper within the next millis of its clock and moves the
        // clock forward; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // A TextView with text prints its text; other views print only when they have an id whose
        // entry name lacks android, and their children are visited either way.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + name + ": " + ((TextView) view).getText());
        } else if (view.getId() != View.NO_ID && !name.contains("android")) {
            System.out.println(indent + view.getClass().getSimpleName() + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
