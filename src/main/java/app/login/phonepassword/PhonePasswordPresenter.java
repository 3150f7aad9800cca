package app.login.phonepassword;

import app.core.arch.action.Action;
import app.core.auth.flow.LoginFlow;
import app.loginflow.presenter.ManagerPresenter;
import app.login.base.BaseLoginPresenter;
import app.modules.login.actions.LoginTypeAction;
import app.modules.login.actions.HomePageAction;
import com.lorvodex.login.prefs.LoginPrefs;

import kotlin.Unit;

/**
 * The password sign-in page's presenter: it signs the phone in with its password (the flow goes home once signed
 * in), and offers the phone of the flow, or else the one that signed in last, to fill the page.
 */
public final class PhonePasswordPresenter extends BaseLoginPresenter {
    private final ResultCallback callback;

    public PhonePasswordPresenter(ManagerPresenter managerPresenter, ResultCallback callback) {
        super(managerPresenter);
        this.callback = callback;
    }

    /** Actions the page sends go on to the manager, which shows pages and routes; the sign-in way is kept. */
    @Override
    public <T> void dispatchAction(Action<T> action) {
        if (action instanceof LoginTypeAction) {
            getLoginModel().setLoginType(((LoginTypeAction) action).getLoginType());
        } else {
            getLoginManagerPresenter().dispatchAction(action);
        }
    }

    public void rememberPhoneNumber(String phone, String countryCode) {
        getLoginModel().setPhoneNumber(phone);
        getLoginModel().setPhoneCode(countryCode);
    }

    public String getSavedPhoneNumber() {
        String phone = getLoginModel().getPhoneNumber();
        return phone.isEmpty() ? LoginPrefs.getLastPhoneNumber() : phone;
    }

    public String getSavedCountryCode() {
        return getLoginModel().getPhoneNumber().isEmpty() ? LoginPrefs.getLastCountryCode() : getLoginModel().getPhoneCode();
    }

    /** Signs in with the password; the page waits meanwhile and gets its button back when it failed. */
    public void login(String countryCode, String phone, String password) {
        rememberPhoneNumber(phone, countryCode);
        callback.onDismiss();
        LoginFlow.loginByPassword(phone, countryCode, password, () -> {
            getLoginManagerPresenter().dispatchAction(new HomePageAction());
            return Unit.INSTANCE;
        }, () -> {
            callback.onResult(true);
            return Unit.INSTANCE;
        }, this);
    }
}
