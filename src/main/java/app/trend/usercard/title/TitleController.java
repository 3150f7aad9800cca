/*
 * Once the controller attaches, it forwards each title string emitted on the injected stream to
 * the presenter, so the view shows whatever the dependencies publish.
 */
package app.trend.usercard.title;

import android.os.Bundle;
import app.framework.BaseController;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;

public final class TitleController extends BaseController<TitlePresenter,TitleController,TitleLinker> {

    public PublishSubject<String> titleSubject;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        PublishSubject<String> publishSubject = this.titleSubject;
        // The stream must be injected before attach. If it is still null, this throws the
        // uninitialized-property exception naming titleSubject instead of binding anything.
        if (publishSubject != null) {
            ViewClicks.bind(publishSubject, this, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String it) {
                    TitlePresenter presenter = getPresenter();
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    presenter.bindTitle(it);
                    return Unit.INSTANCE;
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("titleSubject");
        }
    }
}
