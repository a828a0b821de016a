/*
 * Runs the SDK from start to finish inside a Robolectric JUnit run. It starts a local backend
 * server, points JYConstants.JR_HOST_ADDRESS at it, builds a bare game activity and then calls the
 * JYAdPlatform entry points in the order a game would. Between calls, play advances the main
 * looper in 50 ms steps so posted work and timers run, and launch picks up each activity the SDK
 * started from the game and builds it. Results go to standard output with a "[game]" prefix, and
 * at the end the events the backend recorded are printed and the server is stopped.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.event.handler.DrainageHandler;
import com.cytavia.inland.interf.DisplaySindowHandler;
import com.cytavia.inland.interf.InterstitialGetRewardHandler;
import com.cytavia.inland.interf.PlatformInitCompleteCallback;
import com.cytavia.inland.interf.RewardVideoGetRewardHandler;
import com.cytavia.inland.network.JYConstants;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.window.FloatBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/**
 * A game using the SDK, with Robolectric as its Android: run it with the README's example command.
 * Robolectric starts JYAdApplication from the manifest; the game activity below does the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /** The game's own activity. */
    public static class GameActivity extends Activity {
    }

    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    /** Lets the main thread run for a while, as the game's loop would. */
    private static void play(long millis) throws InterruptedException {
        // Each step advances both the Robolectric main-looper clock and real time by 50 ms, so
        // delayed main-thread messages fire and background threads get real time to run; millis is
        // rounded up to a multiple of 50, e.g. play(100) does two steps and play(120) three
        // (waited 0, 50, 100).
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static <T extends Activity> T launch(Activity game, Class<T> type) {
        // getNextStartedActivity takes the oldest intent the game activity started and removes it,
        // so each launch must follow the call that started that activity; if nothing was started
        // the intent is null and the next line throws.
        Intent intent = shadowOf(game).getNextStartedActivity();
        print("started " + intent.getComponent().getShortClassName());
        // setup drives the new activity through create, start, post-create, resume and visible, so
        // its views exist when the caller looks them up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void playTheGame() throws Exception {
        BackendServer backend = BackendServer.startDefault();
        // Set before jySDKInit so the SDK's own requests reach the local server; JYNetworkUtil
        // adds https only when the address names no scheme.
        JYConstants.JR_HOST_ADDRESS = backend.address();
        print("backend stand-in at " + backend.address() + ", application " + RuntimeEnvironment.getApplication().getClass().getSimpleName());
        // The permission is granted before jySDKInit so that it is already held while init runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        print("getjydid before init: " + JYAdPlatform.getjydid());
        JYAdPlatform.jySDKInit(game, new PlatformInitCompleteCallback() {
            public void onPlatformInitCompletesuccess() { print("init success"); }
            public void onPlatformInitCompleteFail(int code, String str) { print("init failed " + code + " " + str); }
        });
        // The SDK's own requests run asynchronously, so 1.5 s of looper and real time is given
        // before the id is read again.
        play(1500);
        print("getjydid after init: " + JYAdPlatform.getjydid());

        JYAdPlatform.requestLoadingBegins();
        JYAdPlatform.requestLoadingComplete();
        JYAdPlatform.requestGamelevel(1, 2, "intro");
        JYAdPlatform.requestRolelevel(3);
        // Type 6 is used for these calls; the ad helpers report interstitials as 4 and reward
        // videos as 5.
        JYAdPlatform.requestadShowAction(6);
        JYAdPlatform.requestadShowSuccess(6);
        JYAdPlatform.requestadShowfail("none", 6);

        JYAdPlatform.requestShowSplashView(game, 5);
        // A short play lets the SDK start the splash activity before launch looks for its intent.
        play(100);
        Activity splash = launch(game, com.cytavia.inland.activity.JYSplashAdShowActivity.class);
        // Waits so the splash screen can finish and set its result, which the next line prints.
        play(3500);
        print("splash finished: " + splash.isFinishing() + ", result " + shadowOf(splash).getResultCode()
                + " " + shadowOf(splash).getResultIntent().getStringExtra("result"));

        JYAdPlatform.requestShowBanner(game, true, "0");
        // GameActivity sets no content view, so any child of the content frame here was added by
        // requestShowBanner.
        print("banner shown in the game: " + (game.findViewById(android.R.id.content) instanceof ViewGroup
                && ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount() > 0));
        JYAdPlatform.requestHidderBanner();

        // Interstitiaid_type and RewardVideo_type are both "0"; each handler is called either when
        // the ad closes or rewards, or at once when no ad is ready.
        JYAdPlatform.requestShowInterstitiaid(JYConfig.Interstitiaid_type, new InterstitialGetRewardHandler() {
            public void onInterstitialGetRewardSuccess() { print("interstitial success"); }
            public void onInterstitialGetRewardFailed(Object error) { print("interstitial failed " + error); }
        });
        JYAdPlatform.requestShowrewardvideoid(JYConfig.RewardVideo_type, new RewardVideoGetRewardHandler() {
            public void onRewardVideoGetRewardSuccess() { print("reward video rewarded"); }
            public void onRewardVideoGetRewardFailed(Object error) { print("reward video failed " + error); }
        });

        JYAdPlatform.requestShowNativeBanner(game, true, "0", 0, 0, 320, 50);
        print("native banner showing: " + com.cytavia.inland.admanager.adnative.NativeFloatPopup.getInstance().isShowing());
        JYAdPlatform.requestHidderNativeBanner();

        JYAdPlatform.requestDrainage(game, JYConfig.SYDYG, new DrainageHandler() {
            protected void onDrainageHandlerSuccess(int item) { print("drainage success, item " + item); }
            protected void onDrainagenHandlerFailed() { print("drainage failed"); }
        });
        play(600);
        // The drainage screen for SYDYG is picked up after play(600) has given the SDK time to
        // start it.
        Activity drainage = launch(game, com.cytavia.inland.ui.origin.JYOriginalDrainageActivity.class);
        play(100);
        // Clicks the screen's determine button, then reports whether the screen is finishing.
        drainage.findViewById(JYR.id.jy_btn_sydyg_determine).performClick();
        print("drainage screen closed: " + drainage.isFinishing());

        JYAdPlatform.requestDisplayWindow(game, new DisplaySindowHandler() {
            public void onDisplaySindowHandlerSuccess() { print("float ball clicked"); }
            public void onDisplaySindowHandlercancel() { print("float ball cancelled"); }
        });
        play(100);
        // Only direct children of the decor view are searched; each FloatBall found is clicked so
        // the DisplaySindowHandler callbacks get a chance to run.
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof FloatBall) {
                print("float ball shown");
                child.performClick();
            }
        }

        // A last 1.5 s lets queued reports reach the backend before its recorded events are
        // printed and the server is stopped.
        play(1500);
        for (BackendServer.Event event : backend.events()) {
            print("backend got " + event);
        }
        backend.stop();
    }
}
