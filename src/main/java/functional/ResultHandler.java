/*
 * Callback that receives an AdHolder once a result is ready.
 */
package functional;

import valueholder.AdHolder;

public interface ResultHandler {
    void handle(AdHolder adHolder);
}
