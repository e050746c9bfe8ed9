// Stand-in for the SmartRefreshLayout library: only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (its list). A drag of 60dp down while the list is at its top refreshes; a
 * drag of 60dp up while it is at its end loads more, when load-more is enabled. The content moves
 * with the finger and uncovers a header or footer text.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int trigger;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore, manualLoadmore, refreshing, loading;
    private float downX, downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 none
    private boolean notOurs;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
        move(0);
    }

    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, trigger, gravity));
        return view;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** Also enables load-more, unless setEnableLoadmore was called. */
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
        enableLoadmore = enableLoadmore || !manualLoadmore;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    /** Shows the refresh header and calls the refresh listener. */
    public boolean autoRefresh() {
        if (refreshing || loading || onRefreshListener == null) {
            return false;
        }
        // In this stub the header jumps open and the refresh listener runs within this call. The
        // library animates the header open before it starts the refresh.
        startRefresh();
        return true;
    }

    /** Closes the refresh header; nothing happens when no refresh is running. */
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            move(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    move(0);
                }
            }
        }, delayed);
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        move(trigger);
        header.setText("正在刷新...");
        onRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        loading = true;
        move(-trigger);
        footer.setText("正在加载...");
        onLoadmoreListener.onLoadmore(this);
    }

    /**
     * In this stub the content, header and footer shift with setTranslationY, one pixel per pixel
     * of finger travel, with no animation. The library damps the drag and animates the header and
     * footer into place.
     */
    private void move(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float base = child == header ? -trigger : child == footer ? trigger : 0;
            child.setTranslationY(base + offset);
        }
    }

    /** The list inside the content: the first view that scrolls vertically by itself. */
    private View scrollTarget(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                View target = scrollTarget(child);
                return (target != null ? target : child).canScrollVertically(direction);
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                notOurs = refreshing || loading;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragging == 0 && !notOurs) {
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        notOurs = true;
                    } else if (Math.abs(dy) > touchSlop) {
                        if (dy > 0 && onRefreshListener != null && !canScroll(-1)) {
                            dragging = 1;
                        } else if (dy < 0 && enableLoadmore && onLoadmoreListener != null && !canScroll(1)) {
                            dragging = -1;
                        } else {
                            notOurs = true;
                        }
                        if (dragging != 0) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                    }
                }
                if (dragging != 0) {
                    float offset = dragging > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    move(offset);
                    header.setText(offset >= trigger ? "释放立即刷新" : "下拉可以刷新");
                    footer.setText(-offset >= trigger ? "释放立即加载" : "上拉加载更多");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    float offset = ev.getY() - downY;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && dragging > 0 && offset >= trigger) {
                        startRefresh();
                    } else if (released && dragging < 0 && -offset >= trigger) {
                        startLoadmore();
                    } else {
                        move(0);
                    }
                    dragging = 0;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
