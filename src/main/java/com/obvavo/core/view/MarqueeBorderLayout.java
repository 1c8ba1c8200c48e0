/*
 * Draws a sweep-gradient border over its children and keeps it turning while the layout is
 * attached. onSizeChanged sizes borderRect and builds the gradient around its centre.
 * onAttachedToWindow posts rotateTask and onDetachedFromWindow removes it, so the task only runs
 * while the layout is in a window. dispatchDraw draws the children first, then the border, with
 * rotateMatrix set on the shader each time.
 */
package com.obvavo.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import oaid.OaidTask;

/**
 * A layout framed by a border whose light runs round it: rotateTask turns the border's gradient
 * by rotateDegree about the centre of borderRect while the layout is on screen.
 */
public class MarqueeBorderLayout extends FrameLayout {
    public float rotateDegree;
    public Matrix rotateMatrix = new Matrix();
    public final RectF borderRect = new RectF();
    public Runnable rotateTask = new OaidTask(this, 5);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarqueeBorderLayout(Context context) {
        this(context, null);
    }

    public MarqueeBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp converted to pixels by the display density, for example 6 px at
        // density 2.
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the rectangle's outline, so insetting by half its width keeps
        // it inside the view: a 6 px stroke on a 100 × 50 view gives the rect (3, 3, 97, 47).
        float half = borderPaint.getStrokeWidth() / 2;
        borderRect.set(half, half, w - half, h - half);
        // The alpha byte runs FF, 00, FF, so the colour fades from opaque to transparent and back,
        // evenly spaced because the positions are null. The gradient is rebuilt on every size
        // change because its centre moves with the size.
        borderPaint.setShader(new SweepGradient(borderRect.centerX(), borderRect.centerY(),
                new int[]{0xFFFFC107, 0x00FFC107, 0xFFFFC107}, null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(rotateTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before the super call, so no rotation step stays queued once the
        // view leaves the window.
        removeCallbacks(rotateTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shader is null until the first onSizeChanged, so no border is drawn before the view
        // has a size.
        Shader shader = borderPaint.getShader();
        if (shader != null) {
            shader.setLocalMatrix(rotateMatrix);
            // Drawn after super.dispatchDraw, so the border lies over the children.
            canvas.drawRect(borderRect, borderPaint);
        }
    }
}
