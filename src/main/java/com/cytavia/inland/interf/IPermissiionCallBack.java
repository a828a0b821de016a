package com.cytavia.inland.interf;

/**
 * 权限回调
 */
public interface IPermissiionCallBack {
    /**
     * 电话权限回调
     * @param isAgree       true 有权限 false 没权限
     */
    void onPermissionPhone(final boolean isAgree);
}
