package app.trend.feed;

import com.lorvodex.matrix.notedetail.NoteDetailService;

import app.trend.api.TrendApi;
import quabeto.args.TrendArguments;
import app.social.action.UserActions;
import app.common.model.CommonBoardModel;

/**
 * Static field setters for QuabeToController, one per dependency. Each one overwrites its field
 * with whatever is passed, null included.
 */
public final class QuabeToInjector {


    public static void injectNoteDetailService(QuabeToPresenter instance, NoteDetailService noteDetailService) {
        instance.noteDetailService = noteDetailService;
    }
    public static void injectDependency(QuabeToPresenter instance, UserActions userModel) {
        instance.userModel = userModel;
    }

    /**
     * Stores the parsed TrendArguments in quabeToArguments.
     */
    public static void injectSessionState(QuabeToPresenter instance, TrendArguments quabeToArguments) {
        instance.quabeToArguments = quabeToArguments;
    }

    public static void injectTrendModel(QuabeToPresenter instance, TrendApi trendModel) {
        instance.trendModel = trendModel;
    }

    public static void injectCommonBoardModel(QuabeToPresenter instance, CommonBoardModel commonBoardModel) {
        instance.commonBoardModel = commonBoardModel;
    }

}
