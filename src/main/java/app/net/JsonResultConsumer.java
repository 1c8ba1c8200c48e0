/*
 * Receives the listener from the AdHolder dispatch and parses the stored body for it. Kinds 0 and
 * 1 run a JsonParseTask under Enhance.tryCatchRun with a matching FailureTask. The default kind
 * does the same work inline in a try/catch. The callback is always cast to JsonCallback, so other
 * Callback types fail here.
 */
package app.net;

import com.obvavo.core.tool.Enhance;

import okhttp3.Call;
import okhttp3.Callback;

import functional.ActionConsumer;

public final class JsonResultConsumer implements ActionConsumer {
  public final int kind;
  public final Callback callback;
  public final String body;
  public final Class targetClass;
  public final Call call;

  public JsonResultConsumer(final Callback callback, final String body, final Class targetClass, final Call call, final int kind) {
    this.kind = kind;
    this.callback = callback;
    this.body = body;
    this.targetClass = targetClass;
    this.call = call;
  }

  @Override
  public final void accept(Object value) {
    JsonCallback jsonCallback;
    ResponseListener listener;
    switch (this.kind) {
      case 0:
        jsonCallback = (JsonCallback) this.callback;
        listener = (ResponseListener) value;
        Enhance.tryCatchRun(new JsonParseTask(jsonCallback, this.body, this.targetClass, this.call, listener, 0), new FailureTask(listener, 0));
        return;
      case 1:
        jsonCallback = (JsonCallback) this.callback;
        listener = (ResponseListener) value;
        Enhance.tryCatchRun(new JsonParseTask(jsonCallback, this.body, this.targetClass, this.call, listener, 1), new FailureTask(listener, 1));
        return;
      default:
        jsonCallback = (JsonCallback) this.callback;
        listener = (ResponseListener) value;

        try {
          TaggedResponse response = (TaggedResponse) jsonCallback.client.gson.fromJson(this.body, this.targetClass);
          response.setTag(this.call.request().tag());
          listener.onSuccess(response);
        } catch (Throwable e) {
          listener.onFailed("format network json failed");
        }
    }
  }
}
