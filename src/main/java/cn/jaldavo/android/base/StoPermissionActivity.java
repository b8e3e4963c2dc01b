/*
 * Permission front end: checkAndReqPermission stores one pending listener, permission set and tip,
 * and reports at once when all permissions are already held; otherwise it asks through
 * EasyPermissions with request code RC_PERM. The system result is passed back to EasyPermissions,
 * which calls this activity's PermissionCallbacks methods. Full success, or a later return with
 * code 16061, reports the stored permissions to the listener, while denials go to a
 * never-ask-again check.
 */
package cn.jaldavo.android.base;

import android.content.Intent;

import cn.jaldavo.android.base.utils.EasyPermissions;

import java.util.Arrays;
import java.util.List;

/**
 * 针对权限需要统一放在一个Activity 里面处理
 */
public class StoPermissionActivity extends LifecycleActivity implements EasyPermissions.PermissionCallbacks {

    public static final int RC_PERM = 123;
    private PermissionListener permissionListener;
    private String[] permissions;
    private String tip;

    /**
     * 测试权限是否可用
     */
    public void checkAndReqPermission(PermissionListener listener, String tip, String... permission) {
        // A new call replaces the pending listener and permissions, so only the latest request is
        // reported.
        this.permissionListener = listener;
        this.permissions = permission;
        this.tip = tip;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (listener != null) {
                listener.requestSuccess(Arrays.asList(permissions));
            }
        } else {
            //没有申请授权，申请授权
            EasyPermissions.requestPermissions(this, tip, RC_PERM, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, "当前应用缺少必要权限，请打开应用权限设置界面，修改权限", R.string.setting, R.string.cancel, null, perms);
    }

    @Override
    public void onPermissionsAllGranted() {
        if (permissionListener != null) {
            // Reports the full array given to checkAndReqPermission, not the list from the system
            // result.
            permissionListener.requestSuccess(Arrays.asList(permissions));
        }
    }

    //从设置界面返回进来走这个方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16061) {
            // Reports only if every stored permission is now held; otherwise the listener stays
            // silent.
            if (permissions != null && EasyPermissions.hasPermissions(this, permissions)) {
                if (permissionListener != null) {
                    permissionListener.requestSuccess(Arrays.asList(permissions));
                }
            }
        }
    }
}
