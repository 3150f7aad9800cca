/*
 * Wraps each account-recovery request of the main service behind one shared repository object,
 * returning every call as an Observable whose results are delivered on the Android main thread.
 * Each method obtains the RecoverServices interface from XhsApi, calls one endpoint with its
 * arguments passed through unchanged, and adds observeOn so subscribers can update views directly.
 * The two submit methods call a defaults helper with a bit mask instead of the endpoint itself, so
 * that one upload endpoint serves both the material form and the reasons form.
 */
package app.recover.api;

import com.lorvodex.login.entities.AccountBindResultNew;
import com.lorvodex.net.api.XhsApi;
import com.lorvodex.recover.model.RecoverServices;

import app.core.entities.NoteActionResult;
import app.login.model.KeywordList;
import app.login.model.OrderList;
import app.login.model.RecoverResult;
import app.login.model.UserProfile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RecoverRepository {
    /**
     * Set once in the static block at the end of the class.
     */
    public static final RecoverRepository INSTANCE;

    public final Observable<KeywordList> fetchSearchWordList(String token) {
        // observeOn moves only the delivery of results to the main thread; where the request
        // itself runs is decided by the service that getMainService returns.
        Observable<KeywordList> result = XhsApi.INSTANCE.getMainService(RecoverServices.class).getSearchWordList(token).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    public final Observable<OrderList> fetchGoodsList(String token) {
        Observable<OrderList> result = XhsApi.INSTANCE.getMainService(RecoverServices.class).getGoodsList(token).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    public final Observable<UserProfile> fetchRecoverAccount(String phone, String redId) {
        Observable<UserProfile> result = XhsApi.INSTANCE.getMainService(RecoverServices.class).getRecoverAccount(phone, redId).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    public final Observable<NoteActionResult> resetPassword2(String token, String password) {
        Observable<NoteActionResult> result = XhsApi.INSTANCE.getMainService(RecoverServices.class).resetPassword(token, password).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * The flag z goes through unchanged as the last bindPhone argument.
     */
    public final Observable<AccountBindResultNew> bindPhone2(String token, String verifyCode, String phone, String zone, boolean z) {
        Observable<AccountBindResultNew> result = XhsApi.INSTANCE.getMainService(RecoverServices.class).bindPhone(token, verifyCode, phone, zone, z).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * Counterpart of submitRecoverReasons: both reach the same upload helper and differ only in
     * which fields they fill and in the mask they pass.
     */
    public final Observable<RecoverResult> submitRecoverInfo(String token, String usedNames, String usualPlaces, String phoneBrands, String birthdays, String usedPhoneNumber) {
        // mask 64: the reasons argument takes its default value
        Observable<RecoverResult> result = RecoverServices.UploadMaterialDefaults.uploadMaterialOrReasonWithDefaults(XhsApi.INSTANCE.getMainService(RecoverServices.class), token, usedNames, usualPlaces, phoneBrands, birthdays, usedPhoneNumber, null, 64, null).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    public final Observable<NoteActionResult> uploadSearchWord2(String token, String ids) {
        Observable<NoteActionResult> result = XhsApi.INSTANCE.getMainService(RecoverServices.class).uploadSearchWord(token, ids).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    public final Observable<NoteActionResult> uploadGoods2(String token, String ids) {
        Observable<NoteActionResult> result = XhsApi.INSTANCE.getMainService(RecoverServices.class).uploadGoods(token, ids).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * Only token and reasons reach the helper as given.
     */
    public final Observable<RecoverResult> submitRecoverReasons(String token, String reasons) {
        // mask 62: all material arguments take their default values
        Observable<RecoverResult> result = RecoverServices.UploadMaterialDefaults.uploadMaterialOrReasonWithDefaults(XhsApi.INSTANCE.getMainService(RecoverServices.class), token, null, null, null, null, null, reasons, 62, null).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    static {
        // Runs once, when the class is first loaded, so every caller of INSTANCE gets this same
        // object.
        RecoverRepository recoverRepository = new RecoverRepository();
        INSTANCE = recoverRepository;
    }
}
