package holder;

import ads.AdSessionHost;

/**
 * The self-render adapter's holder.
 */
public class SelfRenderAdHolder extends AdSessionHost {
}
