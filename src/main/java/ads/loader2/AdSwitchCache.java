/*
 * Caches weighted random strategies that decide boolean switches and string values per key, plus
 * on/off flags per AdType. A getter builds a WeightedStrategy the first time it sees a key and
 * records the conf source tag that ObvavoAdConfSyncManager reports at that moment. It reuses that
 * strategy afterwards and rebuilds it only when the recorded tag is not 3 and the current one is.
 * Each picked value is also stored in boolResults or stringResults.
 */
package ads.loader2;

import com.obvavo.ads.AdType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdSwitchCache {
    public final LinkedHashMap adTypeSwitches;
    /**
     * Boolean strategies per key. sourceTags holds the conf source tag each one was built under,
     * and stringSourceTags does the same for intStrategies.
     */
    public final LinkedHashMap boolStrategies;
    public final LinkedHashMap sourceTags;
    public final LinkedHashMap intStrategies;
    public final LinkedHashMap stringSourceTags;
    public final LinkedHashMap boolResults;
    public final LinkedHashMap stringResults;
    /**
     * Built on first access from AdComponentFactory.SWITCH_CACHE_INITIALIZER, and LazyKt.lazy
     * synchronizes that creation by default.
     */
    public static final Lazy DEFAULT_LAZY = LazyKt.lazy(AdComponentFactory.SWITCH_CACHE_INITIALIZER);

       public AdSwitchCache() {
           new LinkedHashMap();
           new LinkedHashMap();
           new LinkedHashMap();
           new LinkedHashMap();
           new LinkedHashMap();
           adTypeSwitches = new LinkedHashMap();
           boolStrategies = new LinkedHashMap();
           sourceTags = new LinkedHashMap();
           stringSourceTags = new LinkedHashMap();
           intStrategies = new LinkedHashMap();
           boolResults = new LinkedHashMap();
           stringResults = new LinkedHashMap();
    }

    /**
     * A null adType, or one with no stored flag, counts as enabled.
     */
    public final boolean isEnabled(AdType adType) {
        if (adType != null) {
            Boolean t = (Boolean) this.adTypeSwitches.get(adType);
            if (t != null) {
                return (Boolean) t;
            }
        }

        return true;
    }

    /**
     * ratio is read only when a strategy is built. Later calls for the same key reuse that
     * strategy and ignore a new ratio until the tag-3 rebuild. A null key throws
     * NullPointerException.
     */
    public final boolean getBooleanSwitch(int ratio, String key) {
        Intrinsics.checkNotNull(key);
        if (ratio > 100) {
            ratio = 100;
        }

        Number sourceTag = (Integer) sourceTags.get(key);
        if (sourceTag != null) {
            sourceTag.intValue();
            ObvavoAdConfSyncManager.getInstance().readConfSourceTag();

            Objects.toString(sourceTags.get(key));

            // Rebuild the strategy once the conf source tag has become 3
            Integer currentTag = (Integer)sourceTags.get(key);
            if ((currentTag == null || currentTag != 3) &&
                    ObvavoAdConfSyncManager.getInstance().readConfSourceTag() == 3) {
                boolStrategies.put(key, randomRatioStrategy(ratio));
                sourceTags.put(key, 3);
            }
        }

        WeightedStrategy strategy = (WeightedStrategy)boolStrategies.get(key);
        if (strategy == null) {
            strategy = randomRatioStrategy(ratio);
            boolStrategies.put(key, strategy);

            // Recording the tag here lets a later call notice the change to 3. Once 3 is stored,
            // the strategy for that key is never rebuilt.
            sourceTags.put(key, ObvavoAdConfSyncManager.getInstance().readConfSourceTag());
        }

        Boolean t = (Boolean)strategy.pick();
        boolean boolResult = t != null ? t : true;
        boolResults.put(key, boolResult);
        return boolResult;
    }

    /**
     * sourceValue maps each candidate value to its integer weight. Like ratio above, it is read
     * only when the strategy is built or rebuilt.
     */
    public final String getStrategyValue(String key, LinkedHashMap sourceValue) {
        Integer sourceTag = (Integer) stringSourceTags.get(key);
        if (sourceTag != null) {
            sourceTag.intValue();
            ObvavoAdConfSyncManager.getInstance().readConfSourceTag();


            Objects.toString(stringSourceTags.get(key));


            // Rebuild the strategy once the conf source tag has become 3
            Integer currentTag = (Integer)stringSourceTags.get(key);

            if ((currentTag == null || currentTag != 3) &&
                    ObvavoAdConfSyncManager.getInstance().readConfSourceTag() == 3) {
                intStrategies.put(key, buildStrategy(sourceValue));
                stringSourceTags.put(key, 3);
            }
        }

        WeightedStrategy target = (WeightedStrategy) intStrategies.get(key);
        if (target == null) {
            target = buildStrategy(sourceValue);
            intStrategies.put(key, target);

            stringSourceTags.put(key, ObvavoAdConfSyncManager.getInstance().readConfSourceTag());
        }

        // String.valueOf turns a null pick into the text null instead of returning null.
        String value = String.valueOf(target.pick());
        stringResults.put(key, value);
        return value;
    }

    /**
     * Entries follow the map's insertion order. Every weight must be a Number: a null weight
     * throws NullPointerException and any other type throws ClassCastException. Example: {a=2,
     * b=8} gives (a, 2) and (b, 8), and an empty map gives no entries.
     */
    public static WeightedStrategy buildStrategy(LinkedHashMap sourceValue) {
        ArrayList entries = new ArrayList();

        Iterator entryIterator = sourceValue.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            Object key = entry.getKey();
            int weight = ((Number)entry.getValue()).intValue();
            entries.add(new WeightedEntry(key, weight));
        }

        WeightedStrategy strategy = new WeightedStrategy(entries);

        Objects.toString(strategy.entries);

        return strategy;
    }

    /**
     * getBooleanSwitch caps only the top, but this method clamps ratio to 0..100 so neither weight
     * goes negative. Example: ratio 30 gives true 70 and false 30, while ratio -5 becomes 0,
     * giving true 100 and false 0.
     */
    public static WeightedStrategy randomRatioStrategy(int ratio) {
        if (ratio > 100) {
               ratio = 100;
        }

        if (ratio < 0) {
               ratio = 0;
        }

        // true is weighted by 100 - ratio, false by ratio
        ArrayList entries = new ArrayList();
        List weightList = Arrays.asList(new Integer[]{100 - ratio, ratio});
        Intrinsics.checkNotNull(weightList);
        Boolean value = Boolean.TRUE;
        entries.add(new WeightedEntry(value, ((Number)weightList.get(0)).intValue()));
        value = Boolean.FALSE;
        entries.add(new WeightedEntry(value, ((Number)weightList.get(1)).intValue()));

        WeightedStrategy strategy = new WeightedStrategy(entries);

        Objects.toString(strategy.entries);

        return strategy;
    }
}
