package androidx.recyclerview.widget;

/**
 * Stand-in for androidx recyclerview (Google's Maven only): only app.core.Utils' unused
 * appendExceptionLabel names it, for the label a failing list adds to its error messages.
 */
public class RecyclerView {
    /**
     * The androidx exceptionLabel also names the adapter, the layout manager and the context; this
     * stub gives only a space and toString.
     */
    public String exceptionLabel() {
        return " " + this;
    }
}
