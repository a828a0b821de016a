/*
 * Abstract base with an empty onPermissionPhone, so subclasses override it only when needed.
 */
package com.cytavia.inland.interf;

/**
 * 权限回调默认空实现
 */
public abstract class PermissiionCallBack implements IPermissiionCallBack {

    @Override
    public void onPermissionPhone(boolean isAgree) {
        //默认空实现
    }
}
