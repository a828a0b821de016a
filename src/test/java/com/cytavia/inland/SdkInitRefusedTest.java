/*
 * Checks the refused-init path. The backend config knows only another appkey, so the request is
 * refused with 1001. The SDK sends three init requests, reports one failure and stays
 * uninitialized.
 */
package com.cytavia.inland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;

public class SdkInitRefusedTest extends SdkTest {

    @Override
    protected BackendServer startBackend() throws IOException {
        return backendWithConfig("{\"apps\":{\"another_appkey\":{\"isfloatball\":\"1\",\"appredirect\":{}}}}");
    }

    @Test
    public void refusedInitTriesThreeTimesThenFails() {
        initSdk();

        assertEquals(List.of("fail 1001 unknown appkey"), initResults);
        // Three requests reach the backend, yet the callback fired only once.
        assertEquals(3, backend.initRequests().size());
        assertFalse(JYAdPlatform.isAvailableInit());
    }
}
