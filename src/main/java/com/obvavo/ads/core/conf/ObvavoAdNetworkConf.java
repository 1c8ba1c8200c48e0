/*
 * A getter-only model of the config reply. Code and message sit at the top, and the channel list,
 * controls and an untyped adConfig are nested in Data. ControlConf carries a second controls list.
 * Any part missing from the reply stays null, and code stays 0.
 */
package com.obvavo.ads.core.conf;

import java.util.List;

import app.net.BaseJsonResponse;

/**
 * The config server's reply: code, message, the ad config (channels, controls, adConfig) and the
 * control config.
 */
public class ObvavoAdNetworkConf extends BaseJsonResponse {
    private int code;
    private String message;
    private Data data;
    private ControlConf controlConf;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public ControlConf getControlConf() {
        return controlConf;
    }

    /**
     * Static nested, so it can be created without an enclosing reply instance; the same holds for
     * ControlConf.
     */
    public static class Data {
        private List<AdChannelGameDTO> adChannelGames;
        private List<AdControlDTO> controls;
        private Object adConfig;

        public List<AdChannelGameDTO> getAdChannelGames() {
            return adChannelGames;
        }

        public List<AdControlDTO> getControls() {
            return controls;
        }

        public Object getAdConfig() {
            return adConfig;
        }
    }

    public static class ControlConf {
        private List<AdControlDTO> controls;

        public List<AdControlDTO> getControls() {
            return controls;
        }
    }
}
