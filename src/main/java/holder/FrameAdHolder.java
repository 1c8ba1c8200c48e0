package holder;

import ads.AdSessionHost;

/**
 * The splash adapter's holder.
 */
public class FrameAdHolder extends AdSessionHost {
}
