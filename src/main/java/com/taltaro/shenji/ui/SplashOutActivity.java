/*
 * Launch screen for starts from an outside link: after the normal splash logic has run, it decodes
 * the link's url query parameter and saves the result in the disk cache under "skipUrl".
 */
package com.taltaro.shenji.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_core.utils.CacheDiskUtils;

import java.net.URLDecoder;

import timber.log.Timber;

public class SplashOutActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Uri uri = getIntent().getData();
            if (uri == null) {
                return;
            }
            Timber.d("参数>>>>>>>> %s", uri);
            String skipUrl = uri.getQueryParameter("url");
            if (CommonUtil.isEmptyStr(skipUrl)) {
                return;
            }
            // getQueryParameter turns '+' into a space, so spaces are changed back to restore the
            // Base64 text before it is decoded and then URL-decoded.
            String source = new String(Base64.decode(skipUrl.replace(' ', '+').getBytes(), Base64.DEFAULT));
            skipUrl = URLDecoder.decode(source, "UTF-8");
            Timber.d("解密后 %s", skipUrl);
            CacheDiskUtils.getInstance().put("skipUrl", skipUrl);
        } catch (Exception e) {
            Timber.e(e, "外部启动应用 解析参数失败");
        }
    }

}
