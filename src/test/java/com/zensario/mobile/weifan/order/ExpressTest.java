/*
 * Opens the parcel tracking screen in two ways, from a shipped order's detail and from a logistics
 * message, and checks what each shows.
 */
package com.zensario.mobile.weifan.order;

import android.content.Intent;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.message.MessageListActivity;
import com.zensario.mobile.weifan.activity.more.order.ExpressActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tracking a parcel (express/kdniao), from an order or a logistics message. */
public class ExpressTest extends OrderAppTest {

    @Test
    public void aShippedOrdersParcelShowsItsTrace() {
        OrderDetailActivity detail = OrderDetailTest.openDetail(R.id.tv_wait_receive, 3, "卖家已发货");
        // On a shipped order, tv_cancel is the view-logistics button, so clicking it opens
        // tracking.
        click(detail, R.id.tv_cancel);
        ExpressActivity express = next(detail);
        waitFor(express, "快件已到达【深圳南山集散中心】");
        assertEquals("顺丰速运", text(express, R.id.ex_company));
        assertEquals("SF1000000003", text(express, R.id.ex_number));
        // The trace joins each event and its time with " | ", newer event first.
        assertTrue(shown(root(express)).contains("快件已到达【深圳南山集散中心】 | 2024-03-04 09:12:00 | 顺丰速运 已收取快件 | 2024-03-03 18:40:00"));
    }

    @Test
    public void aLogisticsMessageTracksItsParcelWithItsCourier() {
        login();
        // The message_type extra selects the logistics messages, and the test waits for a row's
        // tracking number before clicking the row.
        MessageListActivity messages = start(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("message_type", "3"));
        waitFor(messages, "快递单号:SF1000000001");
        root(messages).findViewById(R.id.message_item_layout).performClick();
        ExpressActivity express = waitForNext(messages);
        // Reached from a message, the company field shows the courier code the message carries
        // rather than the display name that the order path shows.
        assertEquals("shunfeng", text(express, R.id.ex_company));
        waitFor(express, "已签收，感谢使用顺丰");
    }
}
