/*
 * An immutable pair of a status code and the OAID, both fixed in the constructor.
 */
package oaidresult;

/**
 * The outcome of one OAID read: code 0 with the id, -1 when no source is supported, else the
 * source's failure status (4: read but unusable).
 */
public final class OaidResult {
    public final int code;
    public final String oaid;

    public OaidResult(int code, String oaid) {
        this.code = code;
        this.oaid = oaid;
    }
}
