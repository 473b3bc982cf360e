/*
 * Lets the user review an order with a text comment, three five-star ratings and up to three
 * photos, all sent in one POST to order/comment. onCreate binds the views, and initView fills them
 * from intent extras and wires the click listeners; star taps overwrite the rating strings. Each
 * photo chosen through ImagePickDialog is uploaded at once, and its returned URL is added to
 * photos, which formatImage turns into a bracketed list for the request. The screen stays
 * registered on EventBus until onDestroy, so a DELETE_COMMENT_IMG message can drop a photo, and it
 * posts REFRESH_ORDER_LIST to other screens.
 */
package com.zensario.mobile.weifan.activity.more.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.CommentPhotoAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.dialog.ImagePickDialog;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.evaluate_img)
    SimpleDraweeView evaluateImg;
    @Bind(R.id.evaluate_level_text)
    TextView evaluateLevelText;
    @Bind(R.id.evaluate_text)
    EditText evaluateText;
    @Bind(R.id.add_photo)
    ImageView addPhoto;
    @Bind(R.id.evaluate_grid)
    GridView evaluateGrid;
    @Bind(R.id.iv_shop)
    TextView ivShop;
    @Bind(R.id.order_detail_shop_layout)
    View order_detail_shop_layout;
    /**
     * Stays null until refreshLayout first runs after a successful upload; later calls only notify
     * it.
     */
    private CommentPhotoAdapter commentPhotoAdapter;
    /**
     * Ratings are held as the strings "1" to "5" because they go straight into the request map.
     * All three start at "5", so a row the user never taps is sent as five stars.
     */
    private String evaluateStar = "5";//评价星级
    private String shopStar = "5";//评价星级
    private String expressStar = "5";
    /**
     * The three rows each use star views with the ids star1 to star5, so each set is looked up
     * inside its own container in initView.
     */
    private ImageView evaluateStar1, evaluateStar2, evaluateStar3, evaluateStar4, evaluateStar5;
    private ImageView shopStar1, shopStar2, shopStar3, shopStar4, shopStar5;
    private ImageView ExpressStar1, ExpressStar2, ExpressStar3, ExpressStar4, ExpressStar5;
    /**
     * Uploaded photo URLs in upload order. The list is null until the first upload succeeds, so
     * every reader checks for null; the addPhoto listener keeps it at three entries or fewer.
     */
    private ArrayList<String> photos;
    private File mFrontFile, mPhotographFile;
    private String mPhotographPath;
    /**
     * initView overwrites the three ids with intent extras, which are null when an extra is
     * missing. content is read from the text box on each submit tap.
     */
    private String goodsId = "", orderId = "", storeid = "", content = "";
    private ImagePickDialog imagePickDialog;
    /**
     * Intent extra keys: GET_PHOTO holds an image path that is appended to Constants.baseImaUrl(),
     * and GET_TITLE holds the text for the shop row.
     */
    public static String GET_PHOTO = "getphoto";
    public static String GET_TITLE = "gettitle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        // Must follow setContentView, because binding searches the inflated layout, and must
        // precede initView, which uses the bound fields at once.
        ButterKnife.bind(this);
        initView();
        // The check keeps the same subscriber from being registered twice; onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        tvTitle.setText("评价");
        ivTitleLeft.setImageResource(R.drawable.sign_back);
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String img = getIntent().getStringExtra(GET_PHOTO);
        String title = getIntent().getStringExtra(GET_TITLE);
        // A missing title hides the whole shop row instead of showing empty text.
        if (title != null) {
            order_detail_shop_layout.setVisibility(View.VISIBLE);
            ivShop.setText(title);
        } else {
            order_detail_shop_layout.setVisibility(View.GONE);
        }
        // Without an image extra the product picture is left as it is.
        if (img!=null){
            ImageUtils.loadUrl(evaluateImg, Constants.baseImaUrl()+img);
        }
        goodsId = getIntent().getStringExtra("goodsid");
        orderId = getIntent().getStringExtra("orderid");
        storeid = getIntent().getStringExtra("storeid");
        // Each container holds its own star1 to star5. Searching inside each container returns
        // that row's stars, whereas the activity's findViewById would return the first match in
        // the whole layout every time.
        View starLayoutEvaluate = findViewById(R.id.evaluate_star);
        View starLayoutShop = findViewById(R.id.shop_star);
        View starLayoutExpress = findViewById(R.id.express_star);
        evaluateStar1 = (ImageView) starLayoutEvaluate.findViewById(R.id.star1);
        evaluateStar2 = (ImageView) starLayoutEvaluate.findViewById(R.id.star2);
        evaluateStar3 = (ImageView) starLayoutEvaluate.findViewById(R.id.star3);
        evaluateStar4 = (ImageView) starLayoutEvaluate.findViewById(R.id.star4);
        evaluateStar5 = (ImageView) starLayoutEvaluate.findViewById(R.id.star5);

        shopStar1 = (ImageView) starLayoutShop.findViewById(R.id.star1);
        shopStar2 = (ImageView) starLayoutShop.findViewById(R.id.star2);
        shopStar3 = (ImageView) starLayoutShop.findViewById(R.id.star3);
        shopStar4 = (ImageView) starLayoutShop.findViewById(R.id.star4);
        shopStar5 = (ImageView) starLayoutShop.findViewById(R.id.star5);

        ExpressStar1 = (ImageView) starLayoutExpress.findViewById(R.id.star1);
        ExpressStar2 = (ImageView) starLayoutExpress.findViewById(R.id.star2);
        ExpressStar3 = (ImageView) starLayoutExpress.findViewById(R.id.star3);
        ExpressStar4 = (ImageView) starLayoutExpress.findViewById(R.id.star4);
        ExpressStar5 = (ImageView) starLayoutExpress.findViewById(R.id.star5);
        findViewById(R.id.apply_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input made only of spaces counts as empty and gets the
                // toast instead of a request.
                content = evaluateText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    applyComment();
                    // This message is posted as soon as the request starts, without waiting for
                    // its result; onSuccess posts the same message again.
                    android.os.Message message = new Message();
                    message.what = MessageConst.REFRESH_ORDER_LIST;
                    EventBus.getDefault().post(message);
                } else {
                    ToastUtils.showToast(UIUtils.getContext(), "请输入评论内容");
                }
            }
        });
        // Each star tap sets the rating to that star's position, fills stars up to and including
        // it, and clears the rest. For example, star3 sets "3", gives stars 1 to 3 the
        // star_sel_che background and gives stars 4 and 5 advicer_nor_pegram. Only this row also
        // changes evaluateLevelText.
        evaluateStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateLevelText.setText("产品质量很差");
                evaluateStar = "1";
                evaluateStar1.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar2.setBackgroundResource(R.drawable.advicer_nor_pegram);
                evaluateStar3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                evaluateStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                evaluateStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        evaluateStar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateStar = "2";
                evaluateLevelText.setText("不是很满意");
                evaluateStar1.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar2.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                evaluateStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                evaluateStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        evaluateStar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateLevelText.setText("产品质量一般");
                evaluateStar = "3";
                evaluateStar1.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar2.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar3.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                evaluateStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        evaluateStar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateLevelText.setText("比较满意");
                evaluateStar = "4";
                evaluateStar1.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar2.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar3.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar4.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        evaluateStar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateLevelText.setText("十分满意");
                evaluateStar = "5";
                evaluateStar1.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar2.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar3.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar4.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar5.setBackgroundResource(R.drawable.star_sel_che);
            }
        });
        // Same fill pattern as the first row, but it feeds shopStar, which is sent as
        // service_fraction.
        shopStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopStar = "1";
                shopStar1.setBackgroundResource(R.drawable.star_sel_che);
                shopStar2.setBackgroundResource(R.drawable.advicer_nor_pegram);
                shopStar3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                shopStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                shopStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        shopStar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopStar = "2";
                shopStar1.setBackgroundResource(R.drawable.star_sel_che);
                shopStar2.setBackgroundResource(R.drawable.star_sel_che);
                shopStar3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                shopStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                shopStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        shopStar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopStar = "3";
                shopStar1.setBackgroundResource(R.drawable.star_sel_che);
                shopStar2.setBackgroundResource(R.drawable.star_sel_che);
                shopStar3.setBackgroundResource(R.drawable.star_sel_che);
                shopStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                shopStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        shopStar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopStar = "4";
                shopStar1.setBackgroundResource(R.drawable.star_sel_che);
                shopStar2.setBackgroundResource(R.drawable.star_sel_che);
                shopStar3.setBackgroundResource(R.drawable.star_sel_che);
                shopStar4.setBackgroundResource(R.drawable.star_sel_che);
                shopStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        shopStar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopStar = "5";
                shopStar1.setBackgroundResource(R.drawable.star_sel_che);
                shopStar2.setBackgroundResource(R.drawable.star_sel_che);
                shopStar3.setBackgroundResource(R.drawable.star_sel_che);
                shopStar4.setBackgroundResource(R.drawable.star_sel_che);
                shopStar5.setBackgroundResource(R.drawable.star_sel_che);
            }
        });
        // Same pattern again for expressStar, which is sent as logistics_fraction.
        ExpressStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressStar = "1";
                ExpressStar1.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar2.setBackgroundResource(R.drawable.advicer_nor_pegram);
                ExpressStar3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                ExpressStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                ExpressStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        ExpressStar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressStar = "2";
                ExpressStar1.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar2.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                ExpressStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                ExpressStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        ExpressStar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressStar = "3";
                ExpressStar1.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar2.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar3.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                ExpressStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        ExpressStar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressStar = "4";
                ExpressStar1.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar2.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar3.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar4.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        });
        ExpressStar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressStar = "5";
                ExpressStar1.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar2.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar3.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar4.setBackgroundResource(R.drawable.star_sel_che);
                ExpressStar5.setBackgroundResource(R.drawable.star_sel_che);
            }
        });
        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null list means no photo has been uploaded yet, so the picker opens. With
                // three URLs already stored, the toast is shown and no dialog opens.
                if (photos != null) {
                    if (photos.size() < 3) {
                        showDialog();
                    } else {
                        ToastUtils.showToast(UIUtils.getContext(), "最多上传三张图片");
                    }
                } else {
                    showDialog();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(android.os.Message message) {
        if (message.what == MessageConst.DELETE_COMMENT_IMG) {
            if (photos != null) {
                // arg1 is an int, so remove(int) deletes by index rather than by value: arg1 = 1
                // on [a, b, c] leaves [a, c].
                photos.remove(message.arg1);
                refreshLayout();
            }
        }
    }

    /**
     * Gathers the ids, text, photo list and three ratings into one form map and posts it. The
     * screen closes only from the success callback, after the server accepts the review.
     */
    private void applyComment() {
        HashMap<String, String> map = new HashMap<>();
        // goodsid is added only when it is present; every other key is always sent, even when its
        // intent extra was missing.
        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goodsid", goodsId);
        }
        map.put("orderid", orderId);
        map.put("storeid", storeid);
        map.put("content", content);
        // Holds the bracketed URL list from formatImage, or "" when no photo was uploaded.
        map.put("images", formatImage(photos));
        map.put("service_fraction", shopStar);
        map.put("logistics_fraction", expressStar);
        map.put("describe_fraction", evaluateStar);
        VolleyUtils.post("order/comment", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                android.os.Message message = new Message();
                message.what = MessageConst.REFRESH_ORDER_LIST;
                EventBus.getDefault().post(message);
                ToastUtils.showToast("评价成功！");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so that the dialog held in imagePickDialog can handle its own picker or camera
        // result. That is always the most recently created dialog.
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePickDialog != null) {
            imagePickDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showDialog() {
        // Each tap builds a new dialog and replaces the old reference, so onActivityResult reaches
        // only the latest one.
        imagePickDialog = new ImagePickDialog(this, new ImagePickDialog.Callback() {

            @Override
            public void onResult(ImagePickDialog dialog, Bitmap bitmap) {
                // The picked bitmap is uploaded at once. It joins photos only once the server
                // returns its URL.
                uploadImage(bitmap);
            }
        });
        imagePickDialog.show();
    }

    private void refreshLayout() {
        // The adapter is built on first use with the current list. After that it only needs to be
        // told that the data changed after an add or a delete.
        if (commentPhotoAdapter == null) {
            commentPhotoAdapter = new CommentPhotoAdapter(this, photos);
            evaluateGrid.setAdapter(commentPhotoAdapter);
        } else {
            commentPhotoAdapter.notifyDataSetChanged();
        }
    }

    private void uploadImage(Bitmap bitmap) {
        // The leading 0 is passed to upload unchanged. Only a success callback is supplied, so a
        // failed upload adds nothing to photos.
        VolleyUtils.with(this).upload(0, bitmap, new VolleyUtils.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // The list is created on the first successful upload; later URLs are appended in
                // the order their uploads succeed.
                if (photos != null) {
                    photos.add(url);
                } else {
                    photos = new ArrayList<>();
                    photos.add(url);
                }
                refreshLayout();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate, so the bus stops delivering messages to this
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the images value by hand. For URLs a and b the result is ["a","b"]. A null or empty
     * list gives "".
     */
    private String formatImage(ArrayList<String> photos) {
        String s_img = "";
        if (photos != null && photos.size() > 0) {
            s_img += "[";
            for (String photo : photos) {
                s_img += "\"" + photo + "\",";
            }
            // Drops the comma left after the last entry and closes the bracket. One URL a builds
            // "[\"a\"," and then becomes ["a"].
            s_img = s_img.substring(0, s_img.length() - 1) + "]";
        }
        return s_img;
    }
}
