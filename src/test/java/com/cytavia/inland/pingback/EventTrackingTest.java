/*
 * Checks the tracking path from JYAdPlatform calls to the backend, starting with the event values
 * and user id that arrive. It covers buffering in the database cache while offline, with
 * oldest-first delivery once back online, and the cache's poll, remove and reopen behaviour. It
 * also covers which answer codes keep or drop an event, and the AES and RSA helpers used when
 * building requests.
 */
package com.cytavia.inland.pingback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.SdkTest;
import com.cytavia.inland.pingback.network.JYEventNetworkClient;
import com.cytavia.inland.pingback.network.JYEventRequest;
import com.cytavia.inland.pingback.network.JYEventResponse;
import com.cytavia.inland.track.JYEventTrack;
import com.cytavia.inland.utils.AESUtil;
import com.cytavia.inland.utils.RSAUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

public class EventTrackingTest extends SdkTest {

    private PingBackEventCache cache;

    @Before
    public void openCache() {
        // Opens the store the SDK writes to, so a test can see which events are still pending; it
        // is released after each test.
        cache = new PingBackEventCacheDBImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeCache() {
        cache.release();
    }

    @Test
    public void trackingCallsReachBackendWithValuesAndUserId() throws Exception {
        initSdk();
        JYAdPlatform.requestLoadingBegins();
        JYAdPlatform.requestGamelevel(2, 3, "boss");
        JYAdPlatform.requestadShowfail("no fill", 4);

        // An event sent without values arrives with an empty eventValues string.
        assertEquals("", eventsNamed(JYEventTrack.s_loading_begins, 1).get(0).eventValues);
        BackendServer.Event level = eventsNamed(JYEventTrack.s_gamelevel, 1).get(0);
        JSONObject chapter = new JSONObject(level.eventValues);
        // The chapter numbers arrive as strings inside the values JSON.
        assertEquals("2", chapter.getString("bigChapter"));
        assertEquals("3", chapter.getString("smallChapter"));
        assertEquals("boss", chapter.getString("scenario"));
        assertEquals("u1", level.userId);
        JSONObject fail = new JSONObject(eventsNamed(JYEventTrack.s_ad_show_fail, 1).get(0).eventValues);
        assertEquals("4", fail.getString("ADType"));
        assertEquals("no fill", fail.getString("ADmsg"));
        // Delivered events leave the cache, so it empties after sending.
        waitFor(() -> cache.pollEvent() == null);
    }

    @Test
    public void eventsWaitOfflineAndArriveOldestFirstOnceOnline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the client counts as offline, so events are stored but not sent.
        shadowOf(manager).setActiveNetworkInfo(null);

        JYAdPlatform.requestLoadingBegins();
        JYAdPlatform.requestRolelevel(7);
        Thread.sleep(500);
        assertTrue(backend.events().isEmpty());
        // pollEvent gives the oldest stored event without removing it.
        assertTrue(cache.pollEvent().getDataString().contains(JYEventTrack.s_loading_begins));

        shadowOf(manager).setActiveNetworkInfo(online);
        // The first event after reconnecting also sends the backlog, so three events arrive,
        // oldest first.
        JYAdPlatform.requestadShowAction(5);

        waitFor(() -> backend.events().size() == 3);
        List<BackendServer.Event> events = backend.events();
        assertEquals(JYEventTrack.s_loading_begins, events.get(0).eventName);
        assertEquals(JYEventTrack.s_rolelevel, events.get(1).eventName);
        // The role level 7 is sent as a string inside the values JSON.
        assertEquals("{\"rolelevel\":\"7\"}", events.get(1).eventValues);
        assertEquals(JYEventTrack.s_ad_show_action, events.get(2).eventName);
        waitFor(() -> cache.pollEvent() == null);
    }

    @Test
    public void cacheGivesOldestFirstRemovesOneAndKeepsEventsAcrossRestart() {
        cache.offerEvent(new PingBackEvent("url", "first"));
        cache.offerEvent(new PingBackEvent("url", "second"));
        cache.offerEvent(new PingBackEvent("url", "third"));

        PingBackEvent first = cache.pollEvent();
        assertEquals("first", first.getDataString());
        // Polling again gives "first" again, because poll only peeks until removeEvent deletes it.
        assertEquals("first", cache.pollEvent().getDataString());
        cache.removeEvent(first);
        cache.release();

        // A new cache on the same application reads what the released one stored, so events
        // outlive a restart.
        PingBackEventCache restarted = new PingBackEventCacheDBImpl(RuntimeEnvironment.getApplication());
        assertEquals("second", restarted.pollEvent().getDataString());
        // clearEvent empties the store, so the next poll gives null.
        restarted.clearEvent();
        assertNull(restarted.pollEvent());
        restarted.release();
    }

    /** A timeout (2) keeps the event; a server status other than success drops it, as success does. */
    @Test
    public void answerCodesKeepOrDropTheEvent() {
        List<String> sent = new CopyOnWriteArrayList<>();
        // One answer per send, used in order: 2 for the first try, 1001 for its retry, and 0 for
        // the second event.
        int[] answers = {2, 1001, 0};
        JYEventNetworkClient client = new JYEventNetworkClient() {
            @Override
            protected void _connect(JYEventRequest request) {
                // The request's accessToken parameter carries text containing the event name,
                // which tells the two events apart.
                String data = request.getParamMap().get("accessToken");
                sent.add(data.contains("s_first") ? "first" : "second");
                try {
                    // Answering synchronously from _connect feeds the code straight into the
                    // request's response handler.
                    request.getResponse().onResponse(new JYEventResponse.Result(answers[sent.size() - 1], null));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public boolean isNetworkAvailable() {
                return true;
            }

            @Override
            protected void onConnectStart(JYEventRequest request) {
            }

            @Override
            protected void onConnectStop(JYEventRequest request) {
            }
        };
        StatisticManager manager = new StatisticManager();
        manager.init(RuntimeEnvironment.getApplication(), client);
        manager.getPingBackCache().clearEvent();

        manager.sendActionInfo("type", "s_first", "", null);
        waitFor(() -> sent.size() == 1);
        // After the timeout answer, the first event is still in the cache.
        assertTrue(manager.getPingBackCache().pollEvent().getDataString().contains("s_first"));

        // Sending the second event resends the first one too: that retry gets 1001 and is dropped,
        // then the second event gets 0; neither stays cached.
        manager.sendActionInfo("type", "s_second", "", null);
        waitFor(() -> sent.size() == 3);
        assertEquals(List.of("first", "first", "second"), sent);
        waitFor(() -> manager.getPingBackCache().pollEvent() == null);
    }

    @Test
    public void requestCiphersRoundTrip() throws Exception {
        String key = "0123456789ABCDEF";
        // Encrypting and then decrypting with the same key must return the original text.
        String secret = AESUtil.encrypt("{\"eventName\":\"s_activated\"}", key);
        assertEquals("{\"eventName\":\"s_activated\"}", AESUtil.decrypt(secret, key));

        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDzkhF+woO3A4HHe7hAPirKtSM/\n"
                + "HkdpFCBrB/VHbLDkBpNQbWkajm9a9OxT1Lc2n36nOuD+GZVwy0rZn+/RYoVTjbax\n"
                + "h0TO3E7y03sLn4WE0r2sU03lhOj3fJPKiJffn1MOCI0UDXMu+jF5nyHtJ3WO0j29\n"
                + "ND661YXay0YshfpQ5wIDAQAB";
        // RSA output is always as long as the key's modulus, so 128 bytes means a 1024-bit key
        // whatever the input length.
        assertEquals(128, RSAUtils.encryptData(key.getBytes(), RSAUtils.loadPublicKey(publicKey)).length);
    }
}
