package ads.loader2;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final AdManager owner;
    public int label;
    public Object result;

    public LoadContinuation(AdManager adManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchAdConf = owner.fetchAdConf(null, this);
        // The suspend marker is passed straight up; any other result is returned as it is.
        if (fetchAdConf == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchAdConf;
        }
        return fetchAdConf;
    }

}
