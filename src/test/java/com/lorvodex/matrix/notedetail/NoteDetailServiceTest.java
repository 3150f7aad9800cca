/*
 * Calls the note detail service's lottery and video feed requests against the server from
 * StandInServer.start(), blocking on each one and reading its first value. The lottery test shows
 * that the server keeps state between calls. Joining note n2's lottery shows up on the next read.
 * Note n1's lottery, read as status 2, refuses the join and stays unjoined.
 */
package com.lorvodex.matrix.notedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse;
import com.lorvodex.net.api.XhsApi;
import com.lorvodex.skynet.utils.ServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/** The video feed and a video note's lottery, through the note detail service on the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailServiceTest {

    /**
     * Subscribes with test() and blocks until the request completes or fails, so callers can read
     * values() at once; values().get(0) throws if the request ended without a value.
     */
    private static <T> TestObserver<T> await(Observable<T> request) throws Exception {
        TestObserver<T> observer = request.test();
        observer.await();
        return observer;
    }

    @Test
    public void joiningARunningLotteryIsReadBackAndAnEndedOneIsRefused() throws Exception {
        StandInServer.start();
        // The lottery calls use the service from getMainService, while the feed test below uses
        // getEdithService for the same interface.
        NoteDetailService service = XhsApi.getMainService(NoteDetailService.class);

        LotteryResponse before = await(service.getLotteryInfo("n2")).values().get(0);
        assertEquals("l1", before.getLotteryId());
        assertFalse(before.getHasJoinLottery());

        assertTrue(await(service.reqLotteryRegister("l1")).values().get(0).getSuccess());
        assertTrue(await(service.getLotteryInfo("n2")).values().get(0).getHasJoinLottery());

        LotteryResponse ended = await(service.getLotteryInfo("n1")).values().get(0);
        assertEquals(2, ended.getLotteryStatus());
        // The register call on this lottery must end in a ServerError, and the read after it shows
        // that no join was recorded.
        await(service.reqLotteryRegister(ended.getLotteryId())).assertError(ServerError.class);
        assertFalse(await(service.getLotteryInfo("n1")).values().get(0).getHasJoinLottery());
    }

    private static List<String> ids(Observable<List<NoteFeed>> page) throws Exception {
        List<String> ids = new ArrayList<>();
        for (NoteFeed note : await(page).values().get(0)) {
            ids.add(note.getId());
        }
        return ids;
    }

    @Test
    public void theVideoFeedStartsOnItsNoteAndAUsersVideosPageAroundOne() throws Exception {
        StandInServer.start();
        NoteDetailService service = XhsApi.getEdithService(NoteDetailService.class);

        // With note n4 and the other arguments kept the same, a second argument of 1 gives n4 and
        // a second argument of 2 gives n2. In user u3's profile feed, starting at n2 with 5 gives
        // n2 then n4, and starting at n4 with "1" and -5 gives only n2.
        assertEquals(List.of("n4"), ids(service.queryVideoNoteDetailFeedData("n4", 1, 1, 3, "", "", "", "")));
        assertEquals(List.of("n2"), ids(service.queryVideoNoteDetailFeedData("n4", 2, 1, 2, "", "", "", "")));
        assertEquals(List.of("n2", "n4"), ids(service.queryVideoNoteDetailFeedDataForProfile("u3", "n2", "", 5, "")));
        assertEquals(List.of("n2"), ids(service.queryVideoNoteDetailFeedDataForProfile("u3", "n4", "1", -5, "")));
    }
}
