/*
 * Adds a debug-info text view to the card and forwards each tap as the bound note's debugInfo
 * string into debugSubject. debugSubject is a PublishSubject created once per delegate instance
 * and shared by every card it binds. As a PublishSubject, it delivers only values emitted after a
 * subscriber joins.
 */
package explore.note.cards;

import android.widget.TextView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;

import app.utils.rx.ViewClicks;

import feed.component.CompositeComponent;
import feed.component.ComponentsViewHolder;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NoteDebugInfoDelegate extends CompositeComponent<NoteItemBean, ComponentsViewHolder> {
    /**
     * Public so outside code can subscribe to the debug strings from all cards this delegate
     * binds.
     */
    public final PublishSubject<String> debugSubject;

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_debuginfo_v2;
    }

    @Override
    public int getParentId() {
        return R.id.card_view;
    }

    {
        PublishSubject<String> create = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<String>()");
        this.debugSubject = create;
    }

    @Override
    public void bind(ComponentsViewHolder holder, final NoteItemBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        super.bind(holder, item);
        // map swaps the Unit click signal for the debugInfo of the item captured at this bind.
        // subscribe(debugSubject) makes the subject the observer that relays those strings.
        ViewClicks.clicks((TextView) holder.getView(R.id.tv_debug_info)).map(new Function<Unit, String>() {
            @Override
            public String apply(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return item.debugInfo;
            }
        }).subscribe(this.debugSubject);
    }
}
