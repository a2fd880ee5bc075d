package com.taltaro.lib_common.webview;

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

/**
 * 免登陆的h5容器
 */
@SensorsDataIgnoreTrackAppViewScreen
public class WebViewActivityNoLogin extends WebViewActivity {

}
