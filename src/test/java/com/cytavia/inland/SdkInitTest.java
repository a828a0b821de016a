/*
 * Runs under Robolectric against the local backend set up by SdkTest. Checks what app start and
 * jySDKInit leave behind: the resource strings and ids filled in, empty preferences, the
 * phone-permission answer, the init request as the backend received it, and the activation event.
 */
package com.cytavia.inland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.interf.PermissiionCallBack;
import com.cytavia.inland.track.JYEventTrack;
import com.cytavia.inland.utils.JYPermissionUtils;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYSPUtils;
import com.cytavia.inland.utils.JYString;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

public class SdkInitTest extends SdkTest {

    @Test
    public void appStartLoadsResourcesAndPreferences() {
        // No init call comes before these checks, so the resource values and ids must already be
        // set while the application starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof JYAdApplication);
        assertEquals("TopOn", JYString.ad_platform);
        assertEquals("jy_mhct_bg.png", JYString.mhct_bg);
        assertTrue(JYR.layout.jy_stage_layout != 0 && JYR.id.jy_stage_container != 0);
        // Before init nothing is stored under SDK_MODEL_KEY, so the default comes back.
        assertEquals("", JYSPUtils.getInstance().getString(JYConfig.SDK_MODEL_KEY, ""));
    }

    @Test
    public void grantedPhoneStateIsReportedAsGranted() {
        // Granting through the shadow lets the permission check pass without a dialog; the answer
        // can arrive later, so the test runs the looper until it comes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<Boolean> answers = new ArrayList<>();
        JYPermissionUtils.getPhonePermission(game, new PermissiionCallBack() {
            @Override
            public void onPermissionPhone(boolean granted) {
                answers.add(granted);
            }
        });
        waitFor(() -> !answers.isEmpty());
        assertEquals(List.of(true), answers);
    }

    @Test
    public void initReachesBackendAndSucceedsOnce() throws Exception {
        // There is no device id until init stores one.
        assertNull(JYAdPlatform.getjydid());

        initSdk();

        assertEquals(List.of("success"), initResults);
        assertSame(RuntimeEnvironment.getApplication(), JYAdController.getApplicationContext());
        // Init stores a generated id under IDFA. That same value is what getjydid returns, and the
        // request sends it as both idfa and oaid.
        String idfa = JYSPUtils.getInstance().getString(JYConfig.IDFA, "");
        assertTrue(!idfa.isEmpty());
        assertEquals(idfa, JYAdPlatform.getjydid());

        JSONObject request = backend.initRequests().get(0);
        assertEquals(idfa, request.getString("idfa"));
        assertEquals(idfa, request.getString("oaid"));
        assertTrue(!request.getString("androidid").isEmpty());
        // The request also carries the app's key, game id, channel and package name as the test
        // app defines them.
        assertEquals("jydemo_appkey_01", request.getString("appkey"));
        assertEquals("1001", request.getString("gid"));
        assertEquals("demo", request.getString("channel"));
        assertEquals("com.cytavia.inland", request.getString("bundleId"));

        // Waits for the event because tracking reaches the backend asynchronously; it arrives with
        // user id u1 and type SDKE_EVENT.
        List<BackendServer.Event> activated = eventsNamed(JYEventTrack.s_activated, 1);
        assertEquals("u1", activated.get(0).userId);
        assertEquals(JYConfig.SDKE_EVENT, activated.get(0).type);
    }
}
