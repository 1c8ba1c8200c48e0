/*
 * A read-only holder of one channel's config, with getters only. Equality and hash code use id
 * alone, so two channels with the same id but a different type, style or weight are equal and
 * collapse into one as a set element or map key.
 */
package com.obvavo.ads.core.conf;

import java.util.Objects;

/**
 * One placement (channel) of the config: its id, ad type and style, weight and click strategy.
 */
public class AdChannelGameDTO {
    private String id;
    private String adType;
    /**
     * Boxed, so it may be null. AdStyle.positionById answers null with its default.
     */
    private Integer adStyle;
    private int weight;
    private int adConsume;
    private String typeWeight;
    private boolean misTouch;
    private boolean misJudge;
    private boolean downLoad;

    public String getId() {
        return id;
    }

    public String getAdType() {
        return adType;
    }

    public Integer getAdStyle() {
        return adStyle;
    }

    public int getWeight() {
        return weight;
    }

    public int getAdConsume() {
        return adConsume;
    }

    public String getTypeWeight() {
        return typeWeight;
    }

    public boolean getMisTouch() {
        return misTouch;
    }

    public boolean isMisJudge() {
        return misJudge;
    }

    public boolean isDownLoad() {
        return downLoad;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdChannelGameDTO && Objects.equals(id, ((AdChannelGameDTO) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "AdChannelGameDTO(id=" + id + ", adType=" + adType + ", adStyle=" + adStyle + ", weight=" + weight + ")";
    }
}
