/*
 * Callbacks for a permission flow: permissions held or still in cooldown, a pending request, and
 * the raw request result.
 */
package cn.selmeza.common;

import androidx.annotation.NonNull;

public interface PermissionInterface {
    /* 已获取到所需权限(此处还包含在冷却期间的情况) */
    void onAlreadyGetAllPermissionsOrInColdTime();
    /* 未获取到所需权限 */
    void onWaitPermissionsResult();
    /* 获取到权限申请结果 */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
