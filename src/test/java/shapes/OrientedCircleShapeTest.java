/*
 * Draws an OrientedCircleShape for each orientation 0 to 3 in 100 by 100 bounds onto a canvas that
 * records where the circle's centre ends up, and checks that point against the orientation's
 * corner. It then sorts the four shapes with PriorityComparator and expects orientations 1, 3, 2,
 * 0, which puts both top corners ahead of the bottom ones.
 */
package shapes;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.animation.PriorityComparator;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrientedCircleShapeTest {
    /** Keeps where the circle's centre lands on the screen. */
    static final class CentreCanvas extends Canvas {
        final Matrix matrix = new Matrix();
        final float[] centre = new float[2];

        @Override
        public void concat(Matrix m) {
            // set replaces the matrix rather than multiplying it, so only the last concat counts;
            // a shape that positions itself over several concat calls would be mapped by its final
            // one alone.
            matrix.set(m);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            centre[0] = cx;
            centre[1] = cy;
            // mapPoints works in place, so afterwards centre holds screen coordinates rather than
            // the shape's own.
            matrix.mapPoints(centre);
        }
    }

    @Test
    public void drawsInItsCornerForEachOrientationAndSortsByPriority() {
        Context context = RuntimeEnvironment.getApplication();
        // orientation 0 lands bottom-left, 1 top-left, 2 bottom-right, others top-right
        float[][] corners = {{25, 75}, {25, 25}, {75, 75}, {75, 25}};
        List<OrientedCircleShape> shapes = new ArrayList<>();
        for (int orientation = 0; orientation < 4; orientation++) {
            OrientedCircleShape shape = new OrientedCircleShape(context, orientation);
            shape.getBounds().set(0, 0, 100, 100);
            CentreCanvas canvas = new CentreCanvas();
            shape.draw(canvas);
            assertArrayEquals(corners[orientation], canvas.centre, 0.01f);
            shapes.add(shape);
        }
        shapes.sort(new PriorityComparator());
        int[] order = new int[4];
        for (int i = 0; i < 4; i++) {
            order[i] = shapes.get(i).orientation;
        }
        assertArrayEquals(new int[]{1, 3, 2, 0}, order);
    }
}
