// Stand-in for XXPermissions com.hjq.permissions, old OnPermission API (not served here): the answer of
// a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** granted: the permissions now granted; all: true when every requested one is granted. */
    void hasPermission(List<String> granted, boolean all);

    /** denied: the permissions refused; never: true when one of them is refused for good. */
    void noPermission(List<String> denied, boolean never);
}
