/*
 * Exercises the shipping-address screens against the records in server: the list, changing the
 * default, picking an address for an order, and the add and edit form with its checks.
 * openAddresses reaches the list through the More tab and settings, then waits for the two stored
 * rows. openForm starts the form from the intent the list launched for a result. returnTo waits
 * for the form's toast, checks that the form is finishing and hands its result back to the list.
 */
package com.zensario.mobile.weifan.more;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.setting.AddressActivity;
import com.zensario.mobile.weifan.activity.more.setting.MySetting;
import com.zensario.mobile.weifan.activity.more.setting.MySettingAddress;
import com.zensario.mobile.weifan.response.AddressResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list (settings → 收货地址), the default, picking for an order, the form. */
public class AddressTest extends AppTest {

    private static RecyclerView list(Activity addresses) {
        return (RecyclerView) addresses.findViewById(R.id.id_recyclerview_horizontal);
    }

    private AddressActivity openAddresses() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.iv_setting);
        MySetting setting = next(main);
        click(setting, R.id.rl_setting_address);
        AddressActivity addresses = next(setting);
        // Waiting for both rows lets tests index rows 0 and 1 right away.
        waitForRows(list(addresses), 2);
        return addresses;
    }

    /** Opens the form the list asked for and hands its result back to the list when it closes. */
    private MySettingAddress openForm(AddressActivity addresses) {
        // Robolectric only records an activity started for a result, so the form is started here
        // from the recorded intent.
        return start(shadowOf(addresses).getNextStartedActivityForResult().intent);
    }

    private void returnTo(AddressActivity addresses, MySettingAddress form, String toast) {
        waitForToast(toast);
        assertTrue(form.isFinishing());
        answer(form, addresses);
    }

    private JsonObject address(String id) {
        return server.find("addresses", "id", id);
    }

    @Test
    public void theListShowsTheAddressesAndChangesTheDefault() {
        AddressActivity addresses = openAddresses();
        // Row 0 shows address 2, with its phone masked. Tapping its icon makes 2 the default and
        // sets address 1 to 0 in the server records.
        assertEquals("李四 | 139****9000 | 广东省深圳市南山区科技园南路8号 |", shown(row(list(addresses), 0)));
        row(list(addresses), 0).findViewById(R.id.iv_icon).performClick();
        waitForToast("更换默认收货地址成功！");
        assertEquals("1", address("2").get("isdefault").getAsString());
        assertEquals("0", address("1").get("isdefault").getAsString());
    }

    @Test
    public void anOrderPicksAnAddressFromTheList() {
        login();
        // The formOrder extra puts the list in picking mode. A row click then closes the list with
        // RESULT_OK instead of editing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("formOrder", true);
        AddressActivity addresses = start(intent);
        waitForRows(list(addresses), 2);
        row(list(addresses), 1).performClick();
        assertTrue(addresses.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        // The picked address comes back as a Serializable extra named address. Row 1 is 王小微's
        // address on 钱江路58号.
        AddressResponse.AddressListBean picked = (AddressResponse.AddressListBean) shadowOf(addresses).getResultIntent()
                .getSerializableExtra("address");
        assertEquals("王小微", picked.getRealname());
        assertEquals("钱江路58号", picked.getAddress());
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        AddressActivity addresses = openAddresses();
        click(addresses, R.id.rl_add);
        MySettingAddress form = openForm(addresses);
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_phone, "13700137000");
        click(form, R.id.tv_area_address);
        pick("浙江省");
        pick("杭州市");
        pick("西湖区");
        assertEquals("浙江省杭州市西湖区", text(form, R.id.tv_area_address));
        type(form, R.id.et_detail_address, "文三路90号");
        // Checking ck_state saves the new address as the default and clears the old default.
        click(form, R.id.ck_state);
        click(form, R.id.btn_finish);
        returnTo(addresses, form, "保存成功！");
        // The saved address gets id 3 and is shown in row 0, which is why the edit and delete
        // below use row 0.
        waitForRows(list(addresses), 3);
        JsonObject added = address("3");
        assertEquals("赵六 13700137000 浙江省 杭州市 西湖区 文三路90号", added.get("realname").getAsString() + " "
                + added.get("mobile").getAsString() + " " + added.get("province").getAsString() + " "
                + added.get("city").getAsString() + " " + added.get("area").getAsString() + " "
                + added.get("address").getAsString());
        // the "default" box is saved: the new address is now the only default
        assertEquals("1", added.get("isdefault").getAsString());
        assertEquals("0", address("1").get("isdefault").getAsString());

        row(list(addresses), 0).findViewById(R.id.edit_address).performClick();
        form = openForm(addresses);
        // An existing address opens in edit mode: the right title button reads 删除 and the fields
        // are already filled.
        assertEquals("删除", text(form, R.id.tv_title_right));
        assertEquals("文三路90号", text(form, R.id.et_detail_address));
        type(form, R.id.et_detail_address, "文三路100号");
        click(form, R.id.btn_finish);
        returnTo(addresses, form, "保存成功！");
        assertEquals("文三路100号", address("3").get("address").getAsString());

        row(list(addresses), 0).findViewById(R.id.edit_address).performClick();
        form = openForm(addresses);
        // Deleting from the title button closes the form with its toast. The list goes back to two
        // rows, and the record for id 3 is gone.
        click(form, R.id.tv_title_right);
        returnTo(addresses, form, "删除成功！");
        waitForRows(list(addresses), 2);
        assertNull(address("3"));
    }

    @Test
    public void theFormChecksItsFieldsInOrder() {
        // The form is started on its own, and the checks come in order: name, phone (seven digits
        // are rejected), area, then detail address. lastToast is read after each click, and no
        // address is saved, so the server still holds two.
        MySettingAddress form = start(MySettingAddress.class);
        click(form, R.id.btn_finish);
        assertEquals("请输入您的姓名", lastToast());
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_phone, "1370013");
        click(form, R.id.btn_finish);
        assertEquals("请输入正确的联系方式", lastToast());
        type(form, R.id.et_phone, "13700137000");
        click(form, R.id.btn_finish);
        assertEquals("请选择所在地区", lastToast());
        click(form, R.id.tv_area_address);
        pick("浙江省");
        pick("杭州市");
        pick("西湖区");
        click(form, R.id.btn_finish);
        assertEquals("请输入您的详细地址", lastToast());
        assertEquals(2, server.list("addresses").size());
    }
}
