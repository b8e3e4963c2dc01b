/*
 * Activity layer that requests runtime permissions through EasyPermissions and reports the outcome
 * to a single PermissionListener. checkAndReqPermission stores the listener and permission set,
 * then calls the listener at once or starts a request with RC_PERM. Results are passed back to
 * EasyPermissions, which calls onPermissionsAllGranted or onPermissionsDenied. After the user
 * returns from the settings screen, onActivityResult checks the permissions again. Each call
 * replaces the stored listener and permissions, so only the latest request is answered.
 */
package com.jaldavo.common.base;

import android.content.Intent;

import cn.jaldavo.android.base.R;

import com.jaldavo.common.utils.EasyPermissions;

import java.util.Arrays;
import java.util.List;

/**
 * description: 请求权限
 */
public class StoPermissionActivity extends LifecycleActivity implements EasyPermissions.PermissionCallbacks {


    public static final int RC_PERM = 123;
    private String[] permissions;
    private String tip;
    private PermissionListener permissionListener;

    /**
     * @param tip         申请权限之前的提示语
     * @param permissions 申请的权限
     */
    public void checkAndReqPermission(PermissionListener permissionListener, String tip, String... permissions) {
        this.permissionListener = permissionListener;
        this.permissions = permissions;
        this.tip = tip;

        if (EasyPermissions.hasPermissions(this, permissions)) {
            // When everything is already granted, the listener runs at once and no dialog is
            // shown.
            if (permissionListener != null)
                permissionListener.requestSuccess(Arrays.asList(permissions));
        }else{
            //检查权限，没有的话就弹框申请
            EasyPermissions.requestPermissions(this, tip, RC_PERM, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions so it can decide which callback to fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {


        // 判断需要补足的权限，去申请权限
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, "当前应用缺少必要权限，请打开应用权限设置界面，修改权限",
                R.string.setting, R.string.cancel, null, perms);

    }

    @Override
    public void onPermissionsAllGranted() {
        // Reports the whole requested list, the same list the already-granted path passes.
        if (permissionListener != null)
            permissionListener.requestSuccess(Arrays.asList(permissions));
    }


    /**
     * 从权限设置界面返回后，检查权限是否已开启
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限设置界面的请求码
        if (requestCode == EasyPermissions.SETTINGS_REQ_CODE) {
            // permissions is null if no request has been made yet, so a settings result alone
            // triggers nothing.
            if (permissions != null && EasyPermissions.hasPermissions(this, permissions)) {
                if (permissionListener != null)
                    permissionListener.requestSuccess(Arrays.asList(permissions));
            }
        }
    }


}
