package com.obvavo.ads.factory3;

/**
 * The strategy control of a hot-start splash ad (the game coming back to the foreground). It has
 * no members: HotStartAdProvider only keeps one as its field.
 */
public final class HotStartStrategyControl {
}
