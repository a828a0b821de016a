package com.cytavia.inland;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.cytavia.inland.interf.PlatformInitCompleteCallback;
import com.cytavia.inland.network.JYConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part in each test: the backend stand-in on loopback, JYConstants pointed at it, a
 * game activity, and jySDKInit with the permissions granted as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected BackendServer backend;
    protected Activity game;
    protected final List<String> initResults = new ArrayList<>();

    @Before
    public void setUpHost() throws IOException {
        // start() returns the server itself, so it can be kept in one step.
        backend = startBackend().start();
        // The static host is pointed at this test's server before any SDK call, replacing the
        // previous test's address.
        JYConstants.JR_HOST_ADDRESS = backend.address();
        // setup() runs create, start and resume, so the game activity is in front as in a real
        // launch.
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The backend with the default config; a test overrides it to answer otherwise. */
    protected BackendServer startBackend() throws IOException {
        return new BackendServer(new File("stubs/backend/apps.json"), new File("stubs/backend/files"));
    }

    /** A backend whose config is the given JSON text. */
    protected static BackendServer backendWithConfig(String json) throws IOException {
        File config = File.createTempFile("apps", ".json");
        // The file is removed only when the JVM exits, not after the test.
        config.deleteOnExit();
        try (FileWriter writer = new FileWriter(config)) {
            writer.write(json);
        }
        return new BackendServer(config, new File("stubs/backend/files"));
    }

    /** Calls jySDKInit as the game does and waits until one of its callbacks has come. */
    protected void initSdk() {
        // Granted first so that jySDKInit does not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JYAdPlatform.jySDKInit(game, new PlatformInitCompleteCallback() {
            @Override
            public void onPlatformInitCompletesuccess() {
                initResults.add("success");
            }

            @Override
            public void onPlatformInitCompleteFail(int code, String str) {
                initResults.add("fail " + code + " " + str);
            }
        });
        // Waits only for the first callback; a later second one would also be appended to
        // initResults.
        waitFor(() -> !initResults.isEmpty());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 10,000 ms, checked on each pass.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails the test with "timed out" instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs the tasks posted to the main thread. The sleep lets background threads,
            // such as network sends, make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the backend has recorded that many events of the name and returns them. */
    protected List<BackendServer.Event> eventsNamed(String eventName, int count) {
        waitFor(() -> named(eventName).size() >= count);
        // Returns every match, which may be more than count.
        return named(eventName);
    }

    private List<BackendServer.Event> named(String eventName) {
        List<BackendServer.Event> found = new ArrayList<>();
        for (BackendServer.Event event : backend.events()) {
            if (event.eventName.equals(eventName)) {
                found.add(event);
            }
        }
        return found;
    }
}
