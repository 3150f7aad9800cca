package app.notes.matrix.comment.repo.model;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertTrue;

import com.lorvodex.skynet.utils.ServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/**
 * A comment deleted through CommentModel is gone on the stand-in back end: it went as the
 * service's oid, with its note as discovery, and a later like of it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentModelTest {

    @Test
    public void deletedCommentIsGoneOnTheServer() throws Exception {
        StandInServer server = StandInServer.start();

        await(CommentModel.INSTANCE.deleteComment("n2", "c2")).assertNoErrors();
        assertTrue(server.received().contains("GET /api/sns/v1/comment/delete?discovery=n2&oid=c2"));

        await(CommentModel.INSTANCE.likeComment("c2")).assertError(ServerError.class);
    }

    /** Answers are handed on on the main thread, so its looper runs until the call ends. */
    private static <T> TestObserver<T> await(Observable<T> call) throws InterruptedException {
        TestObserver<T> observer = call.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        return observer;
    }
}
