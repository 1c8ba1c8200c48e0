/*
 * Acts as a predicate on ad games, returning false for any game whose id appears among the
 * excluded games and true otherwise.
 */
package ads.loader2

import com.obvavo.ads.core.conf.AdChannelGameDTO

class ExcludeGamesFilter(
    private val excludedGames: List<AdChannelGameDTO>,
    private val mode: Int
) : (AdChannelGameDTO) -> Boolean {
    override operator fun invoke(dto: AdChannelGameDTO): Boolean = isNotExcluded(dto)

    fun isNotExcluded(dto: AdChannelGameDTO): Boolean {
        return !excludedGames.map { it.id }.contains(dto.id)
    }
}
