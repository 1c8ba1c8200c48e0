package ads.loader2;

import ads.NativeIconAdWrapper;
import kotlinx.coroutines.CoroutineScope;

// ~ 不显示
public final class ShowAdCoroutine extends y2.h_2 implements d3.p_2 {

    public final NativeIconAdWrapper ad;

    public ShowAdCoroutine(NativeIconAdWrapper ad, w2.e continuation) {
        super(2, continuation);
        this.ad = ad;
    }

    /**
     * Hides the ad only if it is currently shown; otherwise does nothing.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        k1.b.O(obj);
        NativeIconAdWrapper ad = this.ad;
        if (ad.isShow()) {
            ad.hide();
        }
        return t2.k_2.a;
    }

    @Override
    public final w2.e create(Object obj, w2.e completion) {
        return new ShowAdCoroutine(ad, completion);
    }

    /**
     * Runs the body on a fresh copy and always returns t2.k_2.a, whatever the body returns.
     */
    @Override
    public final Object invoke(Object o, Object v) {
        ShowAdCoroutine coroutine = (ShowAdCoroutine) create((CoroutineScope) o, (w2.e) v);
        t2.k_2 r = t2.k_2.a;
        coroutine.invokeSuspend(r);
        return r;
    }

}
