/*
 * Starts StandInServer and sends SimpleHttpRequest values through RequestDispatcher.INSTANCE,
 * blocking on the first HttpResult of each. value() holds the response, and message() holds the
 * text given when no request was sent.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The bridge's dispatcher sends a request through the app's other-domain client to the stand-in and answers its
 * status and body (an error status too); a POST without a body and an unknown method send nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {

    @Test
    public void dispatchAnswersTheServersStatusAndBody() throws Exception {
        StandInServer server = StandInServer.start();

        HttpResult me = RequestDispatcher.INSTANCE.dispatch(
                new SimpleHttpRequest("get", "https://web.example/api/sns/v3/user/me", null, null)).blockingFirst();
        HttpResult missing = RequestDispatcher.INSTANCE.dispatch(
                new SimpleHttpRequest("DELETE", "https://web.example/api/no/such/thing", null, null)).blockingFirst();

        assertEquals(200, me.value().code());
        assertTrue(me.value().body(), me.value().body().contains("Lin Yue"));
        assertEquals(404, missing.value().code());
        // received() lists the request lines the server saw, so this match shows the DELETE
        // reached it even though the answer was 404.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("DELETE /api/no/such/thing")));
    }

    @Test
    public void aBodilessPostAndAnUnknownMethodAreAnsweredWithoutARequest() throws Exception {
        StandInServer server = StandInServer.start();
        // The count taken here lets the check below pass over requests that were already recorded.
        int before = server.received().size();

        HttpResult post = RequestDispatcher.INSTANCE.dispatch(
                new SimpleHttpRequest("POST", "https://web.example/api/x", null, null)).blockingFirst();
        HttpResult patch = RequestDispatcher.INSTANCE.dispatch(
                new SimpleHttpRequest("PATCH", "https://web.example/api/x", null, "{}")).blockingFirst();

        assertEquals("RequestBody must not be null: POST", post.message());
        assertNull(post.value());
        assertEquals("No supported method : PATCH", patch.message());
        // No request to /api/x after the count was taken, so neither call reached the server.
        assertEquals(0, server.received().stream().skip(before).filter(r -> r.contains("/api/x")).count());
    }
}
