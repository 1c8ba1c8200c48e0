/*
 * One Function0 class stands in for six lazy initializers told apart by kind, so lazy holders can
 * share these constants instead of a lambda each. Every invoke builds a new object, except the
 * logger, which Logger.getLogger looks up by name, so all callers share the same one.
 */
package ads.loader2;

import android.graphics.Paint;
import android.graphics.RectF;

import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializers of the SDK's shared parts; invoke() builds the part of its kind.
 */
public final class AdComponentFactory implements Function0<Object> {
    /** The bounds a shape draws in, empty until its owner sets them. */
    public static final AdComponentFactory RECT_INITIALIZER = new AdComponentFactory(0);
    /** The smoothed fill paint a shape draws with. */
    public static final AdComponentFactory PAINT_INITIALIZER = new AdComponentFactory(1);
    /** The event dispatcher's logger. */
    public static final AdComponentFactory LOGGER_INITIALIZER = new AdComponentFactory(2);
    /** The ad-space config and report manager, ads.loader2.AdManager. */
    public static final AdComponentFactory AD_MANAGER_INITIALIZER = new AdComponentFactory(3);
    /** The switch strategy cache. */
    public static final AdComponentFactory SWITCH_CACHE_INITIALIZER = new AdComponentFactory(4);
    /** The device environment checker. */
    public static final AdComponentFactory ENV_CHECKER_INITIALIZER = new AdComponentFactory(5);

    public final int kind;

    /**
     * Any int is accepted; kinds outside 0 to 5 build the logger.
     */
    public AdComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // A new RectF has all four edges at zero, the empty bounds.
                return new RectF();
            case 1:
                // ANTI_ALIAS_FLAG is the smoothing the paint's doc promises.
                return new Paint(Paint.ANTI_ALIAS_FLAG);
            case 3:
                return new AdManager();
            case 4:
                return new AdSwitchCache();
            case 5:
                return new EnvChecker();
            // The default branch serves kind 2 and every unknown kind.
            default:
                // 2: the event dispatcher's logger.
                return Logger.getLogger("EventDispatcher");
        }
    }
}
