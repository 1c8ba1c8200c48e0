/*
 * Kotlin coroutine state for ConfFetcher.load. When resumed, it stores the result, sets the top
 * bit of label, and re-enters load with itself so the function carries on from the state it saved.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfFetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ConfFetcher owner;

   public ConfFetchContinuation(ConfFetcher owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Setting the sign bit marks the continuation as resumed, so load reuses this object and
      // subtracts the flag instead of creating a new continuation.
      this.label |= Integer.MIN_VALUE;
      return ConfFetcher.load(this.owner, null, null, this);
   }
}
