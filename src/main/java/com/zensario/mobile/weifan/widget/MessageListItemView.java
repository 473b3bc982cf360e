/*
 * A message-list row that can show one of five message kinds. The child views are found once,
 * after XML inflation. bindData then picks a branch from the type string, casts the data object to
 * that kind's response bean, and shows either the default layout or the system layout. It fills
 * title, time, text and image, and sets a click listener that opens the matching screen through
 * the application context. Most fields are written only when non-empty, so an empty value leaves
 * whatever the view already showed.
 */
package com.zensario.mobile.weifan.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.message.MessageDetailActivity;
import com.zensario.mobile.weifan.activity.more.assets.AssetsDetailActivity;
import com.zensario.mobile.weifan.activity.more.order.ExpressActivity;
import com.zensario.mobile.weifan.activity.more.order.MyOder;
import com.zensario.mobile.weifan.activity.webview.VipPrivilegeActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.fragment.order.OrderLists;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.response.message.MessageExpressResponse;
import com.zensario.mobile.weifan.response.message.MessageMoneyResponse;
import com.zensario.mobile.weifan.response.message.MessageStoreResponse;
import com.zensario.mobile.weifan.response.message.MessageSystemResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;

/**
 * Must come from an XML layout that holds all the looked-up ids; the fields are assigned only in
 * onFinishInflate, so an instance built in code keeps them null.
 */
public class MessageListItemView extends LinearLayout {
    private TextView mTitle;
    private TextView mTime;
    private TextView mDesc;
    private SimpleDraweeView mImage;
    private LinearLayout mItem;
    private TextView mExpressName;
    private TextView mSN;
    private View line;
    private LinearLayout defaultLayout,systemLayout;
    private TextView systemContent;
    private SimpleDraweeView systemImg;
    private ImageView mSystemSq;


    /**
     * The constructors only delegate; view lookup waits until the children exist.
     */
    public MessageListItemView(Context context) {
        super(context);
    }

    public MessageListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MessageListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Children are added only once inflation ends, so the lookups cannot run in a constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * findViewById returns null for any id the inflated layout lacks, and a later bind would then
     * fail on that field.
     */
    private void initView() {
        mTime=findViewById(R.id.message_time);
        mTitle=findViewById(R.id.message_title);
        mExpressName=findViewById(R.id.express_kind);
        mSN=findViewById(R.id.order_express_sn);
        mDesc=findViewById(R.id.message_desc);
        mSystemSq=findViewById(R.id.system_message_sq);
        mImage=findViewById(R.id.message_item_img);
        mItem=findViewById(R.id.message_item_layout);
        line=findViewById(R.id.item_line);
        defaultLayout=findViewById(R.id.default_item);
        systemLayout=findViewById(R.id.system_item);
        systemContent=findViewById(R.id.system_content);
        systemImg=findViewById(R.id.system_img);
    }

    /**
     * Null data leaves the row untouched. The type must not be null, because a switch on a null
     * String throws NullPointerException. An unknown type changes nothing, and data of the wrong
     * class for its type throws ClassCastException at the cast.
     */
    public void bindData(Object data, String type) {
        if (data != null) {
            switch (type) {
                // Money kind: sub-type "1" is points; any other non-empty sub-type is coins. An
                // empty sub-type leaves title, color, click target and icon as they were.
                case "1"://金额：微币，积分
                    systemLayout.setVisibility(GONE);
                    defaultLayout.setVisibility(VISIBLE);
                    final MessageMoneyResponse.DataBean.DataListBean bean = (MessageMoneyResponse.DataBean.DataListBean) data;
                    if (!TextUtils.isEmpty(bean.getType())) {
                        if (bean.getType().equals("1")) {//总积分
                            mTitle.setText("积分变动通知");
                            // parseColor takes a "#rrggbb" string.
                            mTitle.setTextColor(Color.parseColor("#f5a702"));
                            mItem.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the points detail screen from the application context;
                                    // the launcher method takes care of starting the screen.
                                    AssetsDetailActivity.launchTotalJifenDetail(MyApplication.getContext());
                                }
                            });
                            // Builds a local-resource URI whose path is the drawable's numeric id,
                            // so the Fresco view loads the bundled icon through its normal
                            // pipeline.
                            mImage.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.notice_jifen)).build());
                        } else {//总微币
                            mTitle.setText("微币变动通知");
                            mTitle.setTextColor(Color.parseColor("#ec1f26"));
                            mItem.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AssetsDetailActivity.launchWeibiDetail(MyApplication.getContext());
                                }
                            });
                            // Same path as the points branch, but with the coin icon.
                            mImage.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.notice_webill)).build());

                        }
                    }
                    if (!TextUtils.isEmpty(bean.getCreatetime())) {
                        mTime.setText(DateTimeUtils.stampToDate(bean.getCreatetime()));
                    }
                    if (!TextUtils.isEmpty(bean.getBody())) {
                        mDesc.setText(bean.getBody());
                    }
                    break;
                // Order kind: both sub-type branches set the same title; only the color and icon
                // differ.
                case "2"://订单
                    systemLayout.setVisibility(GONE);
                    defaultLayout.setVisibility(VISIBLE);
                    final MessageMoneyResponse.DataBean.DataListBean bean1 = (MessageMoneyResponse.DataBean.DataListBean) data;
                    if (!TextUtils.isEmpty(bean1.getType())) {
                        if (bean1.getType().equals("1")) {//订单状态更新
                            mTitle.setText("订单状态更新");
                            mTitle.setTextColor(Color.parseColor("#f5a702"));
                            mImage.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.notice_jifen)).build());

                        } else {//订单状态更新
                            mTitle.setText("订单状态更新");
                            mTitle.setTextColor(Color.parseColor("#ec1f26"));
                            mImage.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.notice_webill)).build());

                        }
                        // The listener is attached only when the sub-type is non-empty.
                        mItem.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Context context = MyApplication.getContext();
                                String body=bean1.getBody();
                                LogUtils.d("item clicked: type=2, body="+body);
                                // Turns a null body into "" so the contains checks below cannot
                                // throw.
                                if (body == null) {
                                    body = "";
                                }
                                // Routes on text inside the body, and the first match wins: the
                                // hotel phrase opens the hotel screen with index 2, the upgrade
                                // phrase opens the VIP page, and anything else opens the order
                                // list.
                                if (body.contains("酒店预订订单")){//酒店订单
                                    Intent intent=new Intent(context, HotelMainActivity.class);
                                    intent.putExtra("index",2);
                                    // NEW_TASK is required when starting an activity from a
                                    // non-Activity context such as the application context;
                                    // without it the start fails.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }else if (body.contains("会员升级订单")){//会员升级订单
                                    Intent intent=new Intent(context,VipPrivilegeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }else{
                                    MyOder.launch(context,0, OrderLists.ORDER_ACCOUNT,"");
                                }
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(bean1.getCreatetime())) {
                        mTime.setText(DateTimeUtils.stampToDate(bean1.getCreatetime()));
                    }
                    if (!TextUtils.isEmpty(bean1.getBody())) {
                        mDesc.setText(bean1.getBody());
                    }
                    break;
                // Express kind: sub-type "2" means shipped and "3" means completed; any other
                // non-empty value shows in-progress.
                case "3"://快递
                    systemLayout.setVisibility(GONE);
                    defaultLayout.setVisibility(VISIBLE);
                    final MessageExpressResponse.DataBean.DataListBean bean2 = (MessageExpressResponse.DataBean.DataListBean) data;
                    if (!TextUtils.isEmpty(bean2.getType())) {
                        switch (bean2.getType()){
                            case "2"://已发货
                                mTitle.setText("订单已发货");
                                mTitle.setTextColor(Color.parseColor("#ec1f26"));
                                break;
                            case "3"://已完成
                                mTitle.setText("订单已完成");
                                mTitle.setTextColor(Color.parseColor("#141414"));
                                break;
                            default://进行中
                                mTitle.setText("订单进行中");
                                mTitle.setTextColor(Color.parseColor("#f5a702"));
                                break;
                        }
                    }
                    // Set whatever the sub-type; it passes getExpress as the company and
                    // getExpresssn as the tracking number.
                    mItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(MyApplication.getContext(), ExpressActivity.class);
                            intent.putExtra(ExpressActivity.GET_COMPANY,bean2.getExpress());
                            intent.putExtra(ExpressActivity.GET_NUMBER,bean2.getExpresssn());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                        }
                    });
                    if (!TextUtils.isEmpty(bean2.getExpresscom())) {
                        mExpressName.setText(bean2.getExpresscom());
                    }
                    if (!TextUtils.isEmpty(bean2.getExpresssn())) {
                        // Shows the label followed by the number, e.g. "快递单号:" + "SF123".
                        mSN.setText(String.format("快递单号:%s",bean2.getExpresssn()));
                    }
                    if (!TextUtils.isEmpty(bean2.getCreatetime())) {
                        mTime.setText(DateTimeUtils.stampToDate(bean2.getCreatetime()));
                    }
                    if (!TextUtils.isEmpty(bean2.getBody())) {
                        mDesc.setText(bean2.getBody());
                    }
                    if (!TextUtils.isEmpty(bean2.getThumb())) {
                        // The thumb gets no "http" check here and is always treated as a path
                        // relative to the base image URL.
                        ImageUtils.loadUrl(mImage,Constants.baseImaUrl()+bean2.getThumb());
                    }
                    break;
                // Store kind: sub-types "1" to "4" pick a title; any other value leaves the title
                // unchanged, and this branch never sets the title color.
                case "4"://商城
                    systemLayout.setVisibility(GONE);
                    defaultLayout.setVisibility(VISIBLE);
                    final MessageStoreResponse.DataBean.DataListBean bean3= (MessageStoreResponse.DataBean.DataListBean) data;
                    if (!TextUtils.isEmpty(bean3.getType())) {
                        switch (bean3.getType()){
                            case "1"://订单
                                mTitle.setText("订单通知");
                                break;
                            case "2"://收益
                                mTitle.setText("收益通知");
                                break;
                            case "3"://收款
                                mTitle.setText("收款通知");
                                break;
                            case "4"://提现
                                mTitle.setText("提现通知");
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(bean3.getCreatetime())) {
                        mTime.setText(DateTimeUtils.stampToDate(bean3.getCreatetime()));
                    }
                    if (!TextUtils.isEmpty(bean3.getBody())) {
                        mDesc.setText(bean3.getBody());
                    }
                    if (!TextUtils.isEmpty(bean3.getThumb())) {
                        ImageUtils.loadUrl(mImage,Constants.baseImaUrl()+bean3.getThumb());
                    }
                    mItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every store message opens the shop tab of the order list, whatever
                            // its sub-type.
                            MyOder.launch(MyApplication.getContext(),0, OrderLists.ORDER_SHOP,"");
                        }
                    });
                    break;
                // System kind: swaps in the system layout. The indicator is made visible here and
                // no branch shown hides it again, so it stays visible on a reused row.
                case "5"://系统消息
                    final MessageSystemResponse.DataBean.DataListBean bean4 = (MessageSystemResponse.DataBean.DataListBean) data;
                    mSystemSq.setVisibility(VISIBLE);
                    systemLayout.setVisibility(VISIBLE);
                    defaultLayout.setVisibility(GONE);
                    mItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Title, raw thumb path and content go to the detail screen as extras;
                            // the thumb is passed without the base URL.
                            Intent intent=new Intent(MyApplication.getContext(), MessageDetailActivity.class);
                            intent.putExtra("system_message_title",bean4.getTitle());
                            intent.putExtra("system_message_thumb",bean4.getThumb());
                            intent.putExtra("system_message_content",bean4.getContent());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                        }
                    });
                    if (!TextUtils.isEmpty(bean4.getCreatetime())) {
                        mTime.setText(DateTimeUtils.stampToDate(bean4.getCreatetime()));
                    }
                    if (!TextUtils.isEmpty(bean4.getBody())) {
                        // The body goes to the system layout's own text view, while the title
                        // still uses the shared mTitle.
                        systemContent.setText(bean4.getBody());
                    }
                    if (!TextUtils.isEmpty(bean4.getTitle())) {
                        mTitle.setText(bean4.getTitle());
                    }
                    if (!TextUtils.isEmpty(bean4.getThumb())) {
                        ImageUtils.loadUrl(systemImg,Constants.baseImaUrl()+bean4.getThumb());
                    }
                    break;
            }
        }
    }
}
