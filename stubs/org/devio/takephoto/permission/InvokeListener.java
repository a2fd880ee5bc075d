// Stand-in for TakePhoto's InvokeListener (the TakePhoto library is not served here): checks the
// permission of each TakePhoto call.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
