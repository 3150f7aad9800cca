/*
 * Callback contract for a verification flow: starting account authentication, showing verification
 * items, toggling loading, hiding dialogs, clearing state and finishing.
 */
package login.contract;

import android.app.Activity;

import java.util.ArrayList;

import app.core.social.type.AccountType;
import app.login.bind.VerifyItem;

public interface VerifyCallback {
    final class AuthDefaults {
        /**
         * When obj is null, substitutes an empty oauthCode if mask bit 4 is set and then calls
         * auth. A non-null obj always throws.
         */
        public static void auth$default(VerifyCallback verifyCallback, AccountType accountType, Activity activity, String oauthCode, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 4) != 0) {
                    oauthCode = "";
                }
                verifyCallback.auth(accountType, activity, oauthCode);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: auth");
        }
    }

    void auth(AccountType accountType, Activity activity, String oauthCode);

    void clear();

    Activity getContext();

    void hideDialog();

    void onFinish();

    void setLoading(boolean loading);

    void showItems(ArrayList<VerifyItem> list);
}
