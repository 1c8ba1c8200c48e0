/*
 * Circle shape that rotates the canvas about the bounds center before drawing the base circle. The
 * angle is rotation plus a fixed amount picked by orientation: 270 for 0, none for 1, 180 for 2
 * and 90 for any other value. The shared matrix is rebuilt on each draw, and the canvas state is
 * saved and restored around it.
 */
package shapes;

import android.content.Context;
import android.graphics.Canvas;

import kotlin.jvm.internal.Intrinsics;

public final class OrientedCircleShape extends CircleShape {
    /**
     * Picks the fixed angle added to rotation; values other than 0, 1 and 2 all take the 90-degree
     * branch.
     */
    public final int orientation;

    @Override
    public final void draw(Canvas canvas) {
        switch (orientation) {
            case 0:
                Intrinsics.checkNotNull(canvas);
                // Clearing the matrix first stops angles from earlier draws adding up, since
                // postRotate composes onto what is already there.
                matrix.reset();
                // With rotation 30, orientation 0 turns the circle by 300 degrees about the bounds
                // center.
                matrix.postRotate(rotation + 270.0f, getBounds().centerX(), getBounds().centerY());
                // Saving before concat and restoring after keeps the rotation from reaching
                // anything drawn later on the same canvas.
                canvas.save();
                canvas.concat(matrix);
                super.draw(canvas);
                canvas.restore();
                return;
            case 1:
                Intrinsics.checkNotNull(canvas);
                matrix.reset();
                // Orientation 1 uses rotation alone, with no fixed offset.
                matrix.postRotate(rotation, getBounds().centerX(), getBounds().centerY());
                canvas.save();
                canvas.concat(matrix);
                super.draw(canvas);
                canvas.restore();
                return;
            case 2:
                Intrinsics.checkNotNull(canvas);
                matrix.reset();
                matrix.postRotate(rotation + 180.0f, getBounds().centerX(), getBounds().centerY());
                canvas.save();
                canvas.concat(matrix);
                super.draw(canvas);
                canvas.restore();
                return;
            // Covers orientation 3 and any other value not listed above.
            default:
                Intrinsics.checkNotNull(canvas);
                matrix.reset();
                matrix.postRotate(rotation + 90.0f, getBounds().centerX(), getBounds().centerY());
                canvas.save();
                canvas.concat(matrix);
                super.draw(canvas);
                canvas.restore();
                return;
        }
    }

    /**
     * The orientation is fixed for the shape's lifetime; only rotation can change between draws.
     */
    public OrientedCircleShape(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
    }
}
