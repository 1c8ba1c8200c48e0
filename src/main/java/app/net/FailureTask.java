/*
 * Error handler that passes a fixed message about a JSON format failure to a ResponseListener.
 * Kinds 0 and 1 and the default case all send the same text. It is handed to Enhance.tryCatchRun
 * so it runs when parsing or forwarding throws.
 */
package app.net;

import app.tool.ErrorHandler;

public final class FailureTask implements ErrorHandler {
   public final int kind;
   public final ResponseListener listener;

   public FailureTask(ResponseListener listener, int kind) {
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public final void onError() {
      switch (this.kind) {
         case 0:
            listener.onFailed("format network json failed");
            return;
         case 1:
            listener.onFailed("format network json failed");
            return;
         default:
            listener.onFailed("format network json failed");
      }
   }

}
