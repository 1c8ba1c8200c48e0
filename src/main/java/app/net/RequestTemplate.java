/*
 * Abstract sender that takes a URL, a body string and a ValueCallback for the outcome.
 */
package app.net;

public abstract class RequestTemplate {
	public abstract void send(String url, String body, ValueCallback callback);
}
