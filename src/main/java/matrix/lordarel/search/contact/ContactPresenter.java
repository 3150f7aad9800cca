/*
 * Thin layer over the binder for the controller: it exposes the binder's click subject and applies
 * list updates to the binder's adapter.
 */
package matrix.lordarel.search.contact;

import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import matrix.lordarel.search.contact.ContactBinder.ClickInfo;

import feed.notecard.base.BinderOnlyComponent;

public final class ContactPresenter extends BinderOnlyComponent<ContactBinder> {
    public final PublishSubject<ClickInfo> getClickEvents() {
        return ((ContactBinder) getBinder()).getClickSubject();
    }

    public final void updateList(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
        // The items are replaced before the diff is dispatched, so the adapter already holds the
        // new list when the diff notifies it of changes.
        Intrinsics.checkParameterIsNotNull(pair, "it");
        ((ContactBinder) getBinder()).getAdapter().setItems((List) pair.getFirst());
        ((DiffUtil.DiffResult) pair.getSecond()).dispatchUpdatesTo(((ContactBinder) getBinder()).getAdapter());
    }

    public ContactPresenter(ContactBinder contactBinder) {
        super(contactBinder);
        Intrinsics.checkParameterIsNotNull(contactBinder, "binder");
    }
}
