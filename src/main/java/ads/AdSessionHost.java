/*
 * Gives each session its own AdHolder, created with the object and never replaced.
 */
package ads;

import valueholder.AdHolder;

/**
 * The per-format holder an adapter session carries: its slot holds the app listener.
 */
public class AdSessionHost {
    public final AdHolder holder = new AdHolder();
}
