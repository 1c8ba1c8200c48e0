/*
 * Receives OkHttp results for HttpClient requests. On a transport failure it passes the
 * IOException message to the held listener if one is still present. On a response it reads the
 * whole body on the OkHttp thread and dispatches a JsonResultConsumer through the holder. The
 * consumer carries the same kind so it picks the matching parsing path.
 */
package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import valueholder.AdHolder;

public final class JsonCallback implements Callback {
   public final int kind;
   public final AdHolder holder;
   public final Class targetClass;
   public final HttpClient client;

   public JsonCallback(HttpClient client, AdHolder holder, Class targetClass, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.targetClass = targetClass;
      this.client = client;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      Object listener = holder.value;
      if (listener != null) {
         ((ResponseListener) listener).onFailed(e.getMessage());
      }
   }

   @Override
   public final void onResponse(Call call, Response response) throws IOException {
      String body;
      switch (this.kind) {
         case 0:
            // The status code is not checked, so error replies are also read and parsed. All three
            // branches differ only in the kind they pass along.
            body = response.body().string();
            holder.dispatch(new JsonResultConsumer(this, body, this.targetClass, call, 0));
            return;
         case 1:
            body = response.body().string();
            holder.dispatch(new JsonResultConsumer(this, body, this.targetClass, call, 1));
            return;
         default:
            body = response.body().string();
            holder.dispatch(new JsonResultConsumer(this, body, this.targetClass, call, 2));
      }
   }

}
