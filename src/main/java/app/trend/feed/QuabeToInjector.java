package app.trend.feed;

import com.lorvodex.matrix.notedetail.NoteDetailService;

import app.trend.api.TrendApi;
import quabeto.args.TrendArguments;
import app.social.action.UserActions;
import app.social.action.WishBoardActions;

/**
 * Static field setters for QuabeToController, one per dependency. Each one overwrites its field
 * with whatever is passed, null included.
 */
public final class QuabeToInjector implements dagger.MembersInjector<QuabeToController> {


    public static void injectNoteDetailService(QuabeToController instance, NoteDetailService noteDetailService) {
        instance.noteDetailService = noteDetailService;
    }
    public static void injectDependency(QuabeToController instance, UserActions userModel) {
        instance.userModel = userModel;
    }

    /**
     * Stores the parsed TrendArguments in quabeToArguments.
     */
    public static void injectSessionState(QuabeToController instance, TrendArguments quabeToArguments) {
        instance.quabeToArguments = quabeToArguments;
    }

    public static void injectTrendModel(QuabeToController instance, TrendApi trendModel) {
        instance.trendModel = trendModel;
    }

    public static void injectCommonBoardModel(QuabeToController instance, WishBoardActions commonBoardModel) {
        instance.commonBoardModel = commonBoardModel;
    }

}
