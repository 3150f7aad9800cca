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

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/** A video note's lottery, read and joined through the note detail service on the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class NoteLotteryTest {

    private static <T> TestObserver<T> await(Observable<T> request) throws Exception {
        TestObserver<T> observer = request.test();
        observer.await();
        return observer;
    }

    @Test
    public void joiningARunningLotteryIsReadBackAndAnEndedOneIsRefused() throws Exception {
        StandInServer.start();
        NoteDetailService service = XhsApi.getMainService(NoteDetailService.class);

        LotteryResponse before = await(service.getLotteryInfo("n2")).values().get(0);
        assertEquals("l1", before.getLotteryId());
        assertFalse(before.getHasJoinLottery());

        assertTrue(await(service.reqLotteryRegister("l1")).values().get(0).getSuccess());
        assertTrue(await(service.getLotteryInfo("n2")).values().get(0).getHasJoinLottery());

        LotteryResponse ended = await(service.getLotteryInfo("n1")).values().get(0);
        assertEquals(2, ended.getLotteryStatus());
        await(service.reqLotteryRegister(ended.getLotteryId())).assertError(ServerError.class);
        assertFalse(await(service.getLotteryInfo("n1")).values().get(0).getHasJoinLottery());
    }
}
