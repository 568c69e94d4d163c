/*
 * Draws a square ring gauge. It shows a full background circle, an arc covering mCurrent percent
 * of it from a start angle chosen by the location attribute, a number centred above the middle and
 * a caption below it. The constructor reads sizes and colours from XML attributes once. Every
 * onDraw rebuilds the paints from the current fields, so setters only store a value and call
 * invalidate. setCurrent also re-arms the one-shot completion callback, which onDraw fires when
 * the value drawn is 100.
 */
package com.velmedex.project.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.velmedex.project.R;

public class CircleProgressView extends View {
    //进度条初始位置
    private float startAngle;
    // 外圆画笔
    private Paint mPaintOut;
    // 进度画笔的颜色
    private int mPaintColor = Color.BLACK;
    //圆环画笔的宽度
    private float mPaintWidth;
    //当前值
    private int mCurrent;
    // 中心上方字体画笔
    private Paint mPaintTopText;
    // 中心下方字体画笔
    private Paint mPaintDownText;
    // 中心上方字体颜色
    private int mTopTextColor = Color.BLACK;
    //中心上方字体度大小
    private float mTopTextSize;
    // 中心下方字体颜色
    private int mDownTextColor = 0xff999999;
    //中心下方字体度大小
    private float mDownTextSize;
    //中心下方文字
    private String mDownText = "正确率";
    //当前进度画笔
    private Paint mPaintCurrent;


    /**
     * Decides whether onDraw appends a percent sign to the top number; it is set together with the
     * value in setCurrent.
     */
    private boolean isPercent;
    /**
     * Start position code from the location attribute, 2 by default; initPaint maps codes 1 to 4
     * onto start angles and leaves startAngle unchanged for any other value.
     */
    private int location;
    private OnLoadingCompleteListener mLoadingCompleteListener;
    // Set once the listener was told of the value last set reaching 100.
    private boolean mCompleteTold;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);

        // Indices are positions within the CircleProgressView styleable array, so they must match
        // its attribute order; each default applies when its attribute is absent.
        location = typedArray.getInt(0, 2);
        // Default sizes are given in dp and converted with dip2px, e.g. 2dp at density 3.0 gives
        // (int)(6.5) = 6 px.
        mPaintWidth = typedArray.getDimension(4, dip2px(context, 2));
        mPaintColor = typedArray.getColor(3, mPaintColor);

        mTopTextSize = typedArray.getDimension(6, dip2px(context, 15));
        mDownTextSize = typedArray.getDimension(2, dip2px(context, 10));

        mTopTextColor = typedArray.getColor(5, mTopTextColor);
        mDownTextColor = typedArray.getColor(1, mDownTextColor);

        typedArray.recycle();
    }

    private void initPaint() {
        mPaintOut = new Paint();
        mPaintOut.setAntiAlias(true);
        mPaintOut.setStrokeWidth(mPaintWidth);
        mPaintOut.setStyle(Paint.Style.STROKE);
        mPaintOut.setColor(0xfff1f1f1);
        mPaintOut.setStrokeCap(Paint.Cap.ROUND);

        //当前进度画笔
        mPaintCurrent = new Paint();
        mPaintCurrent.setAntiAlias(true);
        mPaintCurrent.setStrokeWidth(mPaintWidth);
        mPaintCurrent.setStyle(Paint.Style.STROKE);
        mPaintCurrent.setColor(mPaintColor);
        mPaintCurrent.setStrokeCap(Paint.Cap.ROUND);


        mPaintTopText = new Paint();
        mPaintTopText.setAntiAlias(true);
        mPaintTopText.setStyle(Paint.Style.FILL);
        mPaintTopText.setColor(mTopTextColor);
        mPaintTopText.setTextSize(mTopTextSize);
        mPaintDownText = new Paint();
        mPaintDownText.setAntiAlias(true);
        mPaintDownText.setStyle(Paint.Style.FILL);
        mPaintDownText.setColor(mDownTextColor);
        mPaintDownText.setTextSize(mDownTextSize);
        // Canvas angles start at three o'clock and grow clockwise, so code 1 starts the arc at the
        // left, 2 at the top, 3 at the right and 4 at the bottom; any other code keeps the
        // previous startAngle, which is 0 until set.
        if (location == 1) {
            startAngle = -180;
        } else if (location == 2) {
            startAngle = -90;
        } else if (location == 3) {
            startAngle = 0;
        } else if (location == 4) {
            startAngle = 90;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //父容器传过来的高度的值
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //同时设置
        int size = widthSize < heightSize ? widthSize : heightSize;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        // Bounds are inset by half the stroke width because a stroke is centred on its path; with
        // a 6 px stroke the oval runs from 3 to width minus 3, so the ring is not clipped at the
        // edges.
        RectF rect = new RectF(mPaintWidth / 2, mPaintWidth / 2, getWidth() - mPaintWidth / 2, getHeight() - mPaintWidth / 2);

        //外圆
        canvas.drawArc(rect, 0, 360, false, mPaintOut);
        // The multiply and divide run in int arithmetic before the float assignment, so 33 gives
        // 11880 / 100 = 118 degrees and 100 gives a full 360.
        float currentAngle = mCurrent * 360 / 100;
        //画当前值
        canvas.drawArc(rect, startAngle, currentAngle, false, mPaintCurrent);

        //中心上方的字
        String strTop;
        if (isPercent) {
            strTop = mCurrent + "%";
        } else {
            strTop = mCurrent + "";
        }
        float strTopWidth = mPaintTopText.measureText(strTop, 0, strTop.length());
        float dx = getWidth() / 2 - strTopWidth / 2;
        float dy = getHeight() / 2 - 1;
        canvas.drawText(strTop, dx, dy, mPaintTopText);
        //中心下方的字
        String strDown = mDownText;
        float strDownWidth = mPaintDownText.measureText(strDown, 0, strDown.length());
        float dxDown = getWidth() / 2 - strDownWidth / 2;
        Paint.FontMetricsInt fontMetrics = mPaintTopText.getFontMetricsInt();

        // Caption baseline is the centre plus half the top text's line height plus its descent,
        // minus one; it uses the top paint's metrics, so the caption moves down as the top text
        // grows, not as its own size does.
        float dyDown = getHeight() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.bottom - 1;
        canvas.drawText(strDown, dxDown, dyDown, mPaintDownText);
        // Fires once per value set to 100, not again on later redraws.
        if (mLoadingCompleteListener != null && mCurrent == 100 && !mCompleteTold) {
            // The flag is set before the call, so a redraw triggered from inside complete() does
            // not call it again.
            mCompleteTold = true;
            mLoadingCompleteListener.complete();
        }
    }

    /**
     * 进度画笔颜色
     */
    public int getPaintColor() {
        return mPaintColor;
    }

    /**
     * No paint is touched here; onDraw rebuilds mPaintCurrent from this field on the next pass.
     */
    public void setPaintColor(int paintColor) {
        mPaintColor = paintColor;
        invalidate();
    }

    /**
     * 当前值
     */
    public int getCurrent() {
        return mCurrent;
    }

    /**
     * 设置当前进度比
     * @param current 当前进度
     * @param ispercent  是不是百分比
     */
    public void setCurrent(int current, boolean ispercent) {
        // Resetting mCompleteTold lets a later setCurrent(100, ...) notify the listener again,
        // even when the value was already 100.
        mCurrent = current;
        isPercent = ispercent;
        mCompleteTold = false;
        invalidate();
    }

    /**
     * 中间上方字体颜色
     */
    public int getTopTextColor() {
        return mTopTextColor;
    }

    public void setTopTextColor(int topTextColor) {
        mTopTextColor = topTextColor;
        invalidate();
    }

    /**
     * 中心下方文字
     */
    public String getDownText() {
        return mDownText;
    }

    /**
     * Must not be null, because onDraw measures the caption's length.
     */
    public void setDownText(String downTest) {
        mDownText = downTest;
        invalidate();
    }

    /**
     * 中心下方字体颜色
     */
    public int getDownTextColor() {
        return mDownTextColor;
    }

    public void setDownTextColor(int downTextColor) {
        mDownTextColor = downTextColor;
        invalidate();
    }

    /**
     * The listener is called from onDraw on the UI thread; passing null stops notifications.
     */
    public void setOnLoadingCompleteListener(OnLoadingCompleteListener loadingCompleteListener) {
        this.mLoadingCompleteListener = loadingCompleteListener;
    }

    public interface OnLoadingCompleteListener {
        void complete();
    }

    /**
     * 根据手机分辨率从dp转成px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
