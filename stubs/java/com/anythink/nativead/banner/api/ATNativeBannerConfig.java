// Stand-in for the TopOn SDK's native banner style settings (plain fields, not used for drawing).
package com.anythink.nativead.banner.api;

public class ATNativeBannerConfig {
    public ATNativeBannerSize bannerSize;
    public boolean isCtaBtnShow;
    public int ctaBgColor;
    public int ctaColor;
    public int titleColor;
}
