/*
 * Inflates a fixed layout as the fragment's view, with no data loading or listeners; onStart just
 * calls through to the base class.
 */
package com.zensario.mobile.weifan.fragment.collect;

import android.view.View;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseFragment;

public class Down extends BaseFragment {
    @Override
    public View initView() {
        return View.inflate(activity, R.layout.fragment_down, null);
    }




    @Override
    public void onStart() {
        super.onStart();
    }
}
