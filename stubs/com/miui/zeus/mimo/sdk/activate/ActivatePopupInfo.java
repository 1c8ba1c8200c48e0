package com.miui.zeus.mimo.sdk.activate;

/**
 * Stand-in for the ad platform's activation popup description: its title and how long it shows.
 */
public class ActivatePopupInfo {
    private final String title;
    private final long duration;

    public ActivatePopupInfo(String title, long duration) {
        this.title = title;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }
}
