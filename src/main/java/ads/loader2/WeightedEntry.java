/*
 * An immutable value and integer weight pair that prints as value=weight, for example "a=3".
 */
package ads.loader2;

/** One value of a weighted strategy and its weight. */
public final class WeightedEntry {
    public final Object value;
    public final int weight;

    public WeightedEntry(Object value, int weight) {
        this.value = value;
        this.weight = weight;
    }

    @Override
    public String toString() {
        return value + "=" + weight;
    }
}
