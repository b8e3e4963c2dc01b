/*
 * Callback invoked with the permission names once a request succeeds.
 */
package cn.jaldavo.android.base;

import java.util.List;

public interface PermissionListener {
    void requestSuccess(List<String> successPermissions);
}
