/*
 * Consumer that runs a ViewCallback of kind 14 with the dispatched listener and the stored text.
 * It runs under Enhance.tryCatchRun, and a throw is reported through FailureTask kind 2 as the
 * JSON format failure message.
 */
package app.net;

import com.obvavo.core.tool.Enhance;

import java.util.concurrent.ConcurrentHashMap;

import ads.layout.ViewCallback;
import functional.ActionConsumer;
import app.tool.AdRepository;
import app.tool.ErrorHandler;

public final class ResultForwarder implements ActionConsumer, ErrorHandler {
  public final String text;

  public ResultForwarder(String text) {
    this.text = text;
  }

  @Override
  public final void accept(Object value) {
    ResponseListener listener = (ResponseListener) value;
    Enhance.tryCatchRun(new ViewCallback(14, listener, this.text), new FailureTask(listener, 2));
  }

  @Override
  public final void onError() {
    // only touches the shared repository map
    ConcurrentHashMap entries = AdRepository.entries;
  }
}
