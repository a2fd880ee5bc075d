// Stand-in for CityPicker's CityPickerView (CityPicker is not served here): a dialog with three
// wheels (province, city, district) over a small region table, preselecting the configured region.
package com.lljjcoder.style.citypickerview;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    /** province | city: district, district; city: ... */
    private static final String[] REGIONS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区",
            "广东省|广州市:越秀区,天河区,海珠区|深圳市:福田区,罗湖区,南山区",
            "浙江省|杭州市:上城区,拱墅区,西湖区|宁波市:海曙区,江北区,鄞州区",
            "四川省|成都市:锦江区,青羊区,武侯区|绵阳市:涪城区,游仙区",
    };
    private Activity activity;
    private CityConfig config = new CityConfig();
    private OnCityItemClickListener listener;
    private AlertDialog dialog;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    private static String[] provinces() {
        String[] names = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            names[i] = REGIONS[i].split("\\|")[0];
        }
        return names;
    }

    private static String[] cities(int province) {
        String[] parts = REGIONS[province].split("\\|");
        String[] names = new String[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            names[i - 1] = parts[i].split(":")[0];
        }
        return names;
    }

    private static String[] districts(int province, int city) {
        return REGIONS[province].split("\\|")[city + 1].split(":")[1].split(",");
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker picker, String[] names, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(value, names.length - 1));
    }

    /**
     * Region data here is a small fixed table of a few provinces; an unknown preselected name
     * falls back to the first entry. The real CityPicker instead offers China's full province,
     * city and district list.
     */
    public void showCityPicker() {
        final NumberPicker province = new NumberPicker(activity);
        final NumberPicker city = new NumberPicker(activity);
        final NumberPicker district = new NumberPicker(activity);
        int p = config.province == null ? 0 : indexOf(provinces(), config.province);
        int c = config.city == null ? 0 : indexOf(cities(p), config.city);
        int d = config.district == null ? 0 : indexOf(districts(p, c), config.district);
        fill(province, provinces(), p);
        fill(city, cities(p), c);
        fill(district, districts(p, c), d);
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(city, cities(newVal), 0);
            fill(district, districts(newVal, 0), 0);
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(district, districts(province.getValue(), newVal), 0));
        LinearLayout wheels = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(province, params);
        wheels.addView(city, params);
        wheels.addView(district, params);
        // The dialog takes only the configured title and button texts; the text size and color
        // settings are ignored here, while the real picker applies them to its buttons.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(config.title)
                .setView(wheels)
                .setPositiveButton(config.confirmText, (dlg, which) -> {
                    if (listener != null) {
                        int pv = province.getValue();
                        int cv = city.getValue();
                        listener.onSelected(new ProvinceBean(provinces()[pv]), new CityBean(cities(pv)[cv]),
                                new DistrictBean(districts(pv, cv)[district.getValue()]));
                    }
                })
                .setNegativeButton(config.cancelText, (dlg, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
    }
}
