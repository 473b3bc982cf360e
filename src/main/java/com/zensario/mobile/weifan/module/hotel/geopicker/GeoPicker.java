/*
 * Shows a drop-down popup with two lists for picking a hotel area. The left list holds three fixed
 * category labels, and clicking one fills the right list from the HotelGeo given at construction,
 * led by a placeholder entry with an empty id. show opens the popup, clicks the first category so
 * the right list is filled at once, and makes the activity's content mask visible; each dismissal
 * hides that mask again. Clicking a right-hand entry closes the popup and hands the chosen
 * Location to the Callback, and the entry whose name equals locationName is highlighted.
 */
package com.zensario.mobile.weifan.module.hotel.geopicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.hotel.search.CategoryAdapter;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.LinkedList;

public class GeoPicker implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private ListView listView1;
    private ListView listView2;
    private Activity activity;
    /**
     * Compared by exact string equality against entry names to pick the highlighted row; it is
     * never changed after construction.
     */
    private String locationName;
    private HotelGeo hotelGeo;

    public interface Callback {
        void onItemClick(Location location);
    }

    public GeoPicker(Activity activity, String locationName, HotelGeo hotelGeo, Callback callback) {
        this.activity = activity;
        this.locationName = locationName;
        this.hotelGeo = hotelGeo;

        View contentView = View.inflate(activity, R.layout.dialog_hotel_geo, null);
        // Touches that reach the root view itself close the popup, and returning false leaves the
        // event unconsumed. popupWindow is assigned further down in this constructor, before the
        // view can receive any touch.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        listView1 = (ListView) contentView.findViewById(R.id.hotel_geo_list1);
        listView1.setOnItemClickListener(this);
        // Clicks here run this class's onItemClick, which rebuilds listView2, so these three
        // labels must match the switch cases there character for character.
        listView1.setAdapter(new CategoryAdapter(activity, true, new String[]{"行政区", "商圈", "更多区域"}));

        listView2 = (ListView) contentView.findViewById(R.id.hotel_geo_list2);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();

                // Every entry in this list is a Location, either the placeholder or one taken from
                // HotelGeo, so the cast holds.
                Location itemData = (Location) parent.getAdapter().getItem(position);
                callback.onItemClick(itemData);
            }
        });
        // Height is a fixed 300 dp converted to pixels; focusable is true so the window takes
        // focus while it is shown.
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(300), true);
        // A background drawable is set so the popup can be closed by touches outside it; a
        // transparent one keeps the layout's own look.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Hides the mask on dismissal; setOnDismissListener replaces this listener but still calls
        // onDismiss.
        this.popupWindow.setOnDismissListener(this);
    }

    public void show(View anchorView) {
        popupWindow.showAsDropDown(anchorView);
        // Simulates a click on the first category, which runs onItemClick and fills listView2 with
        // that category's entries before the user touches anything.
        listView1.performItemClick(listView1.getChildAt(0), 0, listView1.getItemIdAtPosition(0));
        activity.findViewById(R.id.hotel_search_content_mask).setVisibility(View.VISIBLE);
    }

    public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        // PopupWindow keeps only one dismiss listener, so the wrapper calls the mask-hiding
        // onDismiss first and then the caller's listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                GeoPicker.this.onDismiss();
                listener.onDismiss();
            }
        });
    }

    /**
     * Closing the window fires the dismiss listener, which hides the mask.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        activity.findViewById(R.id.hotel_search_content_mask).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only listView1 uses this listener, so the adapter is the label CategoryAdapter set in
        // the constructor.
        CategoryAdapter adapter = (CategoryAdapter) parent.getAdapter();
        Object item = adapter.getItem(position);

        if (item == null) {
            return;
        }

        adapter.setChoosePosition(position);
        LinkedList<Location> data = new LinkedList<>();
        // Each case puts a placeholder of the matching subtype with an empty id first, then
        // appends that category's entries, so HotelGeo positions shift by one. A label that
        // matches no case leaves data empty.
        switch (item.toString()) {
            case "行政区":
                data.addFirst(new Districts("", "不限"));
                data.addAll(hotelGeo.getDistrictses());
                break;
            case "商圈":
                data.addFirst(new CommericalLocations("", "不限"));
                data.addAll(hotelGeo.getCommericalLocationses());
                break;
            case "更多区域":
                data.addFirst(new LandmarkLocations("", "不限"));
                data.addAll(hotelGeo.getLandmarkLocationses());
                break;
        }
        CategoryAdapter<Location> locAdapter = new CategoryAdapter<>(parent.getContext(), false, data);
        listView2.setAdapter(locAdapter);

        // Highlight the entry matching the current location name
        int choosePosition = 0;
        int count = locAdapter.getCount();
        // There is no break, so if several names equal locationName the last one wins. Example:
        // when locationName equals the third district in HotelGeo (index 2), the match is at
        // position 3 because of the placeholder.
        for (int i = 0; i < count; i++) {
            Location location = locAdapter.getItem(i);
            if (location != null && location.getName().equals(locationName)) {
                locAdapter.setChoosePosition(i);
                choosePosition = i;
            }
        }
        // Scrolls to the match, or to the top when nothing matched; in that case setChoosePosition
        // is never called on the new adapter.
        listView2.setSelection(choosePosition);
    }

}
