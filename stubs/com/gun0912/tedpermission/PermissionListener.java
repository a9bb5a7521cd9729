// Stand-in for TedPermission's 2.x API, which Maven Central does not serve (see README.md).
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
