/*
 * Translates a user's scan role into a role code with shifted numbering: roles "0" and "1" both
 * give SITE, "2" gives CENTER and "3" gives AIR. Any other role, or a null user, gives null.
 */
package cn.jaldavo.sxz.core.constant;

import android.text.TextUtils;

import cn.jaldavo.db.table.User;

public class ClientProgramRole {
    public static final String SITE = "0";//	网点扫描
    public static final String CENTER = "1";//中心扫描
    public static final String AIR = "2";//航空扫描

    public static String getClientProgramRole(User user) {
        if (user == null) {
            return null;
        }
        String clientProgramRole = null;
        String role = user.getScanRole();
        if (TextUtils.equals(role, "0") || TextUtils.equals(role, "1")) {
            clientProgramRole = SITE;
        } else if (TextUtils.equals(role, "2")) {
            clientProgramRole = CENTER;
        } else if (TextUtils.equals(role, "3")) {
            clientProgramRole = AIR;
        }
        return clientProgramRole;
    }
}
