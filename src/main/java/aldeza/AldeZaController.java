/*
 * Controller bound to AldeZaPresenter, AldeZaRouter and NoteFeed items, and DaggerAldeZaComponent
 * injects its presenter and binds its update and lifecycle streams. Each update requires a
 * non-null position and data, and attach and detach defer to the base controller.
 */
package aldeza;

import android.os.Bundle;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import lorvodex.lifecycle.LifecycleComponentController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AldeZaController extends LifecycleComponentController<AldeZaPresenter, AldeZaController, AldeZaRouter, NoteFeed> {

    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
