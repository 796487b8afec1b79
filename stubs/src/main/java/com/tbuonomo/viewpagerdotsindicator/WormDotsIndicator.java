// Stand-in for the dots indicator library's WormDotsIndicator (no version here both resolves and has
// attachTo): a row of dots, one a page of the attached ViewPager2, the current one filled.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class WormDotsIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 pager;
    private boolean dotsClickable = true;

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(ViewPager2 viewPager) {
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
    }

    public void setDotsClickable(boolean clickable) {
        dotsClickable = clickable;
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    private float step() {
        return getHeight() * 1.5f;
    }

    /** As tall as a dot (16dp) and as wide as its row of dots, unless told otherwise. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize((int) (Math.max(1, count()) * dot * 1.5f), widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        for (int i = 0; i < count(); i++) {
            boolean current = i == pager.getCurrentItem();
            paint.setStyle(current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(r + i * step(), r, r * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dotsClickable || count() == 0 || event.getAction() != MotionEvent.ACTION_UP) return dotsClickable;
        pager.setCurrentItem(Math.min(count() - 1, (int) (event.getX() / step())));
        return true;
    }
}
