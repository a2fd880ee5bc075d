/*
 * Shows the pending version in a platform AlertDialog from a bare Activity. It reads the version
 * in onCreate; the update button hands this screen to download, which uses it for the progress
 * dialog, and the other exits clear the pending version and finish.
 */
package com.taltaro.module_update;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.taltaro.lib_common.entity.update.CheckAppVersionEntity;
import com.taltaro.lib_common.utils.CommonUtil;

/**
 * 透明界面，盖在当前界面之上展示新版本的更新框（AppUpdateUtils 只持有 Application）
 */
public class UpdateDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckAppVersionEntity.AppVersion version = AppUpdateUtils.getInstance().getPendingVersion();
        // Null means the version was already declined or taken up before this screen was created.
        if (version == null) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + version.getAppVersionName())
                .setMessage(CommonUtil.isEmpty(version.getUpdateLog()) ? "新版本已发布，是否立即更新？" : version.getUpdateLog())
                .setCancelable(!version.isForceUpdate())
                .setOnCancelListener(dialog -> {
                    AppUpdateUtils.getInstance().later();
                    finish();
                })
                .setPositiveButton("立即更新", (dialog, which) -> AppUpdateUtils.getInstance().download(this, version));
        // A forced update is neither cancellable nor given a later button, so the update button is
        // its only way out.
        if (!version.isForceUpdate()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> {
                AppUpdateUtils.getInstance().later();
                finish();
            });
        }
        builder.show();
    }
}
