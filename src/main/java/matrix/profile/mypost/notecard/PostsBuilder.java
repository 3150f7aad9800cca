/*
 * Builds the posts note-card unit: a binder, a controller and an injection component, wrapped in a
 * PostsRouter. build creates the binder with default components and a new Controller. It then
 * gives the component builder this builder's dependency plus a Linker holding the binder,
 * controller and caller's adapter. Dependency lists what the controller needs from its host, and
 * Linker is the module the component asks for the adapter and for presenters.
 */
package matrix.profile.mypost.notecard;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.note.filter.model.UserNotesRepository;
import app.profile.status.ProfileUserInfoForTrack;
import explore.note.cards.ExploreLikeNoteDelegate;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;
import app.framework.BaseComponent;
import kotlin.jvm.internal.Intrinsics;

public final class PostsBuilder extends ControllerBinderBase<NoteCardBinder, PostsRouter, PostsBuilder.Dependency> {
    public PostsBuilder(Dependency dependency) {
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }


    /**
     * The adapter must be non-null; it reaches the controller only through the linker and
     * AdapterProvider. The controller is created here but filled only when the component's inject
     * is called.
     */
    public final PostsRouter build(MultiTypeAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        NoteCardBinder binder = createBinder();
        Controller controller = new Controller();
        DaggerPostsComponent.Builder builder = DaggerPostsComponent.builder();
        builder.dependency((Dependency) getDependency());
        builder.linker(new Linker(binder, controller, adapter));
        Component component = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new PostsRouter(binder, controller, component);
    }

    @Override
    public NoteCardBinder createBinder() {
        // Mask 7 makes all three card components fresh defaults, and build() runs before the
        // binder exists, as NoteCardBinder's constructor needs.
        return new NoteCardBinder.Builder(null, null, null, 7, null).build();
    }

    public interface Component extends BaseComponent<Controller> {

    }

    /**
     * Each getter must return non-null, or the component's injection throws a NullPointerException
     * for that value.
     */
    public interface Dependency {
        Context getContext();

        ProfileUserInfoForTrack getUserInfo();

        UserNotesRepository getUserNotesRepo();

        String getUserId();

        io.reactivex.subjects.BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> getNoteLikeClicks();
    }


 public static final class Linker extends BinderControllerComponent<NoteCardBinder, Controller> {
     public final MultiTypeAdapter adapter;

     public final MultiTypeAdapter adapter() {
         return adapter;
     }

     /**
      * Creates a new Presenter on each call; the component's DoubleCheck provider is what keeps
      * one per component.
      */
     public final Presenter presenter() {
         return new Presenter(getBinder());
     }

     public Linker(NoteCardBinder binder, Controller controller, MultiTypeAdapter adapter) {
         super(binder, controller);
         Intrinsics.checkParameterIsNotNull(binder, "binder");
         Intrinsics.checkParameterIsNotNull(controller, "controller");
         Intrinsics.checkParameterIsNotNull(adapter, "adapter");
         this.adapter = adapter;
     }
 }
}
