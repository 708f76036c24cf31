/*
 * A ViewPager whose swipe paging can be switched off at run time. The canScroll flag is read on
 * every touch: when false, both the intercept and touch handlers return false, so swipes pass
 * through untouched. When true, the ViewPager handles both as usual.
 */
package com.smart.trampoline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ControlScrollViewPager extends ViewPager {
    /**
     * Starts as true, so paging works until setCanScroll(false) is called; switching it takes
     * effect on the next touch event.
     */
    public boolean canScroll = true;
    public ControlScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public ControlScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean scroll){
        canScroll = scroll;
    }

    public boolean getCanScroll(){
        return canScroll;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super means the pager never takes the gesture away from
        // its children while paging is off.
        if( getCanScroll() ){
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // With paging off, super is skipped and false is returned, so the pager does not consume
        // the touch.
        if( getCanScroll() ){
            return super.onTouchEvent(ev);
        }
        return false;
    }

}
