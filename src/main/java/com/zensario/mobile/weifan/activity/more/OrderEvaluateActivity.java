/*
 * Lets the user rate an order and post a review. Three five-star rows give scores for description,
 * service and logistics, a text box gives the content, and up to three photos can be attached.
 * Photos come from the gallery or the camera through showDialog and onActivityResult. They are
 * shrunk and uploaded one at a time by uploadImage, and the returned urls collect in photos, which
 * the grid adapter shows. A DELETE_COMMENT_IMG message on EventBus removes a photo by index, and
 * the submit button sends every field to order/comment through the shared Volley queue.
 * onSaveInstanceState keeps the camera output path, so the camera result can still be read if the
 * activity is recreated.
 */
package com.zensario.mobile.weifan.activity.more;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.CommentPhotoAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.dialog.MyDialog;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderEvaluateActivity extends BaseActivity {
    /**
     * Request code sent with the gallery pick intent in showDialog; onActivityResult reads that
     * result as a content uri.
     */
    public static int REQUEST_CAMERA = 1;
    /**
     * Request code sent with the camera capture intent; its result is read from mPhotographPath
     * rather than from the returned intent.
     */
    public static int REQUEST_PHOTO = 2;
    /**
     * Intent extra keys read in initView. GET_PHOTO holds an image path that is appended to
     * Constants.baseImaUrl(), and GET_TITLE holds the text shown in ivShop.
     */
    public static String GET_PHOTO = "getphoto";
    public static String GET_TITLE = "gettitle";
    /**
     * The views below are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.order_detail_shop_layout)
    RelativeLayout orderDetailShopLayout;
    @Bind(R.id.evaluate_img)
    SimpleDraweeView evaluateImg;
    @Bind(R.id.iv_shop)
    TextView ivShop;
    @Bind(R.id.evaluate_level_text)
    TextView evaluateLevelText;
    @Bind(R.id.evaluate_text)
    EditText evaluateText;
    @Bind(R.id.add_photo)
    ImageView addPhoto;
    @Bind(R.id.evaluate_grid)
    GridView evaluateGrid;
    @Bind(R.id.activity_order_evaluate)
    LinearLayout activityOrderEvaluate;
    /**
     * Sent as describe_fraction, service_fraction and logistics_fraction. Each stays "5" until the
     * user taps a star in its row, and every tap stores a value from "1" to "5".
     */
    private String evaluateStar = "5";
    private String shopStar = "5";
    private String expressStar = "5";
    private String goodsId = "1";
    /**
     * initView replaces orderId and storeid with the orderid and storeid intent extras, which are
     * null when an extra is missing, so these defaults never reach the request.
     */
    private String orderId = "1";
    private String storeid = "1";
    /**
     * Copied from the text box when submit is pressed; getParams reads it later, when Volley
     * builds the body.
     */
    private String content = "";
    private String images = "";
    /**
     * Path of the last shrunk image handed to uploadImage.
     */
    private String mImagePath = "";
    private Button apply;
    private ImageView evaluateStar1;
    private ImageView evaluateStar2;
    private ImageView evaluateStar3;
    private ImageView evaluateStar4;
    private ImageView evaluateStar5;
    private ImageView shopStar1;
    private ImageView shopStar2;
    private ImageView shopStar3;
    private ImageView shopStar4;
    private ImageView shopStar5;
    private ImageView ExpressStar1;
    private ImageView ExpressStar2;
    private ImageView ExpressStar3;
    private ImageView ExpressStar4;
    private ImageView ExpressStar5;
    private File idcardTemp;
    private File licenseTemp;
    /**
     * Directory for camera pictures; it is created on the first camera choice and reused
     * afterwards.
     */
    private File mPhotographFile;
    /**
     * Output file path handed to the camera. onCreate restores it from the saved state, so the
     * REQUEST_PHOTO result can still find the picture after the activity is recreated.
     */
    private String mPhotographPath;
    private File mFrontFile;
    /**
     * Uploaded urls in upload order, null until the first upload succeeds. The adapter keeps this
     * same list, so once the adapter exists the list must only be changed in place and never
     * replaced.
     */
    private ArrayList<String> photos;
    private CommentPhotoAdapter commentPhotoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and both must come before initView,
        // which uses the bound views and finds the star rows by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        ButterKnife.bind(this);
        initView();
        // Recovers the camera path saved in onSaveInstanceState; on a fresh start the field stays
        // null.
        if (savedInstanceState != null)
            mPhotographPath = savedInstanceState.getString("photo_path");
        // The check avoids registering the same subscriber twice, which EventBus rejects;
        // onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Sets up the title bar, reads the intent extras, looks up the fifteen star images and wires
     * every click listener. It runs once, from onCreate.
     */
    private void initView() {
        tvTitle.setText("评价");
        ivTitleLeft.setImageResource(R.drawable.sign_back);
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleRight.setVisibility(View.GONE);
        String img = getIntent().getStringExtra(GET_PHOTO);
        String title = getIntent().getStringExtra(GET_TITLE);
        if (title != null)
            ivShop.setText(title);
        if (img != null)
            ImageUtils.loadUrl(evaluateImg, Constants.baseImaUrl() + img);
        String cacheDir = getCacheDir().getAbsolutePath();
        idcardTemp = new File(cacheDir, "apply_shop_account_identity_idcard.tmp");
        licenseTemp = new File(cacheDir, "apply_shop_account_identity_license.tmp");
        orderId = getIntent().getStringExtra("orderid");
        storeid = getIntent().getStringExtra("storeid");
        // The three star rows reuse the same star1 to star5 ids, so each row is searched within
        // its own container to get distinct views.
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
        apply = (Button) findViewById(R.id.apply_comment);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = evaluateText.getText().toString();
                // An empty box shows a toast and sends nothing. Otherwise the request is queued
                // and REFRESH_ORDER_LIST is posted at once, before any reply arrives; the success
                // handler posts it again.
                if (content != null && content.length() > 0) {
                    applyComment();
                    Message message = new Message();
                    message.what = MessageConst.REFRESH_ORDER_LIST;
                    EventBus.getDefault().post(message);
                } else {
                    ToastUtils.showToast(UIUtils.getContext(), "请输入评论内容");
                }
            }
        });
        // Each star N in this row stores N as evaluateStar, sets the matching label in
        // evaluateLevelText, and marks stars 1 to N with star_sel_che and the rest with
        // advicer_nor_pegram. For example, tapping star 3 gives "3" and three selected stars.
        evaluateStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                evaluateLevelText.setText("十分满意");
                evaluateStar = "5";
                evaluateStar1.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar2.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar3.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar4.setBackgroundResource(R.drawable.star_sel_che);
                evaluateStar5.setBackgroundResource(R.drawable.star_sel_che);
            }
        });

        // Same pattern for the shop row, which feeds service_fraction and sets no label text.
        shopStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                shopStar = "5";
                shopStar1.setBackgroundResource(R.drawable.star_sel_che);
                shopStar2.setBackgroundResource(R.drawable.star_sel_che);
                shopStar3.setBackgroundResource(R.drawable.star_sel_che);
                shopStar4.setBackgroundResource(R.drawable.star_sel_che);
                shopStar5.setBackgroundResource(R.drawable.star_sel_che);
            }
        });
        // Same pattern for the express row, which feeds logistics_fraction.
        ExpressStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {

                // Caps photos at three: when photos is null or holds 0 to 2 urls the picker opens,
                // and at 3 a toast is shown. Only finished uploads count toward the limit, because
                // photos grows in the upload callback.
                if (photos != null) {
                    if (photos.size() < 3) {
                        showDialog();
                    }else
                    ToastUtils.showToast(UIUtils.getContext(),"最多上传三张图片");
                } else
                    showDialog();
            }
        });
    }

    /**
     * Removes the photo at position arg1 when a DELETE_COMMENT_IMG message arrives. remove(int)
     * works by position, so arg1 must be an index into photos, and an index out of range throws.
     * Other message types, including the REFRESH_ORDER_LIST this class posts itself, are ignored.
     */
    @Subscribe
    public void onEvent(Message message) {
        if (message.what == MessageConst.DELETE_COMMENT_IMG) {
            if (photos != null) {
                photos.remove(message.arg1);
                refreshLayout();
            }
        }
    }

    /**
     * Posts the review as form parameters. The values are collected in getParams, which Volley
     * calls when it builds the body, so they reflect the fields at send time.
     */
    private void applyComment() {

        String url = "order/comment";

        JsonRequest commentRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Only code 0 counts as success; it posts REFRESH_ORDER_LIST, shows a
                        // toast and closes the screen. Any other code leaves the screen open with
                        // no message. A reply that is not JSON, or has no integer code, shows the
                        // failure toast.
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            int code = jsonobject.getInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                if (code == 0) {
                                    Message message = new Message();
                                    message.what = MessageConst.REFRESH_ORDER_LIST;
                                    EventBus.getDefault().post(message);
                                    ToastUtils.showToast(UIUtils.getContext(), "评价成功！");
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(UIUtils.getContext(), "评价失败，请稍后重试");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(UIUtils.getContext(), "网络错误，评价失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("orderid", orderId);
                map.put("storeid", storeid);
                map.put("content", content);
                // Photo urls as a JSON array string, or an empty string when none were uploaded;
                // see formatImage.
                map.put("images", formatImage(photos));
                map.put("service_fraction", shopStar);
                map.put("logistics_fraction", expressStar);
                map.put("describe_fraction", evaluateStar);
                return map;
            }
        };
        // The queue runs the request off the main thread and delivers both listeners back on the
        // main thread.
        MyApplication.getRequestQueue().add(commentRequest);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick or capture falls through and changes nothing.
        if (resultCode == -1) {
            // Gallery result: the content uri is resolved to a file path through the MediaStore
            // DATA column, and that file is then shrunk and uploaded.
            if (REQUEST_CAMERA == requestCode) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String picturePath = null;
                if (cursor != null) {
                    // The cursor is closed in finally so a failed read does not leave it open. A
                    // missing row or column leaves picturePath null.
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (columnIndex >= 0)
                                picturePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                if (picturePath == null) {
                    ToastUtils.showToast(UIUtils.getContext(), "获取图片失败");
                    return;
                }
                mImagePath = ImageUtils.zoomImage(picturePath, 1024);
                mFrontFile = new File(mImagePath);
                uploadImage(mImagePath);
            } else if (REQUEST_PHOTO == requestCode) {
                File files = new File(ImageUtils.zoomImage(mPhotographPath, 1024));
                if (files.exists()) {
                    mImagePath = mPhotographPath;
                    mImagePath = ImageUtils.zoomImage(mImagePath, 1024);
                    mFrontFile = new File(mImagePath);
                    uploadImage(mImagePath);

                }
            }
        }

    }

    /**
     * Offers camera or gallery. Each choice dismisses the dialog and then starts an activity whose
     * result comes back to onActivityResult.
     */
    private void showDialog() {
        final MyDialog mDialog = new MyDialog(OrderEvaluateActivity.this, MyDialog.PICK_PHOTO);
        mDialog.camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // The directory is created on the first camera choice and reused while this
                // instance lives.
                if (mPhotographFile == null) {
                    mPhotographFile = new File(Environment.getExternalStorageDirectory() + "/xbsj/img/");
                    if (!mPhotographFile.exists()) {
                        mPhotographFile.mkdirs();
                    }
                }
                // The file name is appended directly to the directory's string form, and File's
                // string form has no trailing slash, so the result lands inside the directory only
                // if Constants.imageName() starts with a separator. The path is also stored in
                // preferences under photo_path.
                mPhotographPath = mPhotographFile + Constants.imageName();
                PrefUtils.putString(UIUtils.getContext(), "photo_path", mPhotographPath);
                mFrontFile = new File(mPhotographPath);
                Uri imageuri = Uri.fromFile(mFrontFile);
                // EXTRA_OUTPUT makes the camera write the full picture to mFrontFile, which
                // onActivityResult reads back through mPhotographPath.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageuri);
                intent.putExtra("return-data", false);
                startActivityForResult(intent, REQUEST_PHOTO);
            }
        });
        mDialog.album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // The gallery pick is started with REQUEST_CAMERA, so the first branch of
                // onActivityResult handles it.
                Intent picture = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture, REQUEST_CAMERA);

            }
        });
        mDialog.show();
    }

    /**
     * Creates the adapter on the first call, passing the photos list itself, and afterwards only
     * notifies it. Later changes must therefore go to that same list. Both callers reach this only
     * after photos is non-null.
     */
    private void refreshLayout() {
        if (commentPhotoAdapter == null) {
            commentPhotoAdapter = new CommentPhotoAdapter(OrderEvaluateActivity.this, photos);
            evaluateGrid.setAdapter(commentPhotoAdapter);
        } else {
            commentPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Decodes the shrunk file into a Bitmap and hands it to VolleyUtils. On success the returned
     * url is appended, creating the list on the first success, and the grid is refreshed.
     */
    private void uploadImage(String file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        VolleyUtils.with(OrderEvaluateActivity.this).upload(0, bitmap, new VolleyUtils.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                if(photos!=null){
                    photos.add(url);
                }else{
                    photos = new ArrayList<String>();
                    photos.add(url);
                }
                refreshLayout();
            }
        });
    }

    /**
     * Saves the camera output path so a recreated activity can still find the picture that was
     * taken.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mPhotographPath);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber added in onCreate so EventBus no longer holds the destroyed
        // activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Builds the images parameter from the uploaded photo urls; empty when there are none.
     */
    private String formatImage(ArrayList<String> photos) {
        // Each url is wrapped in quotes and followed by a comma. For a.jpg and b.jpg the loop
        // builds ["a.jpg","b.jpg", and the substring drops the last comma before the closing
        // bracket is added, giving ["a.jpg","b.jpg"].
        String photoJSON = "[";
        if (photos != null && photos.size() > 0) {
            for (String photoUrl : photos) {
                photoJSON += "\"" + photoUrl + "\",";
            }
            photoJSON = photoJSON.substring(0, photoJSON.length() - 1) + "]";
        } else {
            // With no photos the parameter is an empty string, not [].
            photoJSON = "";
        }
        return photoJSON;
    }
}
