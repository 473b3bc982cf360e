/*
 * One Robolectric test from the More tab. It opens after-sales from the tab, taps the list item
 * whose text contains 申请退款, and checks that AppleRefund2 opens with that title.
 */
package com.zensario.mobile.weifan.order;

import android.app.Activity;
import android.widget.ListView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.order.AftermarketActivity;
import com.zensario.mobile.weifan.activity.more.order.AppleRefund2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales leads to the refund screens. */
public class AftermarketTest extends OrderAppTest {

    @Test
    public void afterSalesOpensTheRefundRequest() {
        // openTab from OrderAppTest opens MainActivity on the tab given by its radio button id.
        MainActivity main = openTab(R.id.rb_more);
        click(main, R.id.tv_service);
        AftermarketActivity service = waitForNext(main);
        // The list is looked up from the activity's root view, and Robolectric's ListView shadow
        // clicks the first item containing the text.
        ListView steps = (ListView) root(service).findViewById(R.id.aftermarket_list);
        shadowOf(steps).clickFirstItemContainingText("申请退款");
        Activity refund = next(service);
        assertTrue(refund instanceof AppleRefund2);
        assertEquals("申请退款", text(refund, R.id.tv_title));
    }
}
