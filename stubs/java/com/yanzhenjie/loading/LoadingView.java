// Stand-in for the com.yanzhenjie:loading library (needed by the com.yanzhenjie:recyclerview-swipe AAR),
// whose required version no registry serves: only the members that AAR calls
// (both constructors, the XML one from its recycler_swipe_view_load_more layout, and setCircleColors).
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Load-more indicator: three small filled circles side by side, drawn in the colours given to
 * {@link #setCircleColors(int, int, int)}. Static (no animation).
 */
public class LoadingView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = {0xFFFF5252, 0xFF4CAF50, 0xFF2196F3};

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Colours (resolved ARGB values) of the left, middle and right circle. */
    public void setCircleColors(int color1, int color2, int color3) {
        colors[0] = color1;
        colors[1] = color2;
        colors[2] = color3;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content and no drawable an ImageView would be 0x0; ask for room for the circles.
        float density = getResources().getDisplayMetrics().density;
        int defaultWidth = Math.round(40 * density) + getPaddingLeft() + getPaddingRight();
        int defaultHeight = Math.round(16 * density) + getPaddingTop() + getPaddingBottom();
        if (getDrawable() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float contentWidth = getWidth() - left - getPaddingRight();
        float contentHeight = getHeight() - top - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // Three equal slots across the width; each circle fits its slot and the height.
        float slot = contentWidth / 3f;
        float radius = Math.min(slot, contentHeight) / 2f * 0.6f;
        float cy = top + contentHeight / 2f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(left + slot * i + slot / 2f, cy, radius, paint);
        }
    }
}
