/*
 * Handles a tap in the privacy menu dialog for a note. When the tapped option equals the current
 * option, it sends a request to flip the note's privacy flag, and on success stores the new type
 * on the feed's Privacy and shows the server's message; failures go to ErrorLogger.logError. The
 * dialog is dismissed after every tap, whether or not a request was sent.
 */
package app.feed.operate;

import android.view.View;
import android.widget.AdapterView;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.Privacy;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.net.api.XhsApi;

import app.utils.rx.ViewClicks;
import app.error.ErrorLogger;
import app.dialog.CommentMenuDialog;
import app.modules.widgets.dialog.DialogItemClickListener;
import android.app.Dialog;
import app.widgets.toast.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivacyItemClickListener implements DialogItemClickListener {
    public final /* synthetic */ CommentMenuDialog dialog;
    public final /* synthetic */ VideoFeedFragment fragment;
    public final /* synthetic */ NoteFeed feed;
    public final /* synthetic */ String currentOption;
    public final /* synthetic */ boolean isPrivate;
    /**
     * Labels shown in the dialog, indexed by the clicked position.
     */
    public final /* synthetic */ String[] options;

    public PrivacyItemClickListener(CommentMenuDialog commentMenuDialog, VideoFeedFragment videoFeedFragment, String[] options, String currentOption, boolean isPrivate, NoteFeed noteFeed) {
        this.dialog = commentMenuDialog;
        this.fragment = videoFeedFragment;
        this.options = options;
        this.currentOption = currentOption;
        this.isPrivate = isPrivate;
        this.feed = noteFeed;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Intrinsics.areEqual is null-safe equality; a position outside the options array throws
        // ArrayIndexOutOfBoundsException.
        if (Intrinsics.areEqual(this.options[position], this.currentOption)) {
            // Inverts the current state: isPrivate false sends 1, true sends 0; captured as final
            // so the success handler can store the same value.
            final int privacyType = !this.isPrivate ? 1 : 0;
            // MessageExtractor maps the response to the String message handed to the handler,
            // delivered on the main thread.
            Observable request = XhsApi.INSTANCE.getMainService(NoteDetailService.class).updateNotePrivacy(this.feed.getId(), privacyType).map(MessageExtractor.INSTANCE).observeOn(AndroidSchedulers.mainThread());

            // Stores the new privacy type on the feed and shows the returned message
            final class PrivacyUpdateHandler extends Lambda implements Function1 {
                public PrivacyUpdateHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((String) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(String message) {
                    Privacy privacy = PrivacyItemClickListener.this.feed.getPrivacy();
                    // A feed without a Privacy object still gets the toast but no stored type.
                    if (privacy != null) {
                        privacy.setType(privacyType);
                    }
                    ToastUtils.show(message);
                }
            }

            ViewClicks.subscribeWithError(request, this.fragment.getActivity(), new PrivacyUpdateHandler(), new LogErrorRef(ErrorLogger.INSTANCE));
        }
        ((Dialog) this.dialog).dismiss();
    }
}
