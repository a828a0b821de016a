/*
 * Robolectric tests for the drainage flow and the game-download step behind it. openDrainage asks
 * JYAdPlatform for a drainage screen of one type and catches the Intent the game activity starts.
 * It then builds JYOriginalDrainageActivity from that Intent and returns it, so each test can
 * check the stage's images and buttons, click them, and check two things: whether the activity is
 * finishing, and which handler callbacks reached the shared results list. The last two tests call
 * JYjumpDownload.JumpNewApk directly. In one, every stored md5 is rewritten so the check fails; in
 * the other, the stored model is emptied.
 */
package com.cytavia.inland.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.SdkTest;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.event.handler.DrainageHandler;
import com.cytavia.inland.track.JYEventTrack;
import com.cytavia.inland.ui.origin.JYOriginalDrainageActivity;
import com.cytavia.inland.ui.origin.JYjumpDownload;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DrainageTest extends SdkTest {
    /**
     * Holds the handler callbacks in the order they arrive, as "success <item>" or "failed". JUnit
     * makes a new test-class instance for each test, so every test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void init() {
        initSdk();
    }

    /**
     * Returns the drainage activity for the given type, already created, started and resumed. The
     * handler's callbacks append to results, so a test can open several activities and assert on
     * one combined list.
     */
    private JYOriginalDrainageActivity openDrainage(String type) {
        JYAdPlatform.requestDrainage(game, type, new DrainageHandler() {
            @Override
            protected void onDrainageHandlerSuccess(int item) {
                results.add("success " + item);
            }

            @Override
            protected void onDrainagenHandlerFailed() {
                results.add("failed");
            }
        });
        // idleFor moves the main-looper clock on 500 ms and runs every post due by then, including
        // delayed ones. Work posted with a longer delay would not have run before the Intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getNextStartedActivity takes the Intent off the queue. Later reads, such as the one in
        // assertInstallerStarted, therefore see only activities started after this point.
        Intent intent = shadowOf(game).getNextStartedActivity();
        JYOriginalDrainageActivity drainage = Robolectric.buildActivity(JYOriginalDrainageActivity.class, intent).setup().get();
        // Runs work the activity posted during setup, so its views are filled in before the test
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return drainage;
    }

    /**
     * True only when the background is a BitmapDrawable holding a bitmap. A colour background, a
     * null background or any other drawable type gives false.
     */
    private static boolean showsImage(View view) {
        return view.getBackground() instanceof BitmapDrawable && ((BitmapDrawable) view.getBackground()).getBitmap() != null;
    }

    @Test
    public void mhctAndKxctStageContinueReportsSuccessOnceAndCloseFails() {
        // The same assertions run for both types. results is not cleared between loop passes, so
        // the final list holds one entry per type.
        for (String type : new String[]{JYConfig.MHCT, JYConfig.KXCT}) {
            JYOriginalDrainageActivity drainage = openDrainage(type);
            assertTrue(showsImage(drainage.findViewById(JYR.id.jy_rl_mhct)));
            Button go = drainage.findViewById(JYR.id.jy_btn_mhct);
            assertTrue(showsImage(go) && go.getText().length() > 0);
            go.performClick();
            go.performClick();
            assertFalse(drainage.isFinishing());
            // Closing after a success adds nothing to results, since the final list contains only
            // the two successes.
            drainage.findViewById(JYR.id.jy_iv_close).performClick();
            assertTrue(drainage.isFinishing());
        }
        assertEquals(List.of("success 0", "success 0"), results);
        eventsNamed(JYEventTrack.s_flow_viewshow, 2);
    }

    @Test
    public void sydygStageDetermineAndCancelReachHandlerAndClose() {
        JYOriginalDrainageActivity drainage = openDrainage(JYConfig.SYDYG);
        assertTrue(showsImage(drainage.findViewById(JYR.id.jy_rl_sydyg)));
        drainage.findViewById(JYR.id.jy_btn_sydyg_determine).performClick();
        assertTrue(drainage.isFinishing());

        // A second activity is opened within the same test, so the expected list holds the
        // determine result first and the cancel result second.
        drainage = openDrainage(JYConfig.SYDYG);
        Button cancel = drainage.findViewById(JYR.id.jy_btn_sydyg_cancel);
        assertTrue(showsImage(cancel) && cancel.getText().length() > 0);
        cancel.performClick();
        assertTrue(drainage.isFinishing());
        assertEquals(List.of("success 0", "failed"), results);
    }

    @Test
    public void syszdStageRowReportsItsItemAndDownloadsChecksAndInstallsThatGame() {
        JYOriginalDrainageActivity drainage = openDrainage(JYConfig.SYSZD);
        assertTrue(showsImage(drainage.findViewById(JYR.id.jy_rl_syszd)));
        ListView list = drainage.findViewById(JYR.id.jy_lv_syszd);
        assertEquals(6, list.getAdapter().getCount());
        // Index 5 is the last of the six rows. Its image must be set once the looper has idled.
        ImageView row = list.getAdapter().getView(5, null, list).findViewById(JYR.id.jy_lv_image);
        assertNotNull(row.getDrawable());

        // A click at position 0 (view null, id 0) makes the handler report item 0. It also starts
        // the download of that entry's game, which assertInstallerStarted then checks.
        list.performItemClick(null, 0, 0);
        assertEquals(List.of("success 0"), results);
        assertInstallerStarted();
    }

    @Test
    public void syszdStageCloseReportsFailure() {
        JYOriginalDrainageActivity drainage = openDrainage(JYConfig.SYSZD);
        ImageView close = drainage.findViewById(JYR.id.jy_iv_syszd_close);
        assertTrue(showsImage(close));
        close.performClick();
        assertTrue(drainage.isFinishing());
        assertEquals(List.of("failed"), results);
    }

    @Test
    public void unknownTypeClosesTheActivity() {
        // No handler result is asserted here. The test checks only that an unrecognised type makes
        // the activity finish itself during setup.
        assertTrue(openDrainage("OTHER").isFinishing());
    }

    /**
     * The lambda passed to waitFor takes the next started Intent, if there is one, and reports
     * true once at least one has been collected. Then the first Intent must be an ACTION_VIEW of
     * the APK MIME type. Its content URI must come from the jyfileprovider authority and point at
     * the downloaded com.example.samplegame.apk.
     */
    private void assertInstallerStarted() {
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            Intent next = shadowOf(game).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        Intent install = started.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.cytavia.inland.jyfileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("com.example.samplegame.apk"));
    }

    @Test
    public void jumpNewApkRefusesFileWhoseMd5Differs() {
        String model = JYSPUtils.getInstance().getString(JYConfig.SDK_MODEL_KEY, "");
        // Replaces each "md5":"<lowercase hex>" pair in the stored model JSON with "0123", so the
        // downloaded file cannot match. Upper-case hex digests would not be matched by this
        // pattern.
        JYSPUtils.getInstance().putString(JYConfig.SDK_MODEL_KEY, model.replaceAll("\"md5\":\"[0-9a-f]+\"", "\"md5\":\"0123\""));
        // Index 0 matches the row clicked in the syszd test, so the same game is downloaded.
        JYjumpDownload.JumpNewApk(0);
        waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, no installer Intent may be queued and the APK must not remain
        // in filesDir.
        assertTrue(shadowOf(game).getNextStartedActivity() == null);
        assertFalse(new File(game.getFilesDir(), "com.example.samplegame.apk").exists());
    }

    @Test
    public void jumpNewApkWithoutInitModelAsksForInit() {
        JYSPUtils.getInstance().putString(JYConfig.SDK_MODEL_KEY, "");
        JYjumpDownload.JumpNewApk(0);
        // A single idle is enough here: the test expects the toast to be posted to the main looper
        // with no waiting, unlike the md5 case.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("需先初始化"));
    }
}
