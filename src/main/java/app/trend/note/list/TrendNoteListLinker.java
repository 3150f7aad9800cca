/*
 * Connects the note list's item types to child builders when attached. NoteFeed items get a binder
 * from NoteBuilder and LiveSingleCard items get one from LiveNoteBuilder, and both binders are
 * registered on the controller's adapter. Each binder receives a function reference that attaches
 * a child router to this linker, so routers created for list items join this linker's tree. The
 * component is passed to each builder as that builder's dependency type, so it must implement both
 * interfaces.
 */
package app.trend.note.list;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.entities.LiveSingleCard;
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.TrendNoteListView;

import app.framework.BaseLinker;
import app.framework.ViewRouter;
import app.trend.live.note.LiveNoteBuilder;
import app.trend.live.note.TrendLiveNoteBuilder;
import app.trend.note.item.NoteBuilder;
import app.trend.note.item.TrendNoteBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TrendNoteListLinker extends BaseLinker<TrendNoteListView, TrendNoteController, TrendNoteListLinker, TrendNoteListBuilder.TrendNoteListComponent> {
    @Override
    public void onAttach() {
        super.onAttach();
        // Registration runs after the base attach and goes through getAdapter, so the controller's
        // adapter must already be injected or this throws. A component that lacks a builder's
        // dependency interface fails its cast with ClassCastException.
        NoteAttachReference noteAttachReference = new NoteAttachReference(this);
        ((TrendNoteController) getController()).getAdapter().register(NoteFeed.class, new NoteBuilder((TrendNoteBuilder.TrendNoteDependency) getComponent()).buildItemBinder(noteAttachReference));
        LiveAttachReference liveAttachReference = new LiveAttachReference(this);
        ((TrendNoteController) getController()).getAdapter().register(LiveSingleCard.class, new LiveNoteBuilder((TrendLiveNoteBuilder.TrendLiveNoteDependency) getComponent()).buildItemBinder(liveAttachReference));
    }

    public TrendNoteListLinker(TrendNoteListView trendNoteListView, TrendNoteController trendNoteController, TrendNoteListBuilder.TrendNoteListComponent trendNoteListComponent) {
        // Java requires the super call first, so the base class receives the arguments before the
        // null checks below run.
        super(trendNoteListView, trendNoteController, trendNoteListComponent);
        Intrinsics.checkParameterIsNotNull(trendNoteListView, "view");
        Intrinsics.checkParameterIsNotNull(trendNoteController, "controller");
        Intrinsics.checkParameterIsNotNull(trendNoteListComponent, "component");
    }

    /**
     * Static bridge the function references use to call attachChild on the linker they captured as
     * their receiver.
     */
    public static final void attachChildTo(TrendNoteListLinker linker, ViewRouter child) {
        ((ViewRouter) linker).attachChild(child);
    }

    /**
     * Kotlin function reference of arity 1 bound to a linker. The name, owner and signature
     * methods supply reflection metadata, and invoking it attaches the given router as a child of
     * that linker.
     */
    public static final class NoteAttachReference extends FunctionReference implements Function1 {
        NoteAttachReference(TrendNoteListLinker trendNoteListLinker) {
            super(1, trendNoteListLinker);
        }

        @Override
        public final String getName() {
            return "attachChild";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendNoteListLinker.class);
        }

        @Override
        public final String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }

        /**
         * Casts the argument to ViewRouter, so any other type throws ClassCastException; a null
         * fails the not-null check in attach.
         */
        @Override
        public Object invoke(Object viewRouter) {
            attach((ViewRouter<?, ?, ?>) viewRouter);
            return Unit.INSTANCE;
        }

        public final void attach(ViewRouter<?, ?, ?> viewRouter) {
            Intrinsics.checkParameterIsNotNull(viewRouter, "p1");
            TrendNoteListLinker.attachChildTo((TrendNoteListLinker) this.receiver, viewRouter);
        }
    }

    /**
     * Behaves the same as NoteAttachReference; a separate instance is given to the live card
     * binder.
     */
    public static final class LiveAttachReference extends FunctionReference implements Function1 {
        LiveAttachReference(TrendNoteListLinker trendNoteListLinker) {
            super(1, trendNoteListLinker);
        }

        @Override
        public final String getName() {
            return "attachChild";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendNoteListLinker.class);
        }

        @Override
        public final String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }

        @Override
        public Object invoke(Object viewRouter) {
            attach((ViewRouter<?, ?, ?>) viewRouter);
            return Unit.INSTANCE;
        }

        public final void attach(ViewRouter<?, ?, ?> viewRouter) {
            Intrinsics.checkParameterIsNotNull(viewRouter, "p1");
            TrendNoteListLinker.attachChildTo((TrendNoteListLinker) this.receiver, viewRouter);
        }
    }
}
