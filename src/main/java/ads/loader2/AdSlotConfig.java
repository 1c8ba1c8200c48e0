/*
 * Holds a fixed slot number and two mutable counters, index and hits, and can be copied with
 * clone.
 */
package ads.loader2;

public final class AdSlotConfig implements Cloneable {

    public final int slot;

    public int index;
    public int hits;

    /** Creates an instance with a corresponding slot. */
    public AdSlotConfig(int slot) {
        this.slot = slot;
    }

    @Override
    public final Object clone() {
        try {
            return (AdSlotConfig) super.clone();
        } catch (CloneNotSupportedException ignore) {
        }
        // Reached only if Object.clone refuses; this copy keeps slot, but index and hits start
        // again at 0.
        return new AdSlotConfig(this.slot);
    }

}
