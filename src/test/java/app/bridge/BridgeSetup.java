/*
 * The three strings passed to placement() are written twice, once as a PlacementInfo for the
 * manager and once as JSON for the channel, so both sides name the same placement. findByText is a
 * depth-first search that tests use to find views to click.
 */
package app.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavo.ads.adTools.conf.PlacementInfo;

import java.util.Collections;

import app.ads.AdManager;
import channel.BridgeChannel;

/**
 * Test setup of the bridge path: one placement in the manager's groups and in the platform's ad
 * config (as AdConfigBuilder sends it), and a view lookup by text for the user's taps.
 */
public final class BridgeSetup {
    private BridgeSetup() {
    }

    public static void placement(String group, String name, String id) {
        // Setting a singleton map leaves this group as the only one the manager holds.
        AdManager.instance().setPlacementGroups(Collections.singletonMap(group,
                Collections.singletonList(new PlacementInfo(name, "app_" + group, id))));
        // The reset precedes the sends so the new config and the init reach a cleared channel.
        BridgeChannel.reset();
        // Values are spliced into the JSON unescaped, so names and ids must not contain quotes or
        // backslashes; group inters, name inters_0 and id p-inters give sdkPlacement app_inters.
        BridgeChannel.send("setAdConfig", "{\"placementInfoList\":[{\"placementName\":\"" + name
                + "\",\"sdkPlacement\":\"app_" + group + "\",\"sdkPlacementId\":\"" + id + "\"}]}");
        BridgeChannel.send("initAds");
    }

    public static View findByText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too; the first
        // match in pre-order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when neither this view nor any descendant shows exactly the given text.
        return null;
    }
}
