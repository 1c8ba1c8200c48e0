package holder;

import ads.AdSessionHost;

/**
 * The interstitial adapter's holder.
 */
public class InterAdConfig extends AdSessionHost {
}
