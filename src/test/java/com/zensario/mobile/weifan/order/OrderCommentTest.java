/*
 * Comments on a received order from its detail screen by rating with stars, adding album photos
 * and typing text, then checks the stored comment and the order's flag. openComment reaches the
 * screen through the order list and the detail screen. addPhoto takes one photo through the pick
 * dialog, the album result and the upload, and waits until the grid shows it. Its number is both
 * the URI suffix and the grid count to wait for, so photos must be added as 1, 2, 3 in turn.
 */
package com.zensario.mobile.weifan.order;

import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.order.OrderCommentActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commenting a received order (order/comment) with photos (member/upload/image). */
public class OrderCommentTest extends OrderAppTest {

    static OrderCommentActivity openComment() {
        OrderDetailActivity detail = OrderDetailTest.openDetail(R.id.tv_wait_comm, 4, "交易成功");
        // On an order in the waiting-for-comment tab, tv_pay opens the comment screen.
        click(detail, R.id.tv_pay);
        return next(detail);
    }

    /** Adds a photo from the album through the pick dialog and waits for its upload. */
    static void addPhoto(final OrderCommentActivity comment, int number) {
        click(comment, R.id.add_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_pick_from_album).performClick();
        // Answers the request the album choice started with a content URI that ends in the photo's
        // number.
        answerAlbum(comment, shadowOf(comment).getNextStartedActivityForResult().intent,
                Uri.parse("content://media/external/images/" + number));
        // A copy is taken because the anonymous Callable can only read final locals.
        final int count = number;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = (GridView) comment.findViewById(R.id.evaluate_grid);
                return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void aReceivedOrderIsCommentedWithStarsTextAndAPhoto() {
        // Reports external storage as mounted before the screen opens; Robolectric resets shadow
        // state between tests, so each test sets it again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OrderCommentActivity comment = openComment();
        comment.findViewById(R.id.evaluate_star).findViewById(R.id.star3).performClick();
        assertEquals("产品质量一般", text(comment, R.id.evaluate_level_text));
        comment.findViewById(R.id.express_star).findViewById(R.id.star4).performClick();
        addPhoto(comment, 1);
        type(comment, R.id.evaluate_text, "茶具做工不错");
        click(comment, R.id.apply_comment);
        waitForToast("评价成功！");
        assertTrue(comment.isFinishing());

        JsonObject saved = server.find("comments", "orderid", "4");
        assertEquals("茶具做工不错", saved.get("content").getAsString());
        assertEquals("6", saved.get("goodsid").getAsString());
        // The third description star stores 3 and the fourth express star stores 4; service was
        // never touched and is stored as 5.
        assertEquals("3", saved.get("describe_fraction").getAsString());
        assertEquals("4", saved.get("logistics_fraction").getAsString());
        assertEquals("5", saved.get("service_fraction").getAsString());
        assertEquals(1, saved.getAsJsonArray("images").size());
        // Commenting also marks the order with iscomment 1.
        assertEquals("1", server.find("orders", "id", "4").get("iscomment").getAsString());
    }

    @Test
    public void aCommentNeedsTextAndTakesThreePhotosAtMost() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OrderCommentActivity comment = openComment();
        // Text of spaces only counts as empty and is rejected before any photo is added.
        type(comment, R.id.evaluate_text, "   ");
        click(comment, R.id.apply_comment);
        assertEquals("请输入评论内容", lastToast());
        for (int i = 1; i <= 3; i++) {
            addPhoto(comment, i);
        }
        click(comment, R.id.add_photo);
        // After three photos, the add button answers a fourth click with the limit toast.
        assertEquals("最多上传三张图片", lastToast());
    }
}
