/*
 * Abstract base for JSON response types that adds nothing to TaggedResponse.
 */
package app.net;

public abstract class BaseJsonResponse extends TaggedResponse {
}
