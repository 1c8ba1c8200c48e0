package ads.loader2;

import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.jvm.functions.Function0;

/**
 * The initializers of lazily built components; kind picks what invoke builds.
 */
public final class AdComponentFactory implements Function0<Object> {
    /** The bounds a shape draws in, empty until its owner sets them. */
    public static final AdComponentFactory RECT_INITIALIZER = new AdComponentFactory(0);
    /** The smoothed fill paint a shape draws with. */
    public static final AdComponentFactory PAINT_INITIALIZER = new AdComponentFactory(1);

    public final int kind;

    public AdComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new RectF();
            default:
                return new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
