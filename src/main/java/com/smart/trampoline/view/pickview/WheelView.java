/*
 * Turns touch into a scrolled list of adapter items. onTouchEvent moves totalScrollY itself during
 * a drag, leaves flings to the GestureDetector's FlingListener, which calls scrollBy, and for a
 * tap computes offset before calling smoothScroll. scrollBy and smoothScroll schedule FlingTask or
 * ScrollTask on the shared executor and keep at most one future per wheel, cancelling it before
 * any new one starts. onDraw and getCurrentItem both derive positions from initPosition,
 * totalScrollY and itemHeight, and setCurrentItem jumps without telling the listener.
 */
package com.smart.trampoline.view.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.dialog.wheel.FlingListener;
import app.dialog.wheel.FlingTask;
import app.dialog.wheel.LabelProvider;
import app.dialog.wheel.OnItemSelectedListener;
import app.dialog.wheel.ScrollTask;
import app.dialog.wheel.SelectionNotifier;
import app.dialog.wheel.WheelAdapter;
import app.dialog.wheel.WheelHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择器
 * Vertical wheel of adapter items. The item at index initPosition sits in the middle when
 * totalScrollY is 0; scrolling down the list adds to totalScrollY, one itemHeight per item.
 * Touch drags it, a fling runs FlingTask, and ScrollTask settles the nearest item into the middle,
 * after which onItemSelectedListener gets that item's index.
 */
public class WheelView extends View {

    /**
     * Why a settling scroll starts: a tap on an item, the end of a fling, or the end of a drag.
     */
    public enum ScrollState {
        CLICK, FLING, DRAG
    }

    /**
     * One daemon thread runs the fling and scroll tasks of every wheel, every 10 ms (FlingTask
     * moves velocity * 10 / 1000 px a run).
     */
    public static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });

    public static final long TASK_PERIOD_MS = 10L;

    public WheelHandler handler;
    public GestureDetector gestureDetector;
    /**
     * This wheel's one running FlingTask or ScrollTask, null when there is none; it is replaced
     * only in the synchronized methods below.
     */
    public ScheduledFuture<?> future;
    public OnItemSelectedListener onItemSelectedListener;
    public WheelAdapter adapter;

    public Paint outerPaint;  //非中间条目的画笔
    public Paint centerPaint;  //中间条目的画笔
    public Paint labelPaint;  //中间标签的画笔
    public Paint dividerPaint;  //中间条目上下分隔线的画笔

    public String label;  //条目后的单位文字，如“年”
    public boolean centerLabel = true;  //true 只在中间条目后画标签，false 每个条目都带标签
    public boolean isLoop = false;  //是否循环滚动

    public int visibleItems = 5;  //可见条目数
    public float textSize;
    /**
     * Row pitch in px; scrolling by one item changes totalScrollY by one itemHeight.
     */
    public float itemHeight;
    /**
     * Counted from initPosition, not from item 0, so a negative value means items above
     * initPosition are in the middle.
     */
    public float totalScrollY = 0;
    /**
     * setCurrentItem moves this origin and zeroes totalScrollY instead of scrolling.
     */
    public int initPosition = 0;

    /** Distance a settling ScrollTask moves; set by smoothScroll or, for a tap, by the touch. */
    public int offset = 0;
    /**
     * Screen coordinates from getRawY, so the drag delta does not change if the view itself moves.
     */
    public float previousY;
    public float downY;
    /**
     * Set once the finger has gone past touchSlop from downY, and it stays set; on lift it decides
     * between drag and tap.
     */
    public boolean moved;
    public int touchSlop;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float density = context.getResources().getDisplayMetrics().density;
        // scaledDensity makes the text follow the user's font size setting.
        textSize = 18 * scaledDensity;
        // A fixed height per item, so getCurrentItem works before the first measure.
        itemHeight = textSize * 2.2F;

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.parseColor("#212121"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setColor(Color.parseColor("#A8A8A8"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#212121"));
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(textSize * 0.8F);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#D7D8DA"));
        // density px is 1 dp, so the line has the same thickness on any screen.
        dividerPaint.setStrokeWidth(density);

        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        // With long press off, a finger held still and then lifted reaches the tap branch of
        // onTouchEvent.
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Only redraws; after swapping adapters, DatePicker.updateDays sets the item itself.
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        // 0 without an adapter, which onDraw and getCurrentItem treat as empty.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Puts the item at index in the middle at once, stopping any scroll. No listener is called.
     */
    public void setCurrentItem(int index) {
        // Cancelling first keeps a running task from moving totalScrollY after it has been reset.
        cancelFuture();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The index of the item nearest the middle: wrapped round in loop mode, else kept within the
     * items.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // e.g. initPosition 3, itemHeight 40 and totalScrollY -90: round(-2.25) is -2, so the
        // index is 1.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // The double modulo keeps negatives in range: -1 of 12 items gives (-1 + 12) % 12 =
            // 11.
            return (index % count + count) % count;
        }
        // e.g. index 14 of 12 items gives 11.
        return Math.max(0, Math.min(count - 1, index));
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Starts a fling at velocityY px/s (FlingListener); FlingTask asks for the settling scroll
     * when it has slowed down.
     */
    public synchronized void scrollBy(float velocityY) {
        cancelFuture();
        // The first run starts at once; with a fixed delay, the 10 ms are counted from the end of
        // each run.
        future = EXECUTOR.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, TASK_PERIOD_MS,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Settles an item into the middle. After a fling or drag the nearest item is taken: e.g.
     * with itemHeight 40 and totalScrollY 55 it moves +25 to 80; a tap has set offset already.
     */
    public synchronized void smoothScroll(ScrollState state) {
        cancelFuture();
        if (state == ScrollState.FLING || state == ScrollState.DRAG) {
            // The double modulo makes rest positive for negative scrolls too: totalScrollY -55
            // with itemHeight 40 gives rest 25, so offset +15 lands on -40.
            int rest = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
            // Exactly half goes back: rest 20 of 40 gives offset -20.
            if (rest > itemHeight / 2) {
                offset = (int) (itemHeight - rest);
            } else {
                offset = -rest;
            }
        }
        // ScrollTask gets offset by value, so later writes to the field do not change it.
        future = EXECUTOR.scheduleWithFixedDelay(new ScrollTask(this, offset), 0, TASK_PERIOD_MS,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Synchronized with the scheduling above: a task that finishes on its first run waits here
     * until its own future is stored, and so does cancel it.
     */
    public synchronized void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(false) lets a run in progress finish but stops later ones; clearing future
            // makes a second call do nothing.
            future.cancel(false);
            future = null;
        }
    }

    /**
     * Called on the main thread once a scroll has settled (message 3000).
     */
    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            handler.post(new SelectionNotifier(this));
        }
    }

    /**
     * LabelProvider items show their label, numbers below 10 a leading zero, others toString.
     */
    public String getContentText(Object item) {
        if (item == null) {
            // A null item shows as empty text.
            return "";
        }
        if (item instanceof LabelProvider) {
            return ((LabelProvider) item).getLabel();
        }
        if (item instanceof Integer) {
            int value = (Integer) item;
            // e.g. 5 shows 05, 12 stays 12 and -3 stays -3.
            return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
        }
        return item.toString();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for four text sizes wide by visibleItems rows tall, e.g. 72 by 198 px at
        // scaledDensity 1; resolveSize keeps this within the parent's limits.
        int width = resolveSize((int) (textSize * 4), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        // With no items, not even the dividers are drawn.
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);

        // Item initPosition + k is drawn at centerY + k * itemHeight - totalScrollY.
        int change = (int) (totalScrollY / itemHeight);
        // change counts the whole items scrolled, truncated toward zero, and itemOffset is the
        // rest: totalScrollY 100 with itemHeight 40 gives change 2 and itemOffset 20, so item
        // initPosition + 2 is drawn 20 px above the centre.
        float itemOffset = totalScrollY - change * itemHeight;
        // One extra row on each side covers rows only partly in view: 5 visible items give i from
        // -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                // Without loop, rows past either end stay blank.
                continue;
            }
            float itemCenter = centerY + i * itemHeight - itemOffset;
            // Only the row within half an item of the centre gets centerPaint.
            boolean center = Math.abs(itemCenter - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : outerPaint;
            String text = getContentText(adapter.getItem(index));
            if (!centerLabel && label != null) {
                text = text + label;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
            // itemCenter.
            canvas.drawText(text, centerX, itemCenter - (fm.ascent + fm.descent) / 2, paint);
        }

        if (centerLabel && label != null) {
            String centerText = getContentText(adapter.getItem(getCurrentItem()));
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            // The label starts to the right of half the centre text's width, plus a gap of 0.2
            // text sizes.
            float x = centerX + centerPaint.measureText(centerText) / 2 + textSize * 0.2F;
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2, labelPaint);
        }
    }

    /**
     * A drag moves the items with the finger; lifting settles the nearest item, a tap settles
     * the tapped item, and a fling is left to FlingListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; its result says whether this lift was a fling.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                downY = previousY;
                moved = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                if (Math.abs(event.getRawY() - downY) > touchSlop) {
                    moved = true;
                }
                totalScrollY += dy;
                if (!isLoop) {
                    // Without loop, the scroll is held between the first and last item:
                    // initPosition 2 and 10 items of 40 px allow -80 to 280.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;

            // Lift, cancel and any other action end up here.
            default:
                // After a fling, FlingTask does the settling.
                if (fling) {
                    break;
                }
                if (moved) {
                    smoothScroll(ScrollState.DRAG);
                } else {
                    // The tapped item is k rows from the middle one, which sits rest px off.
                    float rest = totalScrollY - Math.round(totalScrollY / itemHeight) * itemHeight;
                    // A tap 90 px below the centre with 40 px rows gives round(2.25) = 2.
                    int k = Math.round((event.getY() - getHeight() / 2F) / itemHeight);
                    if (!isLoop) {
                        int current = getCurrentItem();
                        // Without loop, k stays on real items: current 1 and a tap three rows up
                        // give -1.
                        k = Math.max(-current, Math.min(getItemsCount() - 1 - current, k));
                    }
                    // e.g. k 2 and rest 10 give offset 70, moving totalScrollY from 10 to 80,
                    // exactly two rows on.
                    offset = (int) (k * itemHeight - rest);
                    smoothScroll(ScrollState.CLICK);
                }
                break;
        }
        // Always true, so every event of the gesture comes here.
        return true;
    }
}
