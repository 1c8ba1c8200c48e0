/*
 * A source that says whether it can supply an OAID, and returns it.
 */
package provider;

public interface OaidProvider {
    boolean isSupported();

    String getOaid();
}
