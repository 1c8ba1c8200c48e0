/*
 * Receives the OaidResult of one finished OAID read.
 */
package oaidresult;

public interface ReadFinishListener {
    void onReadFinish(OaidResult result);
}
