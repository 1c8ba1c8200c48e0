/*
 * next() may return the same channel on every call, so callers that try each channel once must
 * skip repeats themselves.
 */
package ads.loader2

import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlin.random.Random

/**
 * The weighted channel queue of an ad manager: next() picks a channel by its weight and leaves it
 * in the queue; remove takes a used channel out.
 */
open class AdSource(items: List<AdSourceItem>) {
    @JvmField
    val items: MutableList<AdSourceItem> = ArrayList(items)

    fun size(): Int = items.size

    fun next(): AdChannelGameDTO? {
        if (items.isEmpty()) return null
        // Negative weights count as zero. With weights 3, 0 and 2 the sum is 5 and pick is 0 to 4;
        // a pick of 3 leaves 0, then 0, then -2, so the third channel is chosen. When every weight
        // is zero the bound is 1, pick is 0 and no subtraction goes below zero, so the first
        // channel comes back.
        var pick = Random.nextInt(maxOf(items.sumOf { maxOf(it.weight, 0) }, 1))
        for (item in items) {
            pick -= maxOf(item.weight, 0)
            if (pick < 0) return item.dto
        }
        return items[0].dto
    }

    fun remove(dto: AdChannelGameDTO) {
        // Removes every item with an equal dto, duplicates included.
        items.removeAll { it.dto == dto }
    }
}
