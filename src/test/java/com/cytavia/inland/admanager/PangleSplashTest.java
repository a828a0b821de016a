/*
 * Checks that the platform setting chooses the splash activity. With ad_platform set to the Pangel
 * value before init, the splash request starts JYSplashPangShowActivity. That activity shows one
 * ad view in its container and finishes once three seconds of looper time have passed.
 */
package com.cytavia.inland.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.SdkTest;
import com.cytavia.inland.activity.JYSplashPangShowActivity;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYString;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PangleSplashTest extends SdkTest {

    @Test
    public void pangelPlatformShowsPangleSplashAndFinishes() {
        // Set before initSdk, so both init and the splash request see the Pangel platform.
        JYString.ad_platform = JYConfig.ADPlatform_Pangel;
        initSdk();

        JYAdPlatform.requestShowSplashView(game, 5);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(JYSplashPangShowActivity.class.getName(), intent.getComponent().getClassName());

        JYSplashPangShowActivity splash = Robolectric.buildActivity(JYSplashPangShowActivity.class, intent).setup().get();
        FrameLayout container = splash.findViewById(JYR.id.splash_ad_container);
        assertEquals(1, container.getChildCount());
        // The activity does not finish right after setup, so the ad stays up until the looper is
        // advanced.
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }
}
