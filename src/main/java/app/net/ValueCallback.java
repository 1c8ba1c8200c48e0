/*
 * Adapter that checks the incoming value with Utils.throwIfNotNull and then passes a fixed result
 * chosen by kind to the delegate. Kind 1 sends 2, kind 4 sends true, and every other kind sends
 * -1. The incoming value itself is never passed on.
 */
package app.net;

import app.core.Utils;

public final class ValueCallback implements SimpleCallback {
   public final int kind;
   public final SimpleCallback delegate;

   public ValueCallback(SimpleCallback delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final void call(Object value) {
      // A single boxed -1 is shared by kinds 0, 2, 3 and the default case.
      Integer failure = -1;
      switch (this.kind) {
         case 0:
            Utils.throwIfNotNull(value);
            delegate.call(failure);
            return;
         case 1:
            Utils.throwIfNotNull(value);
            delegate.call(2);
            return;
         case 2:
            Utils.throwIfNotNull(value);
            delegate.call(failure);
            return;
         case 3:
            Utils.throwIfNotNull(value);
            delegate.call(failure);
            return;
         case 4:
            Utils.throwIfNotNull(value);
            delegate.call(Boolean.TRUE);
            return;
         default:
            Utils.throwIfNotNull(value);
            delegate.call(failure);
      }
   }

}
