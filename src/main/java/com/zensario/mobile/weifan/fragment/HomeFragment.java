/*
 * Builds the home screen as one RecyclerView with one item per section type, and wires
 * pull-to-refresh, load-more and the three title buttons. A refresh asks the adapter to reload and
 * closes the header at once. Load-more hands the swipe layout to the adapter, which closes the
 * footer. The scan button opens QR capture with QrcodeScanPayCallback, which sends the decoded
 * text to the pay screen, the browser or an error toast. When the view is destroyed, the adapter
 * is taken off EventBus and its countdown is cancelled.
 */
package com.zensario.mobile.weifan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.zxing.Result;
import com.google.zxing.client.android.QrCodeUtils;
import com.google.zxing.client.android.decode.DecodeCallback;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.activity.goods.GoodsSearchActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.store.ScanCodeActivity;
import com.zensario.mobile.weifan.adapter.home.MultipleItemQuickAdapter;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 * <p>
 * One list of all home sections (MultipleItemQuickAdapter loads each section itself when it is
 * bound). Pull down refreshes every section, pull up loads more new goods.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Owns both the refresh header and the load-more footer; onLoadMore passes it to the adapter,
     * so the adapter can close the footer.
     */
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Built anew in each initView call, so every new view gets its own adapter, and onDestroyView
     * releases the old one.
     */
    private MultipleItemQuickAdapter adapter;

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_home, null);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_refresh_widget);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // One item per section, in the order of their type values.
        List<MultipleItemQuickAdapter.MultipleItem> items = new ArrayList<>();
        // Every int from AD_BANNER to GOODS_NEW inclusive becomes one item, so those constants
        // must run consecutively; a section type outside that range gets no row.
        for (int type = MultipleItemQuickAdapter.MultipleItem.AD_BANNER;
             type <= MultipleItemQuickAdapter.MultipleItem.GOODS_NEW; type++) {
            items.add(new MultipleItemQuickAdapter.MultipleItem(type));
        }
        adapter = new MultipleItemQuickAdapter(activity, items);
        recyclerView.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        view.findViewById(R.id.search_et_input).setOnClickListener(this);
        view.findViewById(R.id.tv_scan).setOnClickListener(this);
        view.findViewById(R.id.tv_message).setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        StatusBar.setTransparentForImageViewInFragment(activity, rootView.findViewById(R.id.rl_title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_et_input:
                activity.startActivity(new Intent(activity, GoodsSearchActivity.class));
                break;
            case R.id.tv_scan:
                // The callback keeps the activity, so it can start the next screen once the
                // capture screen has decoded a code.
                QrCodeUtils.launchCaptureActivity(activity, new QrcodeScanPayCallback(activity));
                break;
            case R.id.tv_message:
                activity.startActivity(new Intent(activity, MessageHomeActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The adapter's section requests never stop the header, so it is stopped here.
        adapter.onRefresh();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The request stops the footer itself when it ends.
        adapter.getNewGoodsMore(swipeToLoadLayout);
    }

    @Override
    public void onDestroyView() {
        // The adapter registers itself on EventBus; a rebuilt view makes a new one.
        if (EventBus.getDefault().isRegistered(adapter)) {
            EventBus.getDefault().unregister(adapter);
        }
        // Stops the adapter's countdown, so it no longer runs once this view is gone.
        adapter.cancelCountDown();
        super.onDestroyView();
    }

    /**
     * 扫码支付：店铺收款码带 storeid 参数（如 http://…/pay?storeid=12），扫到后进入扫码支付页。
     * 其他网址用内置浏览器打开。
     */
    public static class QrcodeScanPayCallback implements DecodeCallback {

        /**
         * Captures everything after "storeid=" up to the next & or #, so "…/pay?storeid=12&x=1"
         * yields "12". find() matches anywhere in the text, not only inside a query string.
         */
        private static final Pattern STORE_ID = Pattern.compile("storeid=([^&#]+)");

        private Activity activity;

        public QrcodeScanPayCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDecoded(Result rawResult, Bitmap barcode) {
            String data = rawResult.getText();
            LogUtils.d("扫码支付-二维码扫描结果: " + data);

            // The storeid test comes first, so a store's pay link opens ScanCodeActivity even
            // though it also starts with http.
            Matcher matcher = STORE_ID.matcher(data);
            if (matcher.find()) {
                Intent intent = new Intent(activity, ScanCodeActivity.class);
                intent.putExtra("storeid", matcher.group(1));
                activity.startActivity(intent);
            } else if (data.startsWith("http")) {
                BrowserActivity.launchUrl(activity, data);
            } else {
                ToastUtils.showToastLong("不支持的二维码类型!");
            }
        }
    }
}
