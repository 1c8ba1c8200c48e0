/*
 * Tests the ObvavoAds facade's timing rules and hooks. These cover per-placement cooldowns on the
 * shadowed SystemClock, and the no-operation timer that TouchEventReceiver starts on touch-up and
 * stops on touch-down. They also cover the touch records taken from the game activity and the
 * forwarding of events to AnalyticsSdk. The first two tests build their own ObvavoAds and step
 * Robolectric's clocks across the exact limits. The last two use the shared instance that
 * GameCoreActivity sets up.
 */
package com.obvavo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.tool.MapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.TouchEventReceiver;
import analytics.AnalyticsSdk;
import motionevent.MotionEventRecord;

@RunWith(RobolectricTestRunner.class)
public class ObvavoAdsTest {

    @Test
    public void cooldownIsPerPlacementAndRecordedOnlyWhenAsked() {
        // A private instance keeps the cooldown records of other tests out.
        ObvavoAds ads = new ObvavoAds();
        // autoRecord off: asking leaves no trace.
        assertFalse(ads.checkSingleAdInCD(AdType.BANNER_AD, "b1", false));
        assertFalse(ads.checkSingleAdInCD(AdType.BANNER_AD, "b1", false));
        // A recorded show puts that placement, and only that one, in cooldown.
        assertFalse(ads.checkSingleAdInCD(AdType.BANNER_AD, "b1", true));
        assertTrue(ads.checkSingleAdInCD(AdType.BANNER_AD, "b1", false));
        assertFalse(ads.checkSingleAdInCD(AdType.BANNER_AD, "b2", false));
        // b1 is still cooling down 1 ms short of SINGLE_AD_CD_MILLIS and free at exactly that
        // span, so a placement is in cooldown while less than SINGLE_AD_CD_MILLIS has passed since
        // its recorded show.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ObvavoAds.SINGLE_AD_CD_MILLIS - 1));
        assertTrue(ads.checkSingleAdInCD(AdType.BANNER_AD, "b1", false));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(ads.checkSingleAdInCD(AdType.BANNER_AD, "b1", false));
    }

    @Test
    public void noOperationTimerFiresAfterTheQuietTimeAndTouchDownStopsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<int[]> calls = new ArrayList<>();
        // The override catches the timer's firing instead of showing an ad, and keeps each call's
        // position and retry count.
        ObvavoAds ads = new ObvavoAds() {
            @Override
            public void showNoOperationAd(Activity a, int position, int retries) {
                assertSame(activity, a);
                calls.add(new int[]{position, retries});
            }
        };
        // The timer's target activity is given directly here.
        ads.mActivity = activity;
        TouchEventReceiver receiver = new TouchEventReceiver(ads);

        // A touch-up intent starts the quiet-time timer.
        receiver.onReceive(activity, new Intent("touchEventUp"));
        // One millisecond short of NO_OPERATION_MILLIS nothing fires; the next millisecond fires
        // it exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ObvavoAds.NO_OPERATION_MILLIS - 1));
        assertEquals(0, calls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, calls.size());
        // The firing asks for the rewarded-video position with the full NO_OPERATION_RETRIES
        // count.
        assertEquals(AdType.REWARD_VIDEO_AD.getId(), calls.get(0)[0]);
        assertEquals(ObvavoAds.NO_OPERATION_RETRIES, calls.get(0)[1]);

        receiver.onReceive(activity, new Intent("touchEventUp"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ObvavoAds.NO_OPERATION_MILLIS / 2));
        // A touch-down halfway through cancels the pending timer, so no second call arrives even
        // twice the quiet time later.
        receiver.onReceive(activity, new Intent("touchEventDown"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ObvavoAds.NO_OPERATION_MILLIS * 2));
        assertEquals(1, calls.size());
    }

    @Test
    public void touchesOfTheGameScreenReachTheFacade() throws Exception {
        // Building GameCoreActivity makes it the shared facade's mActivity, as the next line
        // checks.
        GameCoreActivity activity = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        ObvavoAds ads = ObvavoAds.getInstance();
        assertSame(activity, ads.mActivity);
        // noOperationTask is private, so reflection is used to see whether a timer is pending.
        Field timer = ObvavoAds.class.getDeclaredField("noOperationTask");
        timer.setAccessible(true);
        ads.startNoOperatorTimer(activity);
        // Kept to show below that the touch-up created a new task rather than reviving this one.
        Object running = timer.get(ads);
        // Counted before the touches because the shared instance may already hold records.
        int before = ads.motionEventRecords.size();
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; this down
        // clears the pending task.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0));
        // Idling delivers whatever the dispatch posted to the main looper before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(timer.get(ads));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_UP, 12f, 34f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // the touch-up started the quiet time again
        assertNotNull(timer.get(ads));
        assertNotSame(running, timer.get(ads));
        // Both the down and the up are recorded, and the last record carries the up's coordinates
        // and its event time of now + 5.
        assertEquals(before + 2, ads.motionEventRecords.size());
        MotionEventRecord up = ads.motionEventRecords.get(ads.motionEventRecords.size() - 1);
        assertEquals(12f, up.eventX, 0f);
        assertEquals(34f, up.eventY, 0f);
        assertEquals(now + 5, up.eventTime);
    }

    @Test
    public void onEventObjectReachesTheAnalyticsSdk() {
        // Cleared first so that exactly one event can be expected.
        AnalyticsSdk.clear();
        ObvavoAds.getInstance().onEventObject("ad_action_report", MapWrapper.create().put("result", "adId:7"));
        List<AnalyticsSdk.Event> events = AnalyticsSdk.events();
        assertEquals(1, events.size());
        assertEquals("ad_action_report", events.get(0).name);
        assertEquals("adId:7", events.get(0).properties.get("result"));
    }
}
