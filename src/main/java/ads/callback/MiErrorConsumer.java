package ads.callback;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import ad.bridge.AdError;
import ads.loader2.BannerAdListener;
import functional.ActionConsumer;

/**
 * Forwards an SDK AdError to the banner listener as an adapter error built from its error code,
 * SDK code and message. Kind 0 comes from onLoadFailure and kind 1 from onShowFailure, and both
 * do the same.
 */
public final class MiErrorConsumer implements ActionConsumer {
    public final int kind;
    public final BannerAdImpl owner;
    public final AdError source;

    public MiErrorConsumer(BannerAdImpl owner, AdError source, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                BannerAdListener bannerAdListener = (BannerAdListener) obj;
                AdError sdkAdError = this.source;
                bannerAdListener.onError(owner.adApi, MiAdLoader.buildXiaomiAdapterError(sdkAdError.getErrorCode(), sdkAdError.getSdkCode(), sdkAdError.getErrorMsg()));
                return;
            }
            default: {
                BannerAdListener bannerAdListener2 = (BannerAdListener) obj;
                AdError sdkAdError2 = this.source;
                bannerAdListener2.onError(owner.adApi, MiAdLoader.buildXiaomiAdapterError(sdkAdError2.getErrorCode(), sdkAdError2.getSdkCode(), sdkAdError2.getErrorMsg()));
                return;
            }
        }
    }
}
