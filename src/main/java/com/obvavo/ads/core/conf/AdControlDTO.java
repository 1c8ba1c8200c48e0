/*
 * A code and value pair, both strings and possibly null, readable only through getters.
 */
package com.obvavo.ads.core.conf;

/**
 * One control of the config: a code and its value.
 */
public class AdControlDTO {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
