/*
 * Holds one link-config reply as a code, a payload of any shape and a message, readable through
 * getters only.
 */
package com.obvavo.core.linkConfTool;

import app.net.BaseJsonResponse;

/**
 * A link-config reply: code, data and message.
 */
public class LinkConf extends BaseJsonResponse {
    private int code;
    private Object data;
    private String msg;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
