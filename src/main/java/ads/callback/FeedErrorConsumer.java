package ads.callback;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import ad.bridge.AdError;
import functional.ActionConsumer;
import listener.AdListener;
import listener.AdListener2;

/**
 * Feed version of the error consumer. It forwards the SDK error to an AdListener2 as an adapter
 * error built from its error code, SDK code and message. Kind 0 comes from onLoadFailure and kind
 * 1 from onShowFailure, and both do the same.
 */
public final class FeedErrorConsumer implements ActionConsumer {
    public final int kind;
    public final FeedAd owner;
    public final AdError source;

    public FeedErrorConsumer(FeedAd owner, AdError source, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                AdListener bannerAdListener = (AdListener2) obj;
                AdError sdkAdError = this.source;
                bannerAdListener.onError(owner.adApi, MiAdLoader.buildXiaomiAdapterError(sdkAdError.getErrorCode(), sdkAdError.getSdkCode(), sdkAdError.getErrorMsg()));
                return;
            }
            default: {
                AdListener bannerAdListener2 = (AdListener2) obj;
                AdError sdkAdError2 = this.source;
                bannerAdListener2.onError(owner.adApi, MiAdLoader.buildXiaomiAdapterError(sdkAdError2.getErrorCode(), sdkAdError2.getSdkCode(), sdkAdError2.getErrorMsg()));
                return;
            }
        }
    }
}
