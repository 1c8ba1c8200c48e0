/*
 * Receives either a failure message or a parsed result for a request.
 */
package app.net;

public interface ResponseListener {
   void onFailed(String message);

   void onSuccess(Object result);
}
