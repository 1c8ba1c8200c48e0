package ads.loader2;

import kotlin.jvm.functions.Function0;

/**
 * The initializers of the program's lazy singletons; invoke() builds the one of its kind.
 */
public final class AdComponentFactory implements Function0<Object> {
    public static final AdComponentFactory INSTANCE = new AdComponentFactory(0);
    public static final AdComponentFactory INSTANCE_INITIALIZER = new AdComponentFactory(1);
    public static final AdComponentFactory LAZY_INIT = new AdComponentFactory(2);

    public final int kind;

    public AdComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new AdManager();
            case 1:
                return new AdSwitchCache();
            default:
                return new EnvChecker();
        }
    }
}
