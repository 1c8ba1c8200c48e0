package holder;

import ads.AdSessionHost;

/**
 * The banner adapter's holder.
 */
public class BannerAdHolder extends AdSessionHost {
}
