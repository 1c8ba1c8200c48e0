package app.sync;

public final class ConfFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final AdNativeCallback owner;

   public ConfFetchContinuation(AdNativeCallback owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      Object outcome = AdNativeCallback.load(this.owner, null, null, this);
      return outcome;
   }
}
