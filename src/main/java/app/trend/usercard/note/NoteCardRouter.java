/*
 * Links a note card's view, controller and component. When attached, it builds three child
 * subtrees from the same component: the title, the recommended user and the note list. It adds
 * their views to the card in that order and attaches each one as a child. Because every builder
 * receives this component, each child can use its accessors, which return the subjects the
 * controller publishes on.
 */
package app.trend.usercard.note;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.itembinder.usercard.usernotecard.UserNoteCardView;

import app.trend.usercard.note.UserNoteBuilder.UserNoteComponent;
import app.trend.usercard.title.TrendTitleBuilder;
import app.trend.usercard.user.RecommendUserBuilder;
import app.trend.note.list.TrendNoteListBuilder;
import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class NoteCardRouter extends BaseLinker<UserNoteCardView, NoteCardController, NoteCardRouter, UserNoteComponent> {

    public final TrendTitleBuilder titleBuilder;

    public final RecommendUserBuilder userBuilder;

    public final TrendNoteListBuilder noteListBuilder;

    public NoteCardRouter(UserNoteCardView viewNote, NoteCardController controllerNote, UserNoteComponent component) {
        super(viewNote, controllerNote, component);
        Intrinsics.checkParameterIsNotNull(viewNote, "viewNote");
        Intrinsics.checkParameterIsNotNull(controllerNote, "controllerNote");
        Intrinsics.checkParameterIsNotNull(component, "component");

        // The builders are created here; the child views are built only in onAttach.
        titleBuilder = new TrendTitleBuilder(component);
        userBuilder = new RecommendUserBuilder(component);
        noteListBuilder = new TrendNoteListBuilder(component);

    }

    @Override
    public void onAttach() {
        super.onAttach();
        BaseLinker trendTitle = titleBuilder.build((ViewGroup) getView());
        BaseLinker user = userBuilder.build((ViewGroup) getView());
        BaseLinker trendNoteList = noteListBuilder.build((ViewGroup) getView());

        // The add order sets the child order in the card view: title first, then the user row,
        // then the note list.
        getView().addView(trendTitle.getView());
        getView().addView(user.getView());
        getView().addView(trendNoteList.getView());

        attachChild(trendTitle);
        attachChild(user);
        attachChild(trendNoteList);
    }

}
