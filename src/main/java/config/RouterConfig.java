/*
 * One global flag shared by every reader, false until some code sets it.
 */
package config;

/**
 * The identifier readers' log switch.
 */
public final class RouterConfig {
    public static boolean routerEnabled;
}
