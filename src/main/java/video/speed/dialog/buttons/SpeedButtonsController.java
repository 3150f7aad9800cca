/*
 * Controller for the speed buttons. Once attached, it pushes the injected landscape flag and
 * starting speed into the presenter, then relays each button selection. A selection goes first to
 * the injected SpeedSelectedListener and then, as a Unit, into the shared dismiss subject.
 */
package video.speed.dialog.buttons;

import android.os.Bundle;

import app.framework.BaseController;
import video.speed.dialog.SpeedSelectedListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class SpeedButtonsController
        extends BaseController<SpeedButtonsPresenter, SpeedButtonsController, SpeedButtonsLinker> {

    public SpeedSelectedListener setSpeedCallback;

    public boolean landscape;

    /**
     * Starts at 1.0F, one of the presenter's listed speeds, until injection overwrites it.
     */
    public float speed = 1.0F;

    public io.reactivex.subjects.Subject<Unit> dismissObserver;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // applyState runs first, so the starting highlight is set before selections are relayed;
        // selectSpeed does not emit into the subject, so this initial highlight is never reported
        // as a choice.
        applyState();
        bindSpeedChanges();
    }

    public final void bindSpeedChanges() {
        // Report the chosen speed, then turn each selection into a dismiss event
        Observable speedChanges = getPresenter().getSpeedSubject()
                .doOnNext(new Consumer<Float>() {
                    @Override
                    public final void accept(Float selectedSpeed) {
                        getSetSpeedCallback().onSpeedSelected(selectedSpeed);
                    }
                })
                .map(selectedSpeed -> Unit.INSTANCE);
        // setSpeedCallback and dismissObserver must be injected before onAttach, because subscribe
        // rejects a null observer and a null callback fails on the first selection.
        speedChanges.subscribe(dismissObserver);
    }

    public final SpeedSelectedListener getSetSpeedCallback() {
        return setSpeedCallback;
    }

    public final void applyState() {
        getPresenter().bindButtons(landscape);
        getPresenter().selectSpeed(speed);
    }
}
