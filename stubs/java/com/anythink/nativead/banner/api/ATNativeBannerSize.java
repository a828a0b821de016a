// Stand-in for the TopOn SDK's native banner size choices.
package com.anythink.nativead.banner.api;

public enum ATNativeBannerSize {
    BANNER_SIZE_AUTO
}
