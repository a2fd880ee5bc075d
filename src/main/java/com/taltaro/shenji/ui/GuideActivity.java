/*
 * Shows one centered text view as the whole screen; a tap routes to the main screen and closes
 * this one, so back does not return to it.
 */
package com.taltaro.shenji.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.shenji.R;

/**
 * 引导页：点击进入首页
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView start = new TextView(this);
        start.setGravity(Gravity.CENTER);
        start.setTextSize(18);
        start.setTextColor(getResources().getColor(R.color.tabSelect));
        start.setText(getString(R.string.app_name) + "\n\n开始使用");
        start.setOnClickListener(v -> {
            // The router call runs before finish, so the main screen is started while this
            // activity still exists.
            Routerfit.register(RouterApi.class).skipMainActivity(0, 0, false);
            finish();
        });
        setContentView(start);
    }
}
