/*
 * Static access point that hands back the ObvavoAds instance from its own getInstance.
 */
package ads;

import com.obvavo.ads.ObvavoAds;

public final class ObvavoAdsProvider {
    public static ObvavoAds getInstance() {
        return ObvavoAds.getInstance();
    }
}
