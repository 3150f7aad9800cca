package app.login.bind;

import com.lorvodex.securityaccount.customview.InputWithDeleteView;

import login.state.FlagState;
import app.event.bus.EventBus;

// Posts whether the verification code input is complete
public final class VerifyInputFinishListener implements InputWithDeleteView.InputFinishListener {

    /**
     * Reuses FlagState, the same event initPhoneInput posts for phone validity.
     */
    @Override
    public void onInputFinish(boolean finish) {
        EventBus.post(new FlagState(finish));
    }
}
