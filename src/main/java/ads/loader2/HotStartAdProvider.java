/*
 * Holds an activity together with a hot-start strategy control and implements the strategy
 * listener interface. It only stores both references when constructed.
 */
package ads.loader2;

import android.app.Activity;

import com.obvavo.ads.factory3.HotStartStrategyControl;

import strategy.StrategyListener;

public final class HotStartAdProvider implements StrategyListener {

    public final Activity activity;

    public final HotStartStrategyControl strategyControl;

    public HotStartAdProvider(Activity activity, HotStartStrategyControl strategyControl) {
        this.activity = activity;
        this.strategyControl = strategyControl;
    }
}
