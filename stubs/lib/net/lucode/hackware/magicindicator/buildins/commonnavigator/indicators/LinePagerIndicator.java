package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the bottom under the
 * selected title, as wide as the title or (MODE_EXACTLY) the line width, sliding to the next title
 * while the pager scrolls (its two ends paced by the start and end interpolators).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private ViewGroup mTitleRow;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        // Only the first color is used; MagicIndicator's line blends between the colors of the
        // current and next page while the pager scrolls.
        mPaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageScrolled(ViewGroup titleRow, int position, float positionOffset) {
        mTitleRow = titleRow;
        mPosition = Math.min(position, titleRow.getChildCount() - 1);
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleRow == null) {
            return;
        }
        View current = mTitleRow.getChildAt(mPosition);
        View next = mTitleRow.getChildAt(Math.min(mPosition + 1, mTitleRow.getChildCount() - 1));
        float currentHalf = halfWidth(current);
        float nextHalf = halfWidth(next);
        float currentCenter = (current.getLeft() + current.getRight()) / 2f;
        float nextCenter = (next.getLeft() + next.getRight()) / 2f;
        float startFrom = currentCenter - currentHalf;
        float endFrom = currentCenter + currentHalf;
        float left = startFrom + (nextCenter - nextHalf - startFrom) * mStartInterpolator.getInterpolation(mPositionOffset);
        float right = endFrom + (nextCenter + nextHalf - endFrom) * mEndInterpolator.getInterpolation(mPositionOffset);
        mLine.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }

    private float halfWidth(View title) {
        // Every mode but MODE_EXACTLY spans the whole title here; MagicIndicator's
        // MODE_WRAP_CONTENT fits the title's content instead.
        return (mMode == MODE_EXACTLY ? mLineWidth : title.getWidth()) / 2f;
    }
}
