/*
 * Asks MdidSdkHelper for the device OAID and hands the outcome to the single AppIdsUpdater given
 * at construction. The value reaches OnIdsAvalid either from the library's OnSupport callback, as
 * the OAID or as "" when unsupported or without a supplier, or right after InitSdk returns, when
 * some return codes are passed on as their decimal text. A listener therefore has to tell an
 * identifier apart from "" and from a code string.
 */
package com.cytavia.inland.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class JYOAID {
    private AppIdsUpdater _listener;
    public JYOAID(Context context, AppIdsUpdater listener) {
        // With a null listener the library is never initialised and no callback ever runs.
        if (listener == null) {
            return;
        }

        _listener = listener;
        initMSAWithContext(context);
    }

    private void initMSAWithContext(Context context) {
        // InitSdk的返回码
        int initCode = 0;
        try {
            initCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    JYLog.d("OnSupport", "return value: " + isSupport);
                    if (isSupport) {
                        if (_supplier == null) {
                            _listener.OnIdsAvalid("");
                            return;
                        }

                        String oaid = _supplier.getOAID();
                        _listener.OnIdsAvalid(oaid);
                        return;
                    } else {
                        _listener.OnIdsAvalid("");
                    }
                }
            });

            // 初始化返回错误码时，把错误码回传
            if (initCode == 1008612) {
                _listener.OnIdsAvalid(String.valueOf(initCode));
            }
            else if (initCode == 1008613) {
                _listener.OnIdsAvalid(String.valueOf(initCode));
            }
            else if (initCode == 1008611) {
                _listener.OnIdsAvalid(String.valueOf(initCode));
            }
            else if (initCode == 1008614) {
                // 此返回码不回传
            }

            else if (initCode == 1008615) {
                _listener.OnIdsAvalid(String.valueOf(initCode));
            }
        }catch (Throwable t) {
            // Throwable also catches Errors, such as a library class missing at runtime, and
            // reports them to the listener as "".
            _listener.OnIdsAvalid("");
        }

        // Appears only while JYLog.debug is true.
        JYLog.d(getClass().getSimpleName(), "return value: " + initCode);
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
