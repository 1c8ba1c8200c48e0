package holder;

import ads.AdSessionHost;

/**
 * The reward video adapter's holder.
 */
public class RewardVideoAdHolder extends AdSessionHost {
}
