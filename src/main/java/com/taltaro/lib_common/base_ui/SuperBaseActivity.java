/*
 * Root activity that attaches a developer tool, obtained through the router's service API,
 * whenever the window gains focus, and detaches it on destroy, in both cases only when the app's
 * package name matches one fixed value. It also forwards runtime permission results to a single
 * registered callback.
 */
package com.taltaro.lib_common.base_ui;

import androidx.appcompat.app.AppCompatActivity;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;

public class SuperBaseActivity extends AppCompatActivity {

    private BaseActivity.PermissionCallback permissionCallback;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The attach runs on every focus gain, not just the first, so attachDevTool may be called
        // many times for the same activity.
        if(hasFocus && "com.taltaro.shenji".equals(CommonConstant.PACKAGE_NAME)){
            Routerfit.register(ServiceApi.class).getDevToolServiceProvide().attachDevTool(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if("com.taltaro.shenji".equals(CommonConstant.PACKAGE_NAME)){
            Routerfit.register(ServiceApi.class).getDevToolServiceProvide().detachDevTool(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            permissionCallback.done(requestCode, permissions, grantResults);
        }
    }

    public void setPermissionCallbackListener(BaseActivity.PermissionCallback permissionCallback) {
        // Only one callback is kept: a new registration replaces the old one, and null stops the
        // forwarding.
        this.permissionCallback = permissionCallback;
    }
}
