package ads.loader2;

/** 请求回调 */
public interface RewardListener {

    /** 失败了 */
    void onFailed();

    /** 奖励发放回调 */
    void onReward(boolean isVerify);

}
