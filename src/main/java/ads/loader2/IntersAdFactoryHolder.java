/*
 * Gives access to the shared IntersAdFactory instance through getInstance.
 */
package ads.loader2;

import com.obvavo.ads.factory3.IntersAdFactory;

public final class IntersAdFactoryHolder {
    public static IntersAdFactory getIntersAdFactory() {
        return IntersAdFactory.getInstance();
    }
}
