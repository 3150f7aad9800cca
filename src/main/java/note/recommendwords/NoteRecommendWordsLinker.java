package note.recommendwords;

import com.lorvodex.redview.noterecommendwords.NoteRecommendWordsView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Links NoteRecommendWordsView with its controller and component. All three go to BaseLinker
 * first, because Java requires the super call before the argument checks.
 */
public final class NoteRecommendWordsLinker extends BaseLinker<NoteRecommendWordsView, NoteRecommendWordsController, NoteRecommendWordsLinker, NoteRecommendWordsBuilder.Component> {
    public NoteRecommendWordsLinker(@NotNull NoteRecommendWordsView wordsView, @NotNull NoteRecommendWordsController controller, @NotNull NoteRecommendWordsBuilder.Component component) {
        super(wordsView, controller, component);
        Intrinsics.b(wordsView, "wordsView");
        Intrinsics.b(controller, "controller");
        Intrinsics.b(component, "component");
    }
}
