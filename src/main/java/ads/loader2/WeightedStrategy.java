/*
 * Draws a random number below the sum of the non-negative weights, then subtracts each entry's
 * weight until the draw goes negative.
 */
package ads.loader2;

import java.util.List;
import java.util.Random;

/** A weighted strategy: pick() returns one value, each with the chance of its weight. */
public final class WeightedStrategy {
    private static final Random RANDOM = new Random();
    public final List<WeightedEntry> entries;

    public WeightedStrategy(List<WeightedEntry> entries) {
        this.entries = entries;
    }

    public Object pick() {
        int total = 0;
        for (WeightedEntry entry : entries) {
            total += Math.max(entry.weight, 0);
        }
        // No entries, or only zero or negative weights, give null.
        if (total == 0) {
            return null;
        }
        // For example, weights 2, 0 and 3 give a total of 5. Draws 0 and 1 pick the first entry,
        // draws 2 to 4 the third, and the zero-weight entry is never picked.
        int pick = RANDOM.nextInt(total);
        for (WeightedEntry entry : entries) {
            pick -= Math.max(entry.weight, 0);
            if (pick < 0) {
                return entry.value;
            }
        }
        return null;
    }
}
