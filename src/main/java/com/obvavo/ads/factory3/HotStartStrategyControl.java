package com.obvavo.ads.factory3;

/**
 * The strategy control of a hot-start splash ad (the game coming back to the foreground); the
 * first commit holds it only as HotStartAdProvider's field.
 */
public final class HotStartStrategyControl {
}
