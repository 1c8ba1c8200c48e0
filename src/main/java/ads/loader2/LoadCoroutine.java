package ads.loader2;

import android.app.Activity;

public final class LoadCoroutine extends y2.c {

    public final FloatAdPreloader owner;
    public Object result;
    public FloatAdPreloader loader;
    public Activity activity;
    public int label;

    public LoadCoroutine(FloatAdPreloader factory, w2.e continuation) {
        super(continuation);
        this.owner = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FloatAdPreloader.loadNativeFloatAd(owner, null, this);
    }

}
