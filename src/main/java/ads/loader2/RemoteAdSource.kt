/*
 * An AdSource over the given items that also carries a second, initially empty list.
 */
package ads.loader2

/**
 * The channels fetched per ad type from the config server, with a backup of the last fetch.
 */
class RemoteAdSource(items: List<AdSourceItem>) : AdSource(items) {
    @JvmField
    val backupItems: MutableList<AdSourceItem> = ArrayList()
}
