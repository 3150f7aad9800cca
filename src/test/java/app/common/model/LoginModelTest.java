package app.common.model;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvodex.skynet.utils.ServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.core.account.entities.SmsToken;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/**
 * Binding a phone through LoginModel: a code is texted to the phone, a wrong code is refused, the right one gives
 * the token that binds the phone, and the back end then shows the user's phone bound.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    @Test
    public void theCodeTextedToAPhoneGivesTheTokenThatBindsIt() throws Exception {
        StandInServer server = StandInServer.start();
        long bindsBefore = server.received().stream().filter(r -> r.startsWith("POST /api/sns/v1/user/bind/phone")).count();

        await(LoginModel.QuickBindApi.sendSmsCode("86", "13800000001", "identity_bind")).assertNoErrors();
        String code = server.smsCode("86", "13800000001");
        await(LoginModel.INSTANCE.requestPhoneToken("86", "13800000001", code.equals("000000") ? "000001" : "000000"))
                .assertError(ServerError.class);
        TestObserver<SmsToken> token = await(LoginModel.INSTANCE.requestPhoneToken("86", "13800000001", code));
        token.assertNoErrors();

        assertTrue(await(LoginModel.INSTANCE.bindByPhone(false, "13800000001", "86", token.values().get(0).getToken()))
                .values().get(0).getSuccess());
        assertTrue(AccountManager.fetchUserInfo(false).blockingFirst().getHasBindPhone());
        assertEquals(bindsBefore + 1,
                server.received().stream().filter(r -> r.startsWith("POST /api/sns/v1/user/bind/phone")).count());
    }

    /** Answers are handed on on the main thread, so its looper runs until the call ends. */
    private static <T> TestObserver<T> await(Observable<T> call) throws InterruptedException {
        TestObserver<T> observer = call.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        return observer;
    }
}
