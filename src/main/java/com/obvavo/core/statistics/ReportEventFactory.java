/*
 * Builds one shared dispatcher on first use and registers an analytics reporter in it, so every
 * make call returns the same reporter. The reporter turns each event form into a name plus a
 * property map for the analytics SDK.
 */
package com.obvavo.core.statistics;

import com.obvavo.core.tool.MapWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.AnalyticsSdk;
import app.events.EventDispatcher;
import reporting.EventReporter;

/**
 * Hands out the program's one event reporter: the dispatcher, which fans each event out to its
 * listeners, the analytics SDK among them.
 */
public final class ReportEventFactory {
    private static EventDispatcher dispatcher;

    private ReportEventFactory() {
    }

    /**
     * synchronized keeps two first calls on different threads from building two dispatchers.
     */
    public static synchronized EventReporter make() {
        if (dispatcher == null) {
            dispatcher = new EventDispatcher();
            dispatcher.listeners.put("analytics", new AnalyticsReporter());
        }
        return dispatcher;
    }

    /**
     * Puts each event form into the analytics SDK as a name and its properties.
     */
    private static final class AnalyticsReporter implements EventReporter {
        @Override
        public void onEvent(String event) {
            // Passes an empty map, never null, for events without properties.
            AnalyticsSdk.track(event, new LinkedHashMap<>());
        }

        @Override
        public void onEvent(String event, String value) {
            // LinkedHashMap keeps the properties in the order they are put.
            Map<String, Object> properties = new LinkedHashMap<>();
            properties.put("value", value);
            AnalyticsSdk.track(event, properties);
        }

        @Override
        public void onEvent(String event, int code, String message, int source, String detail) {
            Map<String, Object> properties = new LinkedHashMap<>();
            properties.put("code", code);
            properties.put("message", message);
            properties.put("source", source);
            properties.put("detail", detail);
            AnalyticsSdk.track(event, properties);
        }

        @Override
        public void onEventObject(String event, MapWrapper properties) {
            // Hands on the wrapper's own backing map, not a copy.
            AnalyticsSdk.track(event, properties.getAll());
        }

        @Override
        public void init() {
        }
    }
}
