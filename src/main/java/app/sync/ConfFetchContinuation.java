package app.sync;

public final class ConfFetchContinuation extends y2.c {
   public Object result;
   public int label;
   public final AdNativeCallback owner;

   public ConfFetchContinuation(AdNativeCallback owner, w2.e completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      Object outcome = AdNativeCallback.load(this.owner, null, null, this);
      return outcome == x2.a_2.COROUTINE_SUSPENDED ? outcome : new t2.h_2(outcome);
   }
}
