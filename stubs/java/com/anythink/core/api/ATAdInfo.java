// Stand-in for the TopOn SDK's shown-ad info: firm id 15, the placement id as ad source id, a fresh show id.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final int networkFirmId;
    private final String adsourceId;
    private final String showId;

    /** Info for one show of the given placement, with a new show id. */
    public ATAdInfo(String adsourceId) {
        this.networkFirmId = 15;
        this.adsourceId = adsourceId;
        this.showId = UUID.randomUUID().toString();
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String getShowId() {
        return showId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + networkFirmId + ", adsourceId=" + adsourceId + ", showId=" + showId + "}";
    }
}
