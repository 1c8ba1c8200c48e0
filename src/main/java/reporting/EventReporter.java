/*
 * The interface the analytics backend implements. The five-argument onEvent takes code, message,
 * source and detail in the order of AdapterError's constructor.
 */
package reporting;

import com.obvavo.core.tool.MapWrapper;

/**
 * Where the SDK's analytics events go.
 */
public interface EventReporter {
    void onEvent(String event);

    void onEvent(String event, String value);

    /**
     * An ad error under the ad type's event name.
     */
    void onEvent(String event, int code, String message, int source, String detail);

    void onEventObject(String event, MapWrapper properties);

    void init();
}
