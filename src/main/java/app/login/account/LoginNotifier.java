package app.login.account;

import app.event.bus.EventBus;
import app.modules.login.events.LoginEvent;

/** Tells the rest of the app that a user has just signed in, by a LoginEvent on the event bus. */
public final class LoginNotifier {
    public static final LoginNotifier INSTANCE = new LoginNotifier();

    private LoginNotifier() {
    }

    /** isRegister: the account was made by this sign-in. */
    public void notifyLoggedIn(boolean isRegister) {
        EventBus.post(new LoginEvent(isRegister));
    }

    /** The defaults form: bit 0 of mask leaves isRegister false. */
    public static void notifyLoggedIn$default(LoginNotifier notifier, boolean isRegister, int mask, Object marker) {
        notifier.notifyLoggedIn((mask & 1) == 0 && isRegister);
    }
}
