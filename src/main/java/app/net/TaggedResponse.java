/*
 * Lets each parsed reply keep a tag of any type; transient keeps the tag out of serialized form.
 */
package app.net;

/**
 * The base of the JSON replies that HttpClient parses: each reply is given the tag of its request.
 */
public abstract class TaggedResponse {
    private transient Object tag;

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
