/*
 * Not a subtype of AdListener: it repeats the loaded, clicked and error events and adds closed,
 * reward and show failure, all empty by default.
 */
package listener;

import adcore.AdapterError;
import ads.AdApi;

/**
 * The reward video's listener.
 */
public interface RewardAdEventListener {
    default void onAdLoaded(AdApi adApi) {
    }

    default void onAdClicked(AdApi adApi) {
    }

    default void onAdClosed(AdApi adApi) {
    }

    default void onRewardEarned(AdApi adApi) {
    }

    default void onError(AdApi adApi, AdapterError error) {
    }

    default void onShowFailed(AdApi adApi, AdapterError error) {
    }
}
