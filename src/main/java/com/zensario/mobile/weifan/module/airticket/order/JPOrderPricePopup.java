/*
 * Builds a full-width bottom popup with the fare breakdown: the par price and the
 * airport-plus-fuel tax, each beside the same "x N人" passenger count. The constructor fills the
 * views and creates the PopupWindow. Callers then use show, setOnDismissListener and dismiss on
 * that single window.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.StringUtils;

public class JPOrderPricePopup {

    /**
     * Created in the constructor, so every public method can be called straight after
     * construction.
     */
    private PopupWindow popupWindow;

    public JPOrderPricePopup(Context context, double parPrice, double adultAirportTax,
                             double adultFuelTax, int personNumber) {
        // For example, personNumber 2 gives "x2人". The same text is reused for the total, price
        // and tax rows.
        String number = String.format("x%s人", personNumber);

        View contentView = View.inflate(context, R.layout.dialog_airticket_order_price, null);

        TextView totalNumberView = (TextView) contentView.findViewById(R.id.airticket_order_price_total_number);
        totalNumberView.setText(number);

        TextView parPriceView = (TextView) contentView.findViewById(R.id.airticket_order_price_parprice);
        parPriceView.setText(String.format("￥%s", StringUtils.formatBalance(parPrice)));

        TextView parpriceNumberView = (TextView) contentView.findViewById(R.id.airticket_order_price_parprice_number);
        parpriceNumberView.setText(number);

        TextView taxView = (TextView) contentView.findViewById(R.id.airticket_order_price_tax);
        // Both taxes are formatted separately and joined with a plus sign, so no sum is calculated
        // here.
        taxView.setText(String.format("￥%s+￥%s", StringUtils.formatBalance(adultAirportTax), StringUtils.formatBalance(adultFuelTax)));

        TextView taxNumberView = (TextView) contentView.findViewById(R.id.airticket_order_price_tax_number);
        taxNumberView.setText(number);

        // Created focusable, with the content view as wide as the screen and as tall as its
        // content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        // A transparent background is set together with outside touchability, so outside touches
        // reach the window without showing a visible frame.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 非焦点状态下点击外部时关闭弹窗并消费该事件
                boolean isOut = false;
                // The interceptor consumes the event, returning true, only in this outside-touch
                // case. Every other touch is passed on.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !popupWindow.isFocusable()) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    isOut = true;
                }
                return isOut;
            }
        });
    }

    public void show(View parent) {
        // The window is anchored to the bottom of the screen, with a y offset equal to the parent
        // view's height.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, parent.getHeight());
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
