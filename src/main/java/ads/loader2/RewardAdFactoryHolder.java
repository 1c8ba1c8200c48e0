/*
 * Gives static access to the RewardAdFactory returned by RewardAdFactory.getInstance().
 */
package ads.loader2;

import com.obvavo.ads.factory3.RewardAdFactory;

public final class RewardAdFactoryHolder {

    public static RewardAdFactory getRewardAdFactory() {
        return RewardAdFactory.getInstance();
    }

}
