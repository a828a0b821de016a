// Stand-in for the TopOn SDK's Pangle (toutiao) splash request info: just holds its values.
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {
    private final String appId;
    private final String slotId;
    private final boolean isExpress;

    public TTATRequestInfo(String appId, String slotId, boolean isExpress) {
        this.appId = appId;
        this.slotId = slotId;
        this.isExpress = isExpress;
    }
}
