package ads.loader2

import com.obvavo.ads.core.conf.AdChannelGameDTO

/** One channel of an AdSource and its weight. */
class AdSourceItem(@JvmField val dto: AdChannelGameDTO, @JvmField val weight: Int)
