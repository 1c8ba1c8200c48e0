package ads.loader2;

/** 广告状态回调 */
public interface AdStateCallback {

    /** 失败了 */
    void onFailed();

    /** 关闭 */
    void onClosed();

}
