/*
 * Callback with a single method that takes a value of any type.
 */
package app.net;

public interface SimpleCallback {
	void call(Object value);
}
