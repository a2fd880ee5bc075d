/*
 * Builds a vertical block of two lines in code, a larger title-colored line over a smaller
 * hint-colored one, and fills them from an order address or with a prompt. Both constructors run
 * initView, which makes the two text views and then calls setData(null), so the prompt shows until
 * the screen passes an address.
 */
package com.taltaro.module_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltaro.module_shop.R;
import com.taltaro.module_shop.http.reponse.ShopOrderAddressRep;

/**
 * The mailing address block of the order confirm screen: name and phone, then area and address;
 * without an address it asks for one. Tapping it (the screen's listener) picks an address.
 */
public class OrderAddressView extends LinearLayout {

    private TextView textName;
    private TextView textAddress;

    public OrderAddressView(Context context) {
        super(context);
        initView(context);
    }

    public OrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Converts 12 dp to pixels for this display; at a density of 2 this gives 24 px of padding
        // on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        textName = new TextView(context);
        textName.setTextSize(15);
        textName.setTextColor(getResources().getColor(R.color.textTitle));
        textAddress = new TextView(context);
        textAddress.setTextSize(13);
        textAddress.setTextColor(getResources().getColor(R.color.textHint));
        addView(textName);
        addView(textAddress);
        // Starts in the empty state, so the prompt shows before any address is set.
        setData(null);
    }

    public void setData(ShopOrderAddressRep address) {
        if (address == null) {
            textName.setText("请选择地址信息");
            textAddress.setText("");
        } else {
            // Two spaces separate the name from the phone, and one space separates the area from
            // the address.
            textName.setText(String.format("%s  %s", address.getName(), address.getTel()));
            textAddress.setText(String.format("%s %s", address.getArea(), address.getAddress()));
        }
    }
}
