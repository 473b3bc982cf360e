/*
 * Robolectric tests for the message centre, the per-kind message lists and a system message's
 * detail. The first test builds the centre with an ActivityController so it can pause and resume
 * it, which makes it reload and clear the dot of a kind that was read. The second test walks five
 * kinds through parallel arrays of container ids, expected first titles and expected target
 * screens, keeping each started intent for later checks. The third test covers a guest being sent
 * to login, the prompt shown when notifications are off, and a kind with no messages.
 */
package com.zensario.mobile.weifan.more;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.message.MessageDetailActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.message.MessageListActivity;
import com.zensario.mobile.weifan.activity.more.order.ExpressActivity;
import com.zensario.mobile.weifan.dialog.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre (member/push), the lists per kind (member/push/list-msg), a message's detail. */
public class MessageTest extends AppTest {

    /**
     * Returns one of View.VISIBLE, INVISIBLE or GONE for the view with that id, used to check the
     * unread dots and containers.
     */
    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Every message list screen uses the same swipe_target id for its RecyclerView.
     */
    private static RecyclerView list(Activity messages) {
        return (RecyclerView) messages.findViewById(R.id.swipe_target);
    }

    @Test
    public void theMessageCentreShowsTheLatestOfEachKindAndWhatIsUnread() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.user_message);
        // Built by hand from the started intent instead of through next, so that the controller is
        // kept and can pause and resume the centre later.
        ActivityController<MessageHomeActivity> controller = Robolectric.buildActivity(MessageHomeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        final MessageHomeActivity home = controller.get();
        waitForText(home, R.id.system_message_desc, "微返将于今晚升级");
        // A visible red point marks a kind with unread messages; the activity kind shows none, and
        // the shop-messages container is visible for this member.
        assertEquals(View.VISIBLE, visibility(home, R.id.system_red_point));
        assertEquals("积分变动:微币抵扣-5.00", text(home, R.id.my_money_message_desc));
        assertEquals("物流消息：您的订单已发货", text(home, R.id.express_message_desc));
        assertEquals("您的小店有一笔新订单", text(home, R.id.bussines_message_desc));
        assertEquals(View.VISIBLE, visibility(home, R.id.my_money_red_point));
        assertEquals(View.GONE, visibility(home, R.id.my_act_red_point));
        assertEquals(View.VISIBLE, visibility(home, R.id.bussines_message_container));

        // reading the system messages clears their dot
        click(home, R.id.system_message_container);
        // Opening the system list is what marks those messages read on the server, so the rows
        // must have loaded before the centre is resumed.
        MessageListActivity system = next(home);
        waitForRows(list(system), 1);
        // Pausing and resuming the centre makes it fetch again; its system dot then goes from
        // VISIBLE to GONE.
        controller.pause().resume();
        waitForVisibility(home, R.id.system_red_point, View.GONE);
        // The back button of the list finishes the list screen.
        click(system, R.id.top_bar_back);
        assertTrue(system.isFinishing());
    }

    @Test
    public void eachKindListsItsMessagesAndOpensWhatTheyTellOf() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.user_message);
        MessageHomeActivity home = next(main);
        // The three arrays are matched by index, for example index 2 is the express kind, whose
        // first message is "订单已发货" and opens ExpressActivity.
        int[] kinds = {R.id.my_money_message_container, R.id.my_act_message_container, R.id.express_message_container,
                R.id.bussines_message_container, R.id.system_message_container};
        String[] titles = {"微币变动通知", "订单状态更新", "订单已发货", "订单通知", "系统升级公告"};
        String[] targets = {"AssetsDetailActivity", "OrderListActivity", "ExpressActivity", "OrderListActivity",
                "MessageDetailActivity"};
        // The started intents are kept by index so the express and system ones can be checked
        // after the loop.
        Intent[] opened = new Intent[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            click(home, kinds[i]);
            MessageListActivity messages = next(home);
            // Only the first kind, the wallet changes, has two messages in the server data; each
            // other kind has one.
            waitForRows(list(messages), i == 0 ? 2 : 1);
            View row = row(list(messages), 0);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.message_title)).getText().toString());
            row.performClick();
            opened[i] = started(messages);
            assertEquals(targets[i], MoreTabTest.name(opened[i]));
        }
        // the parcel is tracked with its company and number
        assertEquals("shunfeng SF1000000001", opened[2].getStringExtra(ExpressActivity.GET_COMPANY) + " "
                + opened[2].getStringExtra(ExpressActivity.GET_NUMBER));
        // The intent recorded for the system message at index 4 is started for real to check the
        // detail screen it opens.
        MessageDetailActivity detail = start(opened[4]);
        assertEquals("消息详情", text(detail, R.id.top_bar_title));
        assertEquals("系统升级公告", text(detail, R.id.system_title));
        assertEquals("微返将于今晚0点升级，期间暂停服务。", text(detail, R.id.system_content).trim());
    }

    /** Logged out, notifications off, a kind without messages. */
    @Test
    public void theMessageCentreAsksForLoginAndNotificationsAndShowsEmptyKinds() {
        // Without a login the centre finishes at once and opens the login screen.
        MessageHomeActivity guest = start(MessageHomeActivity.class);
        assertTrue(guest.isFinishing());
        assertEquals("LoginActivity", MoreTabTest.opened(guest));
        // the guest's requests answer "not logged in" before the login, or they would log it out again
        settle();

        login();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off for the app, opening the centre shows an alert asking the
        // user to turn push notifications on.
        shadowOf(notifications).setNotificationsEnabled(false);
        MessageHomeActivity home = start(MessageHomeActivity.class);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown(alert.getWindow().getDecorView()).contains("开启推送通知"));
        // Confirming the alert sends the user to the app's system details settings page.
        confirm();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());

        // An empty messages array is put into the server's store, so the shop-message list below
        // gets no rows and shows its empty text.
        server.db.add("messages", new JsonArray());
        click(home, R.id.bussines_message_container);
        MessageListActivity messages = next(home);
        settle();
        assertEquals("暂时没有店铺消息", text(messages, R.id.emptyText));
    }
}
