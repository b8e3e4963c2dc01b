/*
 * Single-callback contract through which the permission helpers report granted permissions.
 */
package com.jaldavo.common.base;

import java.util.List;

public interface PermissionListener {
    void requestSuccess(List<String> data);
}
