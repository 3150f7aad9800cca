/*
 * Holds static setters that assign adapter, noteData and activity on a DebugInfoController without
 * checks. DebugInfoComponent calls them after null-checking each value.
 */
package debuginfo;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.operate.VideoFeedRepository;

import dagger.MembersInjector;

public final class DebugInfoInjector implements MembersInjector<DebugInfoController> {

    public static void injectActivity(DebugInfoController target, XhsActivity obj) {
        target.activity = obj;
    }

    public static void injectAdapter(DebugInfoController target, MultiTypeAdapter obj) {
        target.adapter = obj;
    }

    /**
     * The VideoFeedRepository goes into the field named noteData.
     */
    public static void injectNoteData(DebugInfoController target, VideoFeedRepository obj) {
        target.noteData = obj;
    }

    @Override
    public void injectMembers(DebugInfoController instance) {
        // Members are injected through the static methods by the component.
        throw new UnsupportedOperationException();
    }
}
