package cz.dalrodor.android.app.certmon.ui.view.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Ring chart: a background circle and, clockwise from the top, one arc per value in the given
 * order. Each arc takes value / (max - min) of the full circle; with a range of 0 only the
 * background is drawn. New values grow from the top unless the animation is disabled.
 */
public class FitChart extends View {

    private static final float START_ANGLE = -90f;
    private static final float FULL_ANGLE = 360f;
    private static final float STROKE_WIDTH_DP = 12f;
    private static final int BACKGROUND_STROKE_COLOR = 0x33000000;
    private static final long ANIMATION_DURATION = 1000L;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawingArea = new RectF();
    private final List<FitChartValue> values = new ArrayList<>();

    private float minValue = 0f;
    private float maxValue = 100f;

    private boolean animationDisabled = false;
    // share of the full circle that is drawn, from 0 to 1
    private float animationProgress = 1f;
    private ValueAnimator animator;

    public FitChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getResources().getDisplayMetrics());

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(BACKGROUND_STROKE_COLOR);

        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(strokeWidth);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * Replaces the segments; they are drawn in the iteration order of the collection.
     */
    public void setValues(Collection<FitChartValue> values) {
        this.values.clear();
        this.values.addAll(values);
        startAnimation();
    }

    /**
     * While disabled, new values are drawn at once; a running animation jumps to its end.
     */
    public void setAnimationDisabled(boolean animationDisabled) {
        this.animationDisabled = animationDisabled;
        if (animationDisabled && animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // the largest square inside the padding, centered, with the stroke kept inside it
        float inset = backgroundPaint.getStrokeWidth() / 2f;
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        float size = Math.min(contentWidth, contentHeight);
        float left = getPaddingLeft() + (contentWidth - size) / 2f;
        float top = getPaddingTop() + (contentHeight - size) / 2f;
        drawingArea.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawArc(drawingArea, 0f, FULL_ANGLE, false, backgroundPaint);

        float range = maxValue - minValue;
        if (range <= 0f) {
            return;
        }

        float visibleSweep = FULL_ANGLE * animationProgress;
        float startAngle = START_ANGLE;
        float drawnSweep = 0f;
        for (FitChartValue value : values) {
            if (drawnSweep >= visibleSweep) {
                break;
            }
            float sweep = FULL_ANGLE * value.getValue() / range;
            valuePaint.setColor(value.getColor());
            canvas.drawArc(drawingArea, startAngle, Math.min(sweep, visibleSweep - drawnSweep), false, valuePaint);
            startAngle += sweep;
            drawnSweep += sweep;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // a detached view is not redrawn; finish the animation so the chart is complete when it
        // is shown again
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    private void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        if (animationDisabled) {
            animationProgress = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            animationProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
