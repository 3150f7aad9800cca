/*
 * Assembles the liked-notes card unit. build creates a fresh NoteCardBinder and controller, and
 * wraps them with the caller's adapter in an AdapterModule. It then builds the Dagger component
 * against the parent dependency and returns a scope holding binder, controller and component.
 * ParentComponent lists the values the host must provide.
 */
package app.profile.likednotes.empty.controller;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseComponent;
import app.profile.likednotes.LikesInteractor;
import app.profile.source.PageType;
import feed.notecard.NoteCardBinder;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

public final class LikedNoteModule extends
        ControllerBinderBase<NoteCardBinder, LikedNoteScope, LikedNoteModule.ParentComponent> {


    public LikedNoteModule(ParentComponent dependency) {
        super(dependency);
    }

    @Override
    public NoteCardBinder createBinder() {
        return new NoteCardBinder.Builder().build();
    }

    public static final class AdapterModule extends BinderControllerComponent<NoteCardBinder,
            LikedNoteController> {

        public final MultiTypeAdapter adapter;

        public final MultiTypeAdapter adapter() {
            return this.adapter;
        }

        /**
         * Makes a new presenter on each call; the component's DoubleCheck keeps one per component.
         */
        public final LikedNotePresenter presenter() {
            NoteCardBinder binder = this.getBinder();
            return new LikedNotePresenter(binder);
        }

        public AdapterModule(NoteCardBinder binder, LikedNoteController controller, MultiTypeAdapter adapter) {
            super(binder, controller);
            this.adapter = adapter;
        }
    }

    public interface LikedNoteComponent extends BaseComponent<LikedNoteController> {

    }


    /**
     * Every method must return non-null, or the component's injection throws NullPointerException.
     */
    public interface ParentComponent {

        LikesInteractor likesRepository();

        PageType profileRepository();

        Context context();

        String userId();

    }


    /**
     * Each call makes its own binder and controller, so separate scopes never share them. The
     * adapter comes from the caller and is whatever instance it passes.
     */
    public final LikedNoteScope build(MultiTypeAdapter adapter) {
        final NoteCardBinder binder = this.createBinder();
        LikedNoteController controller = new LikedNoteController();
        LikedNoteComponentImpl.Builder componentBuilder = LikedNoteComponentImpl.builder();
        componentBuilder.dependency(this.getDependency());
        componentBuilder.adapterModule(new AdapterModule(binder, controller, adapter));
        LikedNoteComponent component = componentBuilder.build();
        return new LikedNoteScope(binder, controller, component);
    }
}
