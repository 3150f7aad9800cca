package atme.notecard.injection;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseComponent;
import app.profile.noteinfo.atme.AtMeListController;
import app.profile.status.ProfileUserInfoForTrack;

import feed.notecard.NoteCardBinder;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one note-card unit: binder, controller, component and router. The dependency supplies the
 * context, user id, track info and at-me repository.
 */
public final class NoteCardBuilder extends ControllerBinderBase<NoteCardBinder, NoteCardRouter, NoteCardBuilder.NoteCardDependency> {
    public interface NoteCardComponent extends BaseComponent<NoteCardController> {
    }

    /**
     * Every method here must return non-null, because injectController throws a
     * NullPointerException otherwise.
     */
    public interface NoteCardDependency {
        AtMeListController atMeRepository();

        Context getContext();

        ProfileUserInfoForTrack getUserInfo();

        String getUserId();
    }

    public NoteCardBuilder(NoteCardDependency noteCardDependency) {
        super(noteCardDependency);
        Intrinsics.b(noteCardDependency, "dependency");
    }

    /**
     * The same binder instance goes to the module and to the router, so the presenter and the
     * router share it. The adapter belongs to the caller, and the component hands it to the
     * controller unchanged.
     */
    public final NoteCardRouter build(MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.b(multiTypeAdapter, "adapter");
        NoteCardBinder binder = createBinder();
        NoteCardController noteCardController = new NoteCardController();
        NoteCardComponentImpl.ComponentBuilder componentBuilder = NoteCardComponentImpl.newBuilder();
        componentBuilder.setDependency((NoteCardDependency) getDependency());
        componentBuilder.setModule(new NoteCardModule(binder, noteCardController, multiTypeAdapter));
        NoteCardComponent component = componentBuilder.build();
        Intrinsics.a(component, "component");
        return new NoteCardRouter(binder, noteCardController, component);
    }

    @Override
    public NoteCardBinder createBinder() {
        // mask 15: all four constructor arguments take their default values
        return new NoteCardBinder.Builder(null, null, null, null, 15, null).build();
    }

    public static final class NoteCardModule extends BinderControllerComponent<NoteCardBinder, NoteCardController> {
        public final MultiTypeAdapter adapter;

        public NoteCardModule(NoteCardBinder noteCardBinder, NoteCardController noteCardController, MultiTypeAdapter multiTypeAdapter) {
            super(noteCardBinder, noteCardController);
            Intrinsics.b(noteCardBinder, "binder");
            Intrinsics.b(noteCardController, "controller");
            Intrinsics.b(multiTypeAdapter, "adapter");
            this.adapter = multiTypeAdapter;
        }

        public final MultiTypeAdapter adapter() {
            return this.adapter;
        }

        /**
         * Builds a new presenter on each call, always over the module's binder.
         */
        public final NoteCardPresenter presenter() {
            return new NoteCardPresenter(getBinder());
        }
    }
}
