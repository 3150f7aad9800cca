/*
 * Drives CircleCommentActions against the local server that StandInServer starts, and checks both
 * answers. The reply's returned comment carries the sent text, and the like shows up among the
 * requests the server recorded. Each call is subscribed through test() and awaited before its
 * assertions run.
 */
package app.social.action;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.models.circle.CircleCommentResult;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/**
 * Circle comment actions over the API: a reply reaches the stand-in, which keeps it and answers
 * with the new comment; a like reaches it too.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleCommentActionsTest {

    /**
     * Polls until the observer holds a value or an error, so a failed call also ends the wait and
     * then shows through assertNoErrors.
     */
    private static <T> void await(TestObserver<T> observer) throws InterruptedException {
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
    }

    @Test
    public void replyIsKeptAndAnsweredAndLikeReachesTheServer() throws Exception {
        StandInServer server = StandInServer.start();

        TestObserver<CircleCommentResult> reply = CircleCommentActions.INSTANCE.replyComment("n1", "Rye, mostly", "c1").test();
        await(reply);
        reply.assertNoErrors();
        assertEquals("Rye, mostly", reply.values().get(0).comment.getContent());

        TestObserver<Object> like = CircleCommentActions.INSTANCE.likeComment("c1").test();
        await(like);
        like.assertNoErrors();
        // The recorded list is the failure message. The comment id is matched with contains, so
        // its place in the recorded request does not matter.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/circle/comment/like") && r.contains("comment_id=c1")));
    }
}
