/*
 * Connects ProblemFankui's annotated fields to views in source and clears them on unbind. bind
 * finds each of the seven views by id and stores it cast to its field type; the submit button and
 * the back area also get click listeners that forward to target.onClick, where the view id decides
 * between submitting and closing.
 */
package com.zensario.mobile.weifan.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class ProblemFankui$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.ProblemFankui> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is absent, so the layout must
    // hold all seven views.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.et_problem, "field 'mEtProblem'");
    target.mEtProblem = finder.castView(view, R.id.et_problem, "field 'mEtProblem'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    // The rl_commit view must be a Button in the layout, since the field it is cast into is
    // declared as one.
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'mRlCommit' and method 'onClick'");
    target.mRlCommit = finder.castView(view, R.id.rl_commit, "field 'mRlCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Same forwarding as the submit button, so both taps reach one onClick.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'll' and method 'onClick'");
    target.ll = finder.castView(view, R.id.rl_left, "field 'll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind set, so the activity holds no view references after unbinding.
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mEtProblem = null;
    target.mIvPhone = null;
    target.mEtPhone = null;
    target.mRlCommit = null;
    target.ll = null;
  }
}
