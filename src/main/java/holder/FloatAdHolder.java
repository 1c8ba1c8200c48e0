package holder;

import ads.AdSessionHost;

/**
 * The float icon adapter's holder.
 */
public class FloatAdHolder extends AdSessionHost {
}
