/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView, driven by its own touch
 * handling and its own scroll listener. Both are TextViews inside containers added in the
 * constructor; setHeaderHeight grows or shrinks the header and picks its label. The refreshing and
 * loading flags block each other, so a refresh cannot start while a page loads and a page load
 * cannot start during a refresh. Each flag is cleared only by stopRefresh or stopLoadMore.
 */
package com.zensario.mobile.weifan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zensario.mobile.weifan.utils.UIUtils;

/**
 * 下拉刷新、上拉加载的ListView。Pulling down at the top past the header height and releasing calls
 * IXListViewListener.onRefresh; stopping a scroll at the footer, or tapping it, calls onLoadMore.
 * Each stays busy until the matching stopRefresh or stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Pull distance is damped by this ratio. */
    private static final float OFFSET_RATIO = 1.8f;

    private TextView headerView;
    private TextView footerView;
    private int refreshHeight;

    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing = false;
    private boolean loading = false;
    /**
     * -1 means no reference point yet, so the next move takes its own position as the start
     * instead of jumping by the distance from an old touch.
     */
    private float lastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Header and footer are added here, before any setAdapter call.
     */
    private void init(Context context) {
        refreshHeight = UIUtils.dip2Px(60);

        LinearLayout headerContainer = new LinearLayout(context);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(0xff666666);
        // Starts at zero height, which hides the header until a pull.
        headerContainer.addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so the header takes no clicks or selection as a list item.
        addHeaderView(headerContainer, null, false);

        LinearLayout footerContainer = new LinearLayout(context);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(0xff666666);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerContainer.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dip2Px(50)));
        addFooterView(footerContainer, null, false);

        setOnScrollListener(this);
        // The footer starts hidden, and load-more stays off until a caller enables it.
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * False hides the footer, so no more pages are asked for.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            footerView.setVisibility(VISIBLE);
            footerView.setText(loading ? "正在加载..." : "查看更多");
        } else {
            footerView.setVisibility(GONE);
        }
    }

    public void stopRefresh() {
        if (refreshing) {
            // The flag is cleared before the collapse so setHeaderHeight picks the idle label
            // rather than the refreshing one.
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerView.setText("查看更多");
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        // Negative heights from an upward drag are clamped to zero.
        lp.height = Math.max(height, 0);
        headerView.setLayoutParams(lp);
        if (refreshing) {
            headerView.setText("正在刷新...");
        } else if (lp.height >= refreshHeight) {
            headerView.setText("松开刷新数据");
        } else {
            headerView.setText("下拉刷新");
        }
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && !refreshing) {
            loading = true;
            footerView.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int headerHeight = headerView.getLayoutParams().height;
                // Pulls only at the top of the list; an upward move shrinks an open header, but
                // with the header closed it is left to normal scrolling.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    // A 90-pixel drag grows the header by 50 pixels (90 / 1.8), and the int cast
                    // drops fractions.
                    setHeaderHeight(headerHeight + (int) (deltaY / OFFSET_RATIO));
                    // Keeps the first row, the header, in view while it grows.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger going down or up resets the reference, so the change of pointer is not
                // counted as a drag.
                lastY = -1;
                break;
            default:
                // ACTION_UP or ACTION_CANCEL
                lastY = -1;
                if (pullRefreshEnable && !refreshing) {
                    // A release at or past the threshold starts a refresh and holds the header at
                    // exactly the threshold height; a shorter pull, or any release while a page
                    // loads, snaps it shut.
                    if (headerView.getLayoutParams().height >= refreshHeight && !loading) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The list still gets every event, so scrolling and clicks keep working during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so the last position is the footer; it being
        // visible when scrolling stops asks for the next page.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
