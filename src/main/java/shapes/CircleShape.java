/*
 * Draws one circle inside a lazily created bounds rectangle using a lazily created paint. The
 * center is pulled toward the top-left by offsetRatio, and the radius is radiusRatio times half
 * the bounds width. The rotation and matrix fields are there for subclasses that turn the canvas
 * before calling draw.
 */
package shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import ads.loader2.AdComponentFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class CircleShape {
    public final Lazy bounds;
    public final Lazy paint;
    public float offsetRatio;
    public float radiusRatio;
    public final Matrix matrix;
    public float rotation;

    public CircleShape(Context context) {
        // Both the rectangle and the paint are made on first use through the factory's
        // initializers, not in the constructor.
        this.bounds = LazyKt.lazy(AdComponentFactory.RECT_INITIALIZER);
        this.paint = LazyKt.lazy(AdComponentFactory.PAINT_INITIALIZER);
        // Defaults: radius at 0.2 of half the width, center shifted by half of each
        // half-dimension.
        this.radiusRatio = 0.2f;
        this.offsetRatio = 0.5f;
        this.matrix = new Matrix();
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNull(canvas);
        // With bounds 100 wide and 80 high and offsetRatio 0.5, the shift is 25 in x and 20 in y,
        // and radiusRatio 0.2 gives a radius of 10.
        float offsetXAmount = ((getBounds().width() / 2.0f) * this.offsetRatio);
        float offsetYAmount = ((getBounds().height() / 2.0f) * this.offsetRatio);
        canvas.drawCircle(getBounds().centerX() - offsetXAmount, getBounds().centerY() - offsetYAmount, (getBounds().width() / 2.0f) * this.radiusRatio, (Paint) this.paint.getValue());
    }

    public final RectF getBounds() {
        // The lazy bounds are created once and the same rectangle is returned on every later call,
        // so setting it changes later draws.
        return (RectF) this.bounds.getValue();
    }
}
