/*
 * Paints a progress ring itself while holding two TextViews as ordinary children: the LinearLayout
 * stacks and centres the texts, and onDraw paints a grey full ring with a blue quarter arc on top.
 * startAnimation drives the arc's angle from a repeating animator that invalidates the view each
 * frame, and only stopAnimation ends it. The view asks for 200dp on each side unless the parent's
 * measure spec limits or fixes a side.
 */
package com.teltevan.superclean.view.clearview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Memory-boost progress: a spinning arc on a faint ring, with a big title (the percent) in the
 * middle and a subtitle below it.
 */
public class MyProgressView extends LinearLayout {

// ------------------------------ FIELDS ------------------------------

    private static final int DEFAULT_SIZE_DP = 200;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final TextView titleView;
    private final TextView subTitleView;

    /**
     * Start of the arc in degrees, from 0 to 360. The animator writes it and onDraw reads it, both
     * on the main thread.
     */
    private float angle;
    private ValueAnimator animator;

// --------------------------- CONSTRUCTORS ---------------------------

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // LinearLayout skips onDraw by default, so without this call the ring would never be
        // painted.
        setWillNotDraw(false);
        float strokeWidth = dp(6);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#2E9BF0"));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        titleView.setTextColor(Color.parseColor("#2E9BF0"));
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        subTitleView.setTextColor(Color.parseColor("#7F7F7F"));
        subTitleView.setGravity(Gravity.CENTER);
        addView(subTitleView);
    }

// -------------------------- OTHER METHODS --------------------------

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    /**
     * Starts spinning the arc until {@link #stopAnimation()}; a no-arg overload, unrelated to
     * {@link android.view.View#startAnimation(android.view.animation.Animation)}. A new run clears
     * the texts of the last one.
     */
    public void startAnimation() {
        // Cancelling first means a repeated call does not leave an older infinite animator running
        // next to the new one.
        stopAnimation();
        titleView.setText("");
        subTitleView.setText("");
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        // The animator repeats indefinitely, so the spin ends only through stopAnimation.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With a linear interpolator and a 1000 ms duration, the angle grows by 0.36
                // degrees per millisecond, one full turn per second.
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
        // resolveSize gives 200dp for an unspecified spec, the smaller of 200dp and the limit for
        // AT_MOST, and the given size for EXACTLY. Passing the result down as EXACTLY lays the
        // children out within that box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(size, widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolveSize(size, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting a full stroke width keeps the stroke, which is centred on the path, inside
        // the view with half a stroke to spare. Example: a 600 by 600 px view with an 18 px stroke
        // gives a radius of 282.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        // A zero or negative radius happens before layout, or in a view smaller than two strokes;
        // nothing is drawn in that case.
        if (radius <= 0) {
            return;
        }
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ringRect, ringPaint);
        // Canvas angles start at three o'clock, so subtracting 90 puts angle 0 at twelve o'clock;
        // the arc then sweeps 90 degrees clockwise from there.
        canvas.drawArc(ringRect, angle - 90, 90, false, arcPaint);
    }

    private float dp(float value) {
        // Converts dp to pixels for this screen's density; at density 3, dp(6) is 18 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
