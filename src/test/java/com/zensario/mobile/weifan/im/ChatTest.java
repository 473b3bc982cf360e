/*
 * Tests chat with a seller and the message centre's conversation list. freshIm runs before each
 * test and resets three pieces of IM state by reflection: the utility's kit field, the ChatManager
 * instance and the static KITS map. Each test therefore starts with no kit, as a new process
 * would. imOf gives the conversation service of any uid, so the seller's side is driven directly
 * while the member's side goes through the screens. find walks a view tree for the first view of a
 * type.
 */
package com.zensario.mobile.weifan.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.user.LoginActivity;
import com.zensario.mobile.weifan.module.im.ChatActivity;
import com.zensario.mobile.weifan.module.im.ChatManager;
import com.zensario.mobile.weifan.module.im.OpenIMUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chat with a seller through the OpenIM stand-in, and the conversations in the message centre. */
public class ChatTest extends AppTest {
    /**
     * Every test but the last talks to this seller.
     */
    private static final String SELLER = "wfshop1";

    /** The IM state of a fresh app process: no kit, no conversations. */
    @Before
    public void freshIm() {
        ReflectionHelpers.setField(OpenIMUtils.getInstance(), "ywimKit", null);
        ReflectionHelpers.setStaticField(ChatManager.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(YWAPI.class, "KITS")).clear();
    }

    private static IYWConversationService imOf(String uid) {
        // Every uid uses the same app key. The kit is created on first use and stored in KITS, the
        // map freshIm clears.
        return YWAPI.getIMKitInstance(uid, "YOUR_APP_KEY").getConversationService();
    }

    private static GoodsDetailActivity goods(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("product_id", id);
        return start(intent);
    }

    /**
     * Depth first: the root itself if it matches, otherwise each child in index order. It returns
     * null when no view of the type is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chatWithTheSellerOfAGoods() {
        // The seller's kit is created before the chat opens, so the seller's account exists when
        // the goods' seller is looked up.
        imOf(SELLER);
        login();
        final GoodsDetailActivity goods = goods("1");
        click(goods, R.id.tv_service);
        // The chat screen is waited for, not taken at once.
        ChatActivity chat = waitForNext(goods);
        assertEquals(SELLER, text(chat, R.id.top_bar_title));
        View page = chat.findViewById(R.id.chat_content);
        // The first EditText and first Button in the chat page are the input and send button.
        find(page, EditText.class).setText("这款手机有现货吗？");
        find(page, Button.class).performClick();
        // A member's IM id is "wf" plus the mobile, and the seller sees the sent message as one
        // unread in that conversation.
        assertEquals(1, imOf(SELLER).getConversationByUserId("wf" + USER_MOBILE).getUnreadCount());

        imOf(SELLER).sendMessage("wf" + USER_MOBILE, "有的，今天下单明天发货");
        settle();
        assertEquals("这款手机有现货吗？ | 有的，今天下单明天发货 |", shown(find(page, ListView.class)));
        // The reply arrives while the chat is open, so the member has nothing unread.
        assertEquals(0, imOf("wf" + USER_MOBILE).getAllUnreadCount());

        imOf(SELLER).sendMessage("wf" + USER_MOBILE, "shop.example/goods/1");
        settle();
        ListView messages = find(page, ListView.class);
        messages.performItemClick(messages.getChildAt(2), 2, 2);
        assertEquals("http://shop.example/goods/1", next(chat).getIntent().getStringExtra("url"));
    }

    @Test
    public void anotherMemberChatsUnderTheirOwnImId() {
        imOf(SELLER);
        login();
        // Under a second member the message arrives in a conversation keyed by that member's own
        // mobile.
        loginAs("13800138001", "2");
        GoodsDetailActivity goods = goods("1");
        click(goods, R.id.tv_service);
        View page = waitForNext(goods).findViewById(R.id.chat_content);
        find(page, EditText.class).setText("在吗？");
        find(page, Button.class).performClick();
        assertEquals(1, imOf(SELLER).getConversationByUserId("wf13800138001").getUnreadCount());
    }

    @Test
    public void theImLogsInAgainAtTheAppsStart() {
        login();
        // Resetting the IM after login acts as a restart, and init alone must log the kit in again
        // as the member.
        freshIm();
        OpenIMUtils.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals("wf" + USER_MOBILE, OpenIMUtils.getInstance().getYwimKit().getUserContext().getUserId());
    }

    @Test
    public void theMessageCentreListsConversationsWithUnreadCounts() {
        login();
        // The message is sent before the screen starts. Its row shows the seller, the last message
        // and an unread count of 1, and opening the conversation clears the count.
        imOf(SELLER).sendMessage("wf" + USER_MOBILE, "您的订单已发货");
        MessageHomeActivity home = start(MessageHomeActivity.class);
        View list = home.findViewById(R.id.all_message_chat);
        assertEquals(View.VISIBLE, list.getVisibility());
        ListView rows = find(list, ListView.class);
        assertEquals(SELLER + " | 您的订单已发货 | 1 |", shown(rows.getChildAt(0)));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ChatActivity chat = next(home);
        assertEquals(SELLER, text(chat, R.id.top_bar_title));
        assertEquals(0, imOf("wf" + USER_MOBILE).getAllUnreadCount());
    }

    @Test
    public void chatNeedsTheAppLoginTheImLoginAndASellerAccount() {
        Activity goods = goods("1");
        click(goods, R.id.tv_service);
        // Without an app login the chat sends the member to the login screen.
        assertTrue(next(goods) instanceof LoginActivity);

        // a member without a chat account: the IM never logs in
        server.find("members", "mobile", USER_MOBILE).addProperty("im_uid", "");
        login();
        goods = goods("1");
        click(goods, R.id.tv_service);
        assertEquals("即时通讯系统异常，请尝试重新登录", lastToast());

        server.find("members", "mobile", USER_MOBILE).addProperty("im_uid", "wf" + USER_MOBILE);
        login();
        // With the IM id restored, goods 10's seller has no IM account, and the toast saying so is
        // waited for.
        goods = goods("10");
        click(goods, R.id.tv_service);
        waitForToast("店家即时通讯账号不存在");
    }
}
