/*
 * Wraps an already attached content view in a FrameLayout that stacks four alternatives: the
 * content itself, a loading view, an error view and an empty view. The constructor swaps the
 * FrameLayout into the content view's old slot in its parent, then inflates the three other
 * layouts into it. refreshViewByState later makes exactly one of them visible for a known state.
 * Setters reach into the inflated layouts by fixed ids to change icons, text and buttons. A click
 * on the error button is forwarded to the OnReloadListener unless another retry listener replaces
 * the pager.
 */
package com.zensario.mobile.weifan.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.UIUtils;

/**
 * 动态加载界面显示：在成功界面外包裹加载中、错误、空界面
 */

public class LoadingPager implements View.OnClickListener {
    // 要显示的View
    private View mSuccessView;

    // 显示加载中的View
    private View mLoadingView;

    // 显示错误的界面
    private View mErrorView;

    // 显示空的界面
    private View mEmptyView;

    /**
     * Container that takes the content view's place in the original parent. Children are added in
     * the order content, loading, error, empty, so later ones draw on top.
     */
    private FrameLayout layout;

    private OnReloadListener onReloadListener;

    public LoadingPager(View successView) {
        this(successView, R.layout.pager_empty);
    }

    public LoadingPager(View successView, @LayoutRes int emptyRes) {
        this(successView, emptyRes, R.layout.pager_loading, R.layout.pager_error);
    }

    /**
     * successView must already have a ViewGroup parent, since the FrameLayout is inserted at its
     * index there; custom layouts must contain the ids the setters look up.
     */
    public LoadingPager(View successView, @LayoutRes int emptyRes,
                        @LayoutRes int loadingRes, @LayoutRes int errorRes) {
        Context context = UIUtils.getActivityFromView(successView);
        int matchParent = FrameLayout.LayoutParams.MATCH_PARENT;
        int wrapContent = FrameLayout.LayoutParams.WRAP_CONTENT;
        layout = new FrameLayout(context);

        // 用新的布局来替换成功的那个布局
        // successView 用FrameLayout代替
        ViewGroup parent = (ViewGroup) successView.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.equals(successView)) {
                // The content view has to be detached first: a view can have only one parent, and
                // adding it to layout while still attached would throw.
                parent.removeViewAt(i);
                ViewGroup.LayoutParams layoutParams;
                // Inside a RelativeLayout the wrapper gets RelativeLayout params with
                // CENTER_HORIZONTAL (-1 is RelativeLayout.TRUE). Any other parent gets plain
                // match_parent params, so rules on the old view's params are not carried over.
                if (parent instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(matchParent, matchParent);
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(matchParent, matchParent);
                }
                parent.addView(layout, i, layoutParams);
                break;
            }
        }

        // 添加四种界面孩子
        mSuccessView = successView;
        layout.addView(mSuccessView, new FrameLayout.LayoutParams(matchParent, matchParent));

        mLoadingView = View.inflate(context, loadingRes, null);
        // The loading view is only as tall as its content and sits at the top of the frame.
        layout.addView(mLoadingView, new FrameLayout.LayoutParams(matchParent, wrapContent));

        mErrorView = View.inflate(context, errorRes, null);
        // The pager itself handles the error button so that a tap reaches onReloadListener; the
        // button is looked up in mErrorView, which must be inflated before this call.
        setErrorRetry(this);
        layout.addView(mErrorView, new FrameLayout.LayoutParams(matchParent, matchParent));

        mEmptyView = View.inflate(context, emptyRes, null);
        layout.addView(mEmptyView, new FrameLayout.LayoutParams(matchParent, matchParent));

        // 初始为加载中状态
        refreshViewByState(EnumValue.LoadingState_Wait);
    }

    public void setErrorIcon(@DrawableRes int id) {
        // Assumes the error layout has an errorIcon ImageView; without one this throws a
        // NullPointerException.
        ImageView ivIcon = (ImageView) mErrorView.findViewById(R.id.errorIcon);
        ivIcon.setImageResource(id);
    }

    public void setErrorText(CharSequence text) {
        TextView errorText = (TextView) mErrorView.findViewById(R.id.errorText);
        errorText.setText(text);
    }

    public void setErrorRetry(View.OnClickListener onClickListener) {
        // Passing null keeps the button's current text. Any listener given here replaces the
        // pager, so onReloadListener stops firing.
        setErrorRetry(null, onClickListener);
    }

    public void setErrorRetry(CharSequence text, View.OnClickListener onClickListener) {
        TextView btnRetry = (TextView) mErrorView.findViewById(R.id.errorButton);
        if (btnRetry != null) {
            // Blank or whitespace-only text leaves the current label unchanged.
            if (text != null && text.toString().trim().length() > 0) {
                btnRetry.setText(text);
            }
            btnRetry.setOnClickListener(onClickListener);
        }
    }

    public void setEmptyIcon(@DrawableRes int id) {
        ImageView ivIcon = (ImageView) mEmptyView.findViewById(R.id.emptyIcon);
        ivIcon.setImageResource(id);
    }

    public void setEmptyText(CharSequence text) {
        TextView emptyText = (TextView) mEmptyView.findViewById(R.id.emptyText);
        emptyText.setText(text);
    }

    public void setEmptyRetry(CharSequence text, View.OnClickListener onClickListener) {
        TextView btnRetry = (TextView) mEmptyView.findViewById(R.id.emptyButton);
        if (btnRetry != null) {
            if (text != null && text.toString().trim().length() > 0) {
                btnRetry.setText(text);
            }
            // 空界面的按钮需要调用此方法来设置其显示
            btnRetry.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(onClickListener);
        }
    }

    /**
     * Searches all four stacked views, so an id present in several of them returns the first match
     * in child order.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return layout.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Only the error button triggers a reload; clicks routed here from other views are
        // ignored.
        if (v.getId() == R.id.errorButton) {
            if (onReloadListener != null) {
                onReloadListener.onReload();
            }
        }
    }

    /**
     * 根据不同的状态，显示不同的界面
     *
     * @param state 0：加载中，1：错误，2：成功，3：空
     */
    public void refreshViewByState(int state) {
        // A value matching none of the four states hides every view, the content included.
        if (state == EnumValue.LoadingState_Wait) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }

        if (state == EnumValue.LoadingState_Error) {
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.GONE);
        }

        if (state == EnumValue.LoadingState_Empty) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        if (state == EnumValue.LoadingState_Success) {
            mSuccessView.setVisibility(View.VISIBLE);
        } else {
            mSuccessView.setVisibility(View.GONE);
        }
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public interface OnReloadListener {
        void onReload();
    }
}
