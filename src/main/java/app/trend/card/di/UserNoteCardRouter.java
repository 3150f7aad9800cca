/*
 * Builds and attaches the three child parts of a user note card: a title part, a recommended-user
 * part and a video part. Their builders are created from the card's component in the constructor.
 * When the card attaches, each child is built with the card view as parent, its view is appended
 * to the card view and the child is attached, so the views appear in the order title, user, video.
 */
package app.trend.card.di;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.itembinder.usercard.usernotecard.UserNoteCardView;

import app.framework.BaseLinker;
import app.trend.card.di.UserNoteCardBuilder.UserNoteCardComponent;
import app.trend.usercard.title.TrendTitleBuilder;
import app.trend.usercard.user.RecommendUserBuilder;
import app.trend.video.TrendVideoBuilder;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class UserNoteCardRouter extends BaseLinker<UserNoteCardView, NoteVideoController, UserNoteCardRouter, UserNoteCardComponent> {

    public final RecommendUserBuilder footerBuilder;

    public final TrendTitleBuilder headerBuilder;

    public final TrendVideoBuilder videoBuilder;

    @Override
    public void onAttach() {
        super.onAttach();
        BaseLinker linker = this.headerBuilder.build((ViewGroup) this.getView());
        ((UserNoteCardView) this.getView()).addView(linker.getView());
        this.attachChild(linker);
        linker = this.footerBuilder.build((ViewGroup) this.getView());
        ((UserNoteCardView) this.getView()).addView(linker.getView());
        this.attachChild(linker);
        // The video child gets the controller's update subject through hide(), so it can observe
        // the NoteFeed events the controller emits but cannot push its own. The subject must
        // already be injected, or getVideoUpdateObservable throws here.
        linker = this.videoBuilder.build((ViewGroup) this.getView(), (Observable) ((NoteVideoController) this.getController()).getVideoUpdateObservable().hide());
        ((UserNoteCardView) this.getView()).addView(linker.getView());
        this.attachChild(linker);
    }

    public UserNoteCardRouter(UserNoteCardView viewNote, NoteVideoController controller, UserNoteCardComponent component) {
        super(viewNote, controller, component);
        Intrinsics.checkParameterIsNotNull(viewNote, "viewNote");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.headerBuilder = new TrendTitleBuilder((UserNoteCardComponent) component);
        this.footerBuilder = new RecommendUserBuilder((UserNoteCardComponent) component);
        this.videoBuilder = new TrendVideoBuilder((UserNoteCardComponent) component);
    }
}
