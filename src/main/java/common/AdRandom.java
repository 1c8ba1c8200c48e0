/*
 * One Random instance, created when the class loads, that every caller shares.
 */
package common;

import java.util.Random;

/**
 * The random source of the layouts that pick among variants.
 */
public final class AdRandom {
    public static final Random random = new Random();

    private AdRandom() {
    }
}
