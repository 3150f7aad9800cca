package app.common.model;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.entities.CommonResult;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/** Collecting a note without a board: it goes with an empty board id, and the app reads the answer as a success. */
@RunWith(RobolectricTestRunner.class)
public class CommonBoardModelTest {

    @Test
    public void aNoteCollectedIntoTheDefaultBoardIsASuccess() throws Exception {
        StandInServer server = StandInServer.start();

        TestObserver<CommonResult> collected = new CommonBoardModel().collectNote("n3", null).test();
        waitFor(() -> collected.valueCount() > 0 || collected.errorCount() > 0);

        collected.assertNoErrors();
        assertTrue(collected.values().get(0).getSuccess());
        assertTrue(server.received().contains("POST /api/sns/v1/note/collect?note_id=n3&board_id=&reason="));
    }
}
