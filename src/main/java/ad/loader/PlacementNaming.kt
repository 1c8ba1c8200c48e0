package ad.loader

/**
 * Naming for one ad type: placements are named [prefix] plus a running number,
 * and carry [baseName] as their base name.
 */
internal data class PlacementNaming(val prefix: String, val baseName: String)
