/*
 * DEFAULT, type 1, is one shared instance for every user of the companion field.
 */
package ads.loader2

/** A click strategy of a placement: the adConsume type (1..4), or one entry of its typeWeight list. */
class AdClickStrategy(val type: Int) {
    companion object {
        @JvmField
        val DEFAULT = AdClickStrategy(1)
    }
}
