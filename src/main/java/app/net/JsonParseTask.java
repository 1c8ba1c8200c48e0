/*
 * Task that parses the body with the client's Gson into targetClass, copies the request tag onto
 * the result and hands it to onSuccess. A bad cast, malformed JSON or an exception from the
 * listener all propagate to whatever runs the task. Every kind follows the same steps.
 */
package app.net;

import okhttp3.Call;

import app.tool.ThrowingRunnable;

public final class JsonParseTask implements ThrowingRunnable {
   public final int kind;
   public final JsonCallback callback;
   public final String body;
   public final Class targetClass;
   public final Call call;
   public final ResponseListener listener;

   public JsonParseTask(JsonCallback callback, String body, Class targetClass, Call call, ResponseListener listener, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.body = body;
      this.targetClass = targetClass;
      this.call = call;
      this.listener = listener;
   }

   @Override
   public final void run() {
      TaggedResponse response;
      switch (this.kind) {
         case 0:
            response = (TaggedResponse) this.callback.client.gson.fromJson(this.body, this.targetClass);
            response.setTag(this.call.request().tag());
            this.listener.onSuccess(response);
            return;
         default:
            response = (TaggedResponse) this.callback.client.gson.fromJson(this.body, this.targetClass);
            response.setTag(this.call.request().tag());
            this.listener.onSuccess(response);
      }
   }

}
