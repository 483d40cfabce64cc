package com.teltevan.superclean.view.clearview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Memory-boost progress: a spinning arc on a faint ring, with a big title (the percent) in the
 * middle and a subtitle below it.
 */
public class MyProgressView extends View {

// ------------------------------ FIELDS ------------------------------

    private static final int DEFAULT_SIZE_DP = 200;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private String title = "";
    private String subTitle = "";
    private float angle;
    private ValueAnimator animator;

// --------------------------- CONSTRUCTORS ---------------------------

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = dp(6);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#2E9BF0"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
                getResources().getDisplayMetrics()));
        titlePaint.setColor(Color.parseColor("#2E9BF0"));
        subTitlePaint.setTextAlign(Paint.Align.CENTER);
        subTitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        subTitlePaint.setColor(Color.parseColor("#7F7F7F"));
    }

// -------------------------- OTHER METHODS --------------------------

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        invalidate();
    }

    /**
     * Starts spinning the arc until {@link #stopAnimation()}; a no-arg overload, unrelated to
     * {@link View#startAnimation(android.view.animation.Animation)}. A new run clears the texts
     * of the last one.
     */
    public void startAnimation() {
        stopAnimation();
        title = "";
        subTitle = "";
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ringRect, ringPaint);
        canvas.drawArc(ringRect, angle - 90, 90, false, arcPaint);
        // Title baseline sits just below the centre; the subtitle goes under it.
        canvas.drawText(title, cx, cy + titlePaint.getTextSize() / 3, titlePaint);
        canvas.drawText(subTitle, cx, cy + titlePaint.getTextSize() / 3 + subTitlePaint.getTextSize() * 1.5f,
                subTitlePaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
