package ads.loader2;

public final class LoadContinuation extends y2.c {

    public final AdManager owner;
    public int label;
    public Object result;

    public LoadContinuation(AdManager adManager, w2.e continuation) {
        super(continuation);
        this.owner = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchAdConf = owner.fetchAdConf(null, this);
        // The suspend marker is passed straight up; any other result is wrapped in t2.h_2.
        if (fetchAdConf == x2.a_2.COROUTINE_SUSPENDED) {
            return fetchAdConf;
        }
        return new t2.h_2(fetchAdConf);
    }

}
