/*
 * A custom load-more footer for SwipeToLoadLayout: an arrow, a hint text, a progress bar and a
 * success icon. The layout calls onPrepare, onMove, onLoadMore, onComplete and onReset as a
 * pull-up gesture goes on. onMove switches the hint and the arrow animation when the pull distance
 * crosses a fixed threshold, using one boolean so each animation starts only once per crossing.
 * onComplete shows the success icon and onReset hides everything, and both reset that boolean for
 * the next pull.
 */
package com.zensario.mobile.weifan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.UIUtils;

/**
 * 自定义上拉加载底部
 */
public class RefreshFooterView extends SwipeLoadMoreFooterLayout {

    private ImageView ivArrow;
    private TextView tvLoadMore;
    private ImageView ivSuccess;
    private ProgressBar progressBar;

    private Animation rotateUp;
    private Animation rotateDown;

    /**
     * True while the arrow has rotateUp applied, i.e. while the pull is below the threshold.
     */
    private boolean rotated = false;

    /**
     * The threshold is 60 converted by UIUtils.dip2Px and compared with -y in onMove.
     */
    private int mFooterHeight = UIUtils.dip2Px(60);    // 松开即加载的上拉距离

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The animations are loaded once here and reused on every crossing of the threshold.
        rotateUp = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate_down);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are found only after inflation, so the layout callbacks below must not
        // run before onFinishInflate.
        ivArrow = (ImageView) findViewById(R.id.refresh_footer_arrow);
        tvLoadMore = (TextView) findViewById(R.id.refresh_footer_load_more);
        ivSuccess = (ImageView) findViewById(R.id.refresh_footer_success);
        progressBar = (ProgressBar) findViewById(R.id.refresh_footer_progress);
    }

    @Override
    public void onPrepare() {
        // Hides the success icon that onComplete may have left shown.
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // While isComplete is true, nothing is changed, so the success icon stays visible as the
        // footer slides back.
        if (!isComplete) {
            ivArrow.setVisibility(VISIBLE);
            ivSuccess.setVisibility(GONE);
            progressBar.setVisibility(GONE);

            // Pulling up gives a negative y, so -y is the upward distance; for example -y = 70
            // against a threshold of 60 shows "release to load".
            if (-y >= mFooterHeight) {
                // The flag keeps the animation from restarting on every move event inside the same
                // zone.
                if (rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateDown);
                    rotated = false;
                }
                tvLoadMore.setText("松开加载更多");
            } else {
                // The first move after a reset finds rotated false, so rotateUp starts at the
                // beginning of each pull.
                if (!rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateUp);
                    rotated = true;
                }
                tvLoadMore.setText("上拉加载更多");
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The arrow's animation is cleared before hiding it so the arrow does not keep a rotation
        // into the next pull.
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);

        tvLoadMore.setText("加载中……");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        // Clearing the flag here means the next pull starts with rotateUp again.
        rotated = false;
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);

        ivSuccess.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onReset() {
        // Returns every indicator to hidden, ready for onPrepare of the next pull.
        rotated = false;
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);

        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}
