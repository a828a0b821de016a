/*
 * Drives each ad format through the public JYAdPlatform calls after the @Before has finished a
 * successful init against the local backend. Each test checks what the user would see: the views
 * added, their sizes, hiding that removes them, and the splash activity's result. It then checks
 * the ADType the backend received with each tracking event: 1 for splash, 2 and 3 for the two
 * banner calls, 4 for interstitial, 5 for reward video and 7 for native banner.
 */
package com.cytavia.inland.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.banner.api.ATNativeBannerView;
import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.SdkTest;
import com.cytavia.inland.activity.JYSplashAdShowActivity;
import com.cytavia.inland.admanager.adnative.NativeFloatPopup;
import com.cytavia.inland.admanager.banner.FloatPopup;
import com.cytavia.inland.admanager.interstitiaid.JYTopOnInterstitiaidHelper;
import com.cytavia.inland.admanager.rewardVideo.JYTopOnrewardVideoHelper;
import com.cytavia.inland.interf.InterstitialGetRewardHandler;
import com.cytavia.inland.interf.RewardVideoGetRewardHandler;
import com.cytavia.inland.track.JYEventTrack;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYString;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

public class AdsTest extends SdkTest {
    /**
     * Handler callbacks append here in call order, so a test checks both which ids answered and in
     * what sequence.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void init() {
        // Every test starts from a finished init; initSdk fails the test if no init callback comes
        // within ten seconds.
        initSdk();
    }

    private JYSplashAdShowActivity launchSplash() {
        // The splash is started for result from the game activity. Idling the main looper lets
        // that start happen, and the recorded intent is then used to build the activity by hand,
        // because Robolectric does not launch it.
        JYAdPlatform.requestShowSplashView(game, 5);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(JYSplashAdShowActivity.class, intent).setup().get();
    }

    /**
     * Both the shown-ad path and the failed-load path are expected to end this way: finishing,
     * RESULT_OK and a result extra of "4001".
     */
    private static void assertFinishedWith4001(Activity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        assertEquals("4001", shadowOf(splash).getResultIntent().getStringExtra("result"));
    }

    /** Waits for that many events of the name and gives their ADType values. */
    private List<String> adTypes(String eventName, int count) throws Exception {
        // eventsNamed waits until at least count events of the name exist and returns all of them,
        // so events that arrive later would also be in the list.
        List<String> types = new ArrayList<>();
        for (BackendServer.Event event : eventsNamed(eventName, count)) {
            // eventValues is JSON text, and ADType is read from it as a string.
            types.add(new JSONObject(event.eventValues).getString("ADType"));
        }
        return types;
    }

    /**
     * xxhdpi sets a density of 3, so the check is that the ad view copies the container's layout
     * width and height exactly at a non-default density.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void splashShowsTheAdAtTheContainerSizeAndFinishesWith4001() throws Exception {
        JYSplashAdShowActivity splash = launchSplash();
        FrameLayout container = splash.findViewById(JYR.id.splash_ad_container);
        assertEquals(1, container.getChildCount());
        ViewGroup.LayoutParams ad = container.getChildAt(0).getLayoutParams();
        assertEquals(container.getLayoutParams().width, ad.width);
        assertEquals(container.getLayoutParams().height, ad.height);

        // Moves the looper clock three seconds ahead so the splash's delayed work runs and
        // finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFinishedWith4001(splash);
        assertEquals(List.of("1"), adTypes(JYEventTrack.s_ad_show_success, 1));
    }

    @Test
    public void splashWithEmptySlotFinishesWith4001() throws Exception {
        // With an empty slot id the load fails before any ad is shown.
        JYString.ad_splashid_topOn = "";
        assertFinishedWith4001(launchSplash());
        assertEquals(List.of("1"), adTypes(JYEventTrack.s_ad_show_fail, 1));
    }

    @Test
    public void bannerShowsAtTopOrBottomAndHides() throws Exception {
        JYAdPlatform.requestShowBanner(game, false, "1");
        ATBannerView top = findBanner();
        // getRules holds RelativeLayout.TRUE at a rule's index when that alignment is set, and 0
        // otherwise.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) top.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(1, top.getChildCount());
        // Hiding detaches the banner view from its parent rather than only making it invisible.
        JYAdPlatform.requestHidderBanner();
        assertNull(top.getParent());

        JYAdPlatform.requestShowBanner(game, true, "0");
        ATBannerView bottom = findBanner();
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) bottom.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        JYAdPlatform.requestHidderBanner();
        assertNull(bottom.getParent());
        // One show-action and one show-success event arrive per show, in call order.
        assertEquals(List.of("2", "3"), adTypes(JYEventTrack.s_ad_show_action, 2));
        assertEquals(List.of("2", "3"), adTypes(JYEventTrack.s_ad_show_success, 2));
    }

    /**
     * Searches the whole window from the decor view; a banner that was hidden is detached, so the
     * search finds the newly shown one.
     */
    private ATBannerView findBanner() {
        return (ATBannerView) find(game.getWindow().getDecorView(), ATBannerView.class);
    }

    /**
     * Depth-first pre-order search: returns the view itself if it has the type, else the first
     * match among its children in order, else null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void floatPopupShowsItsBanner() {
        // The same instance is reached through getInstance each time, so it is shown, checked and
        // then released.
        FloatPopup.getInstance().show(game, true, "0");
        assertTrue(FloatPopup.getInstance().isShowing());
        assertNotNull(find(FloatPopup.getInstance().getContentView(), ATBannerView.class));
        FloatPopup.getInstance().release();
    }

    private InterstitialGetRewardHandler interstitialHandler(String id) {
        return new InterstitialGetRewardHandler() {
            @Override
            public void onInterstitialGetRewardSuccess() {
                results.add("success " + id);
            }

            @Override
            public void onInterstitialGetRewardFailed(Object error) {
                results.add("failed " + error);
            }
        };
    }

    private RewardVideoGetRewardHandler rewardHandler(String id) {
        return new RewardVideoGetRewardHandler() {
            @Override
            public void onRewardVideoGetRewardSuccess() {
                results.add("reward " + id);
            }

            @Override
            public void onRewardVideoGetRewardFailed(Object error) {
                results.add("failed " + error);
            }
        };
    }

    @Test
    public void interstitialReachesHandlerForEachIdAndNotForUnknown() throws Exception {
        // Ids 0 to 2 each produce a success, and id 9 produces no callback at all, neither success
        // nor failure.
        for (String id : new String[]{"0", "1", "2", "9"}) {
            JYAdPlatform.requestShowInterstitiaid(id, interstitialHandler(id));
        }
        // each slot loads again after its show
        JYAdPlatform.requestShowInterstitiaid("0", interstitialHandler("0"));
        assertEquals(List.of("success 0", "success 1", "success 2", "success 0"), results);
        // Four show successes, all with ADType 4, match the four handler successes, the reshow of
        // 0 included.
        assertEquals(List.of("4", "4", "4", "4"), adTypes(JYEventTrack.s_ad_show_success, 4));
    }

    @Test
    public void rewardVideoReachesHandlerForEachIdAndNotForUnknown() throws Exception {
        for (String id : new String[]{"0", "1", "2", "9"}) {
            JYAdPlatform.requestShowrewardvideoid(id, rewardHandler(id));
        }
        // Ids 0 to 2 are rewarded and 9 gets no callback; each reward is tracked with ADType 5.
        assertEquals(List.of("reward 0", "reward 1", "reward 2"), results);
        assertEquals(List.of("5", "5", "5"), adTypes(JYEventTrack.s_ad_show_success, 3));
    }

    @Test
    public void fullScreenAdsThatFailedToLoadReportTheError() throws Exception {
        // The helpers are built directly with an empty slot id, bypassing JYAdPlatform; the load
        // fails and the show then reports that load error to the handler.
        JYTopOnInterstitiaidHelper interstitial = new JYTopOnInterstitiaidHelper();
        interstitial.initInterstitial_TopOn(game, "");
        interstitial.showInterstitial_TopOn(game, interstitialHandler(""));
        JYTopOnrewardVideoHelper reward = new JYTopOnrewardVideoHelper();
        reward.loadRewardVideo_TopOn(game, "");
        reward.showRewardVideo_TopOn(game, rewardHandler(""));

        assertEquals(2, results.size());
        // In both cases the error text handed to the handler begins with code 3001.
        assertTrue(results.get(0), results.get(0).startsWith("failed code[ 3001 ]"));
        assertTrue(results.get(1), results.get(1).startsWith("failed code[ 3001 ]"));
        // Failures are tracked as well: one show_fail each, interstitial first and then reward
        // video.
        assertEquals(List.of("4", "5"), adTypes(JYEventTrack.s_ad_show_fail, 2));
    }

    @Test
    public void nativeBannerShowsAtGivenSizeAndHides() throws Exception {
        // The last two numbers are the banner's width and height in dp; the popup converts them
        // with rounding, so at density 1.5, 300 dp becomes 450 px and 50 dp becomes 75 px.
        JYAdPlatform.requestShowNativeBanner(game, true, "0", 10, 20, 300, 50);
        NativeFloatPopup popup = NativeFloatPopup.getInstance();
        assertTrue(popup.isShowing());
        View banner = find(popup.getContentView(), ATNativeBannerView.class);
        float density = game.getResources().getDisplayMetrics().density;
        assertEquals((int) (300 * density + 0.5f), banner.getLayoutParams().width);
        assertEquals((int) (50 * density + 0.5f), banner.getLayoutParams().height);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Hiding both dismisses the popup and clears the shared instance, so getInstance returns
        // null afterwards; the earlier reference still answers isShowing.
        JYAdPlatform.requestHidderNativeBanner();
        assertTrue(!popup.isShowing());
        assertNull(NativeFloatPopup.getInstance());
        assertEquals(List.of("7"), adTypes(JYEventTrack.s_ad_show_success, 1));
    }
}
