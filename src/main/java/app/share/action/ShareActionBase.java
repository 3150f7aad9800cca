/*
 * Abstract share handler that keeps the activity and note a share action works on. The constructor
 * throws if either is null, then stores both in final fields that subclasses can read directly or
 * through the getters.
 */
package app.share.action;

import android.app.Activity;

import com.lorvodex.entities.NoteItemBean;

import app.share.ShareHandler;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShareActionBase extends ShareHandler {

    public final Activity activity;
    public final NoteItemBean noteItemBean;

    public ShareActionBase(Activity activity, NoteItemBean noteItemBean) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        this.activity = activity;
        this.noteItemBean = noteItemBean;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final NoteItemBean getNoteItemBean() {
        return noteItemBean;
    }
}
