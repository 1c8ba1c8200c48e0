package strategy;

/**
 * Marks a listener of an ad strategy control (HotStartAdProvider).
 */
public interface StrategyListener {
}
