package com.solneto.phonerecording.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solneto.phonerecording.R;

/**
 * 列表项背后的播放进度条，进度和最大值的单位都是毫秒
 */
public class FillSeekBar extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long maxVal;
    private long progress;

    public FillSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.primary));
        fillPaint.setAlpha(48);
    }

    public void setMaxVal(long maxVal) {
        this.maxVal = maxVal;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 只填充父布局给定的高度，自身不撑高列表项
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getSuggestedMinimumHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxVal <= 0 || progress <= 0) {
            return;
        }
        float right = getWidth() * Math.min(progress, maxVal) / (float) maxVal;
        canvas.drawRect(0, 0, right, getHeight(), fillPaint);
    }
}
