/*
 * Share dialog that hosts a content view and turns item selections into a stream of action
 * strings. The constructor picks the content view once: a supplied ShareDialogBase is used if
 * present, otherwise a ShareOperateDialog over the items and title. onCreate binds that view with
 * this dialog and a ShareActionHandler, gives extra items to a ShareListPanel, and then calls
 * setupDialog. Selections arriving through onSelect are pushed to a PublishSubject, which callers
 * read through observeActions.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.error.ErrorLogger;
import app.share.dialog.ShareDialogBase;
import app.share.dialog.ShareListPanel;
import app.share.dialog.ShareOperateDialog;
import share.config.ShareOperateItem;
import app.share.item.ShareActionHandler;
import app.share.item.ShareListener;

import com.lorvodex.sharesdk.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareDialog extends Dialog implements ShareListener {
    public final ShareDialogBase activeView;
    /**
     * Created in a field initializer with this, before the constructor body runs, so items, title
     * and the view are still unset at that moment.
     */
    public final ShareActionHandler callbackHandler = new ShareActionHandler(this);
    public final String dialogTitle;
    public final List<ShareOperateItem> extraItems;
    public final List<ShareOperateItem> items;
    public final ShareDialogBase shareView;
    public final PublishSubject<String> shareActions;

    static {
        // Builds a ShareDialogDefaults when the class loads; the instance is not kept.
        new ShareDialogDefaults((DefaultConstructorMarker) null);
    }

    /**
     * Only context and dialogTitle are null-checked; items, extraItems and shareView may be null.
     */
    public ShareDialog(Context context, List<? extends ShareOperateItem> items, List<? extends ShareOperateItem> extraItems, ShareDialogBase shareView, String dialogTitle) {
        super(context, R.style.sharesdk_dialog);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dialogTitle, "dialogTitle");
        // A PublishSubject delivers only values emitted after a subscriber arrives, so subscribe
        // through observeActions before the user can select anything.
        PublishSubject<String> actionSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(actionSubject, "PublishSubject.create<String>()");
        this.shareActions = actionSubject;
        this.items = (List<ShareOperateItem>) items;
        this.extraItems = (List<ShareOperateItem>) extraItems;
        this.shareView = shareView;
        this.dialogTitle = dialogTitle;
        // Must come last, because createShareView reads items, shareView and dialogTitle, which
        // are assigned above.
        this.activeView = createShareView();
    }

    /**
     * Example: with no shareView and null items, this returns a ShareOperateDialog over an empty
     * list, so the dialog still builds.
     */
    public final ShareDialogBase createShareView() {
        ShareDialogBase shareDialogBase = this.shareView;
        if (shareDialogBase != null) {
            return shareDialogBase;
        }
        List<ShareOperateItem> list = this.items;
        if (list == null) {
            list = new ArrayList<>();
        }
        return new ShareOperateDialog(list, this.dialogTitle);
    }

    public final void setupView() {
        this.activeView.bind(this, this.callbackHandler);
        ShareDialogBase shareDialogBase = this.activeView;
        // Only a ShareListPanel receives extraItems, passed on as is even when null; other view
        // types never see them.
        if (shareDialogBase instanceof ShareListPanel) {
            ((ShareListPanel) shareDialogBase).setShareItems(this.extraItems);
        }
        this.activeView.setupDialog();
    }

    public final Observable<String> observeActions() {
        // hide() exposes the subject as a plain Observable, so callers cannot push their own
        // values through it.
        Observable<String> observable = this.shareActions.hide();
        Intrinsics.checkExpressionValueIsNotNull(observable, "shareActions.hide()");
        return observable;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupView();
    }

    @Override
    public void onDismiss() {
        ErrorLogger.log("ShareDialog dismissDialogV");
        dismiss();
    }

    @Override
    public void onSelect(String type) {
        Intrinsics.checkParameterIsNotNull(type, "action");
        ErrorLogger.log("ShareDialog notifyAction " + type);
        this.shareActions.onNext(type);
    }

    public static final class ShareDialogBuilder {
        public final Context context;
        public List<? extends ShareOperateItem> extraItems;
        public List<? extends ShareOperateItem> items;
        public ShareDialogBase shareView;
        /**
         * Defaults to an empty title, so build() always passes the non-null title the constructor
         * requires.
         */
        public String title = "";

        public ShareDialogBuilder(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            this.context = context;
        }

        public final ShareDialogBuilder setTitle(String title) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
            return this;
        }

        public final ShareDialogBuilder setItems(List<? extends ShareOperateItem> list) {
            this.items = list;
            return this;
        }

        public final ShareDialogBuilder setExtraItems(List<? extends ShareOperateItem> list) {
            this.extraItems = list;
            return this;
        }

        public final ShareDialogBuilder setShareView(ShareDialogBase shareDialogBase) {
            this.shareView = shareDialogBase;
            return this;
        }

        public final ShareDialog build() {
            return new ShareDialog(this.context, this.items, this.extraItems, this.shareView, this.title);
        }
    }

    public static final class ShareDialogDefaults {
        public ShareDialogDefaults() {
        }

        public ShareDialogDefaults(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
