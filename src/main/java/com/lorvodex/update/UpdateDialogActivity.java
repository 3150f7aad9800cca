/*
 * Shows a full-screen update prompt whose mode comes from the latest event held by the shared
 * update manager's state subject: an install prompt when a downloaded file exists, a progress view
 * when a download is already under way, or an update prompt otherwise. Button and background
 * clicks arrive as throttled streams bound to the activity lifecycle. The update path may first
 * ask for confirmation off Wi‑Fi, then startDownload swaps to the progress view and observes state
 * events on the main thread to show the percentage and launch installation. Each exit goes through
 * fadeOutDialog or finish, and showing and clicking are reported to the update tracker with the
 * launch source.
 */
package com.lorvodex.update;

import android.animation.Animator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.io.File;
import java.util.HashMap;

import app.net.conn.NetworkConnManager;
import app.update.ApkPaths;
import app.update.DownloadProgress;
import app.update.UpdateEvent;
import update.manager.UpdateManager;
import app.update.dispatch.RequestDispatcher;
import app.update.dispatch.UpdateTracker;
import app.utils.common.DeviceUtils;
import app.core.utils.rx.LifecycleConsumer;
import app.utils.rx.ViewClicks;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateDialogActivity extends BaseActivity {
    /**
     * Maps view ids to the views looked up by _$_findCachedViewById; it is created lazily on the
     * first lookup, so it stays null until then.
     */
    public HashMap _$_findViewCache;
    /**
     * Static, so it outlives this activity instance; onCreate sets it true when a downloaded file
     * is found, and the click handlers pass it to the tracker.
     */
    public static boolean updateDownloaded;

    static {
        new Companion(null);
    }

    public UpdateDialogActivity() {
    }

    public static final boolean isUpdateDownloaded() {
        return updateDownloaded;
    }

    /**
     * Fades the background to fully transparent over 300 ms and finishes the activity only in
     * onAnimationEnd, so the prompt fades away instead of vanishing; the other three callbacks do
     * nothing.
     */
    public final void fadeOutDialog() {
        ((FrameLayout) _$_findCachedViewById(R.id.background_view)).animate().alpha(0.0f).setDuration(300L).setListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                UpdateDialogActivity.this.finish();
            }
        }).start();
    }

    /**
     * Downloads at once on Wi‑Fi; on any other connection it asks first, where cancelling fades
     * out and closes the whole prompt and continuing starts the download.
     */
    public final void confirmNetworkThenDownload() {
        if (NetworkConnManager.instance.isWifi()) {
            startDownload();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_non_wifi_title);
        builder.setMessage(R.string.update_non_wifi_message);
        builder.setNegativeButton(R.string.widgets_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                UpdateDialogActivity.this.fadeOutDialog();
            }
        });
        builder.setPositiveButton(R.string.update_non_wifi_continue, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                UpdateDialogActivity.this.startDownload();
            }
        });
        builder.show();
    }

    /**
     * Switches the screen from the prompt to the progress view, starts whatever step the current
     * state still needs, then subscribes twice to the state subject: once for progress and once
     * for the finished file.
     */
    public final void startDownload() {
        UpdateManager.INSTANCE.setChecking(true);
        LinearLayout dialog_container = (LinearLayout) _$_findCachedViewById(R.id.dialog_container);
        dialog_container.setVisibility(View.GONE);
        RelativeLayout progress_container = (RelativeLayout) _$_findCachedViewById(R.id.progress_container);
        progress_container.setVisibility(View.VISIBLE);
        ((FrameLayout) _$_findCachedViewById(R.id.background_view)).setBackgroundColor(Color.TRANSPARENT);
        // While the progress view is shown, a touch outside the window must not finish the
        // activity.
        setFinishOnTouchOutside(false);
        UpdateEvent value = UpdateManager.INSTANCE.getStateSubject().getValue();
        // A missing event counts as type 0, so an empty state always leads to a new init or
        // download below.
        int type = value != null ? value.getType() : 0;
        // Traced cases: lite build at type 0 calls init(this, true); lite at type 2 calls
        // downloadApk; non-lite at type 1 calls downloadApk; any build at type 3 or above starts
        // nothing and only observes. The lite branch re-reads the subject before comparing.
        if (ApkPaths.INSTANCE.isLite()) {
            if (type < 2) {
                UpdateManager.INSTANCE.init(this, true);
            } else {
                UpdateEvent current = UpdateManager.INSTANCE.getStateSubject().getValue();
                int currentType = current != null ? current.getType() : 0;
                if (currentType < 3) {
                    UpdateManager.INSTANCE.downloadApk(this);
                }
            }
        } else if (type < 3) {
            UpdateManager.INSTANCE.downloadApk(this);
        }
        // Observed on the main thread because the handler writes to views, and auto-disposed
        // through this activity's lifecycle so the handler stops with it.
        ObservableSubscribeProxy<UpdateEvent> progressStates = UpdateManager.INSTANCE.getStateSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this));
        // Shows the download percentage while downloading
        progressStates.subscribe(new LifecycleConsumer(new Function1<UpdateEvent, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(UpdateEvent updateEvent) {
                // Only type 3 events with a progress object change the bar; every other event is
                // ignored here.
                if (updateEvent.getType() == 3) {
                    DownloadProgress progress = updateEvent.getProgress();
                    if (progress != null) {
                        // The product is computed before the division, so 250 of 1000 bytes gives
                        // 25000 / 1000 = 25 percent, which goes to both the bar and the formatted
                        // title.
                        int percent = (int) (progress.getCurrentBytes() * 100 / progress.getTotalBytes());
                        ProgressBar progress_bar = (ProgressBar) UpdateDialogActivity.this._$_findCachedViewById(R.id.progress_bar);
                        progress_bar.setProgress(percent);
                        AppCompatTextView progress_title = (AppCompatTextView) UpdateDialogActivity.this._$_findCachedViewById(R.id.progress_title);
                        progress_title.setText(UpdateDialogActivity.this.getString(R.string.update_non_wifi_progress_title, percent));
                    }
                }
                return Unit.INSTANCE;
            }
        }));
        ObservableSubscribeProxy<UpdateEvent> finishedStates = UpdateManager.INSTANCE.getStateSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this));
        // Installs the apk once the download has finished
        finishedStates.subscribe(new LifecycleConsumer(new Function1<UpdateEvent, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(UpdateEvent updateEvent) {
                File file;
                // Only a type 4 event that carries a file triggers installation; a type 4 event
                // without a file is ignored.
                if (updateEvent.getType() == 4 && (file = updateEvent.getFile()) != null) {
                    // The tracker is flagged before the installer is launched, and the activity
                    // then finishes so the prompt does not stay behind the installer.
                    UpdateTracker.INSTANCE.setInstalling(true);
                    DeviceUtils.installApk(UpdateDialogActivity.this, file);
                    UpdateDialogActivity.this.finish();
                }
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Empties the view cache, so later lookups go back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or finds it and stores it. For example, a second lookup
     * of the same id skips findViewById.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        // A null result is stored too, but it reads back as null, so an id with no view is looked
        // up again on each call.
        if (view == null) {
            View findViewById = findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        // Requests a window without a title bar; window features have to be requested before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(1);
        // Turns off the transition animation for opening this activity.
        overridePendingTransition(0, 0);
        super.onCreate(bundle);
        setContentView(R.layout.update_dialog_view);
        // Queues the task that calls release on the update manager each time the prompt is
        // created.
        RequestDispatcher.INSTANCE.dispatchRequest(new AutoUpdateTask("autoupdate"));
        // Both extras are optional: the source falls back to "unknown" for tracking, and an empty
        // content text means no override further down.
        String source = getIntent().getStringExtra("source");
        if (source == null) {
            source = "unknown";
        }
        String contentText = getIntent().getStringExtra("contenttext");
        if (contentText == null) {
            contentText = "";
        }
        UpdateEvent value = UpdateManager.INSTANCE.getStateSubject().getValue();
        File downloadedFile = null;
        // Install mode needs a type 4 event that also carries a file; the subject is read again to
        // fetch that file.
        if (value != null && value.getType() == 4) {
            UpdateEvent downloadedEvent = UpdateManager.INSTANCE.getStateSubject().getValue();
            downloadedFile = downloadedEvent != null ? downloadedEvent.getFile() : null;
        }
        if (downloadedFile != null) {
            Button update_button = (Button) _$_findCachedViewById(R.id.update_button);
            update_button.setVisibility(View.GONE);
            Button install_button = (Button) _$_findCachedViewById(R.id.install_button);
            install_button.setVisibility(View.VISIBLE);
            ((AppCompatTextView) _$_findCachedViewById(R.id.title_view)).setText(R.string.update_downloaded_title);
            ((AppCompatTextView) _$_findCachedViewById(R.id.message_view)).setText(R.string.update_downloaded_message);
            // The flag is set before tracking, so the shown event and later click events report
            // true.
            updateDownloaded = true;
            UpdateTracker.INSTANCE.track(source, true, false, updateDownloaded);
        } else {
            UpdateEvent current = UpdateManager.INSTANCE.getStateSubject().getValue();
            // A download already reported as type 3 while the manager is enabled goes straight to
            // the progress view; this branch records no shown event. The manager is only set
            // enabled at the end of this method, after this check.
            if (current != null && current.getType() == 3 && UpdateManager.INSTANCE.isEnabled()) {
                startDownload();
            } else {
                Button update_button = (Button) _$_findCachedViewById(R.id.update_button);
                update_button.setVisibility(View.VISIBLE);
                Button install_button = (Button) _$_findCachedViewById(R.id.install_button);
                install_button.setVisibility(View.GONE);
                // Lite builds use fixed texts and keep the button's layout text; the other builds
                // set their own title, message and button text.
                if (ApkPaths.INSTANCE.isLite()) {
                    ((AppCompatTextView) _$_findCachedViewById(R.id.title_view)).setText(R.string.update_title_lite);
                    ((AppCompatTextView) _$_findCachedViewById(R.id.message_view)).setText(R.string.update_message_lite);
                } else {
                    ((AppCompatTextView) _$_findCachedViewById(R.id.title_view)).setText(R.string.update_title_all);
                    UpdateEvent logEvent = UpdateManager.INSTANCE.getStateSubject().getValue();
                    AppUpdateResp resp;
                    String updateLog;
                    // The update log from the latest response is shown only when it is non-empty;
                    // a missing event, response or log, or an empty log, falls back to the default
                    // message.
                    if (logEvent == null || (resp = logEvent.getResp()) == null || (updateLog = resp.getUpdateLog()) == null || updateLog.length() <= 0) {
                        ((AppCompatTextView) _$_findCachedViewById(R.id.message_view)).setText(R.string.update_message_all);
                    } else {
                        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.message_view);
                        UpdateEvent latestEvent = UpdateManager.INSTANCE.getStateSubject().getValue();
                        AppUpdateResp latestResp;
                        appCompatTextView.setText(latestEvent != null && (latestResp = latestEvent.getResp()) != null ? latestResp.getUpdateLog() : null);
                    }
                    // A non-empty content text from the intent replaces whichever message was set
                    // above.
                    if (contentText.length() > 0) {
                        ((AppCompatTextView) _$_findCachedViewById(R.id.message_view)).setText(contentText);
                    }
                    ((Button) _$_findCachedViewById(R.id.update_button)).setText(R.string.update_btn_all);
                }
                UpdateTracker.INSTANCE.track(source, true, false, updateDownloaded);
            }
        }
        // A final copy of source for the click handlers, because source is reassigned above.
        final String clickSource = source;
        // Each update click reports the source with (false, true) as the middle arguments, then
        // goes through the network check. This stream has no take(1), so it keeps handling clicks.
        ObservableSubscribeProxy<Unit> updateClicks = ViewClicks.throttleClicks$default((AppCompatButton) _$_findCachedViewById(R.id.update_button), 0L, 1, null).as(AutoDispose.autoDisposable(this));
        updateClicks.subscribe(new LifecycleConsumer(new Function1<Unit, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Unit unit) {
                UpdateTracker.INSTANCE.track(clickSource, false, true, UpdateDialogActivity.isUpdateDownloaded());
                UpdateDialogActivity.this.confirmNetworkThenDownload();
                return Unit.INSTANCE;
            }
        }));
        ObservableSubscribeProxy<Unit> installClicks = ViewClicks.throttleClicks$default((AppCompatButton) _$_findCachedViewById(R.id.install_button), 0L, 1, null).as(AutoDispose.autoDisposable(this));
        installClicks.subscribe(new LifecycleConsumer(new Function1<Unit, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Unit unit) {
                // Reads the file from the current state without checking its type; with no event
                // or no file, the click does nothing.
                UpdateEvent updateEvent = UpdateManager.INSTANCE.getStateSubject().getValue();
                File file;
                if (updateEvent != null && (file = updateEvent.getFile()) != null) {
                    UpdateTracker.INSTANCE.setInstalling(true);
                    DeviceUtils.installApk(UpdateDialogActivity.this, file);
                    UpdateDialogActivity.this.finish();
                }
                return Unit.INSTANCE;
            }
        }));
        // take(1) handles only the first background tap, so the fade-out and its tracking call
        // cannot be triggered twice while the dialog closes.
        ObservableSubscribeProxy<Unit> backgroundClicks = ViewClicks.throttleClicks$default((FrameLayout) _$_findCachedViewById(R.id.background_view), 0L, 1, null).take(1L).as(AutoDispose.autoDisposable(this));
        backgroundClicks.subscribe(new LifecycleConsumer(new Function1<Unit, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Unit unit) {
                UpdateTracker.INSTANCE.track(clickSource, false, false, UpdateDialogActivity.isUpdateDownloaded());
                UpdateDialogActivity.this.fadeOutDialog();
                return Unit.INSTANCE;
            }
        }));
        // The close button also fades out once, but unlike the background and the dialog close
        // button it reports nothing to the tracker.
        ObservableSubscribeProxy<Unit> closeClicks = ViewClicks.throttleClicks$default((ImageView) _$_findCachedViewById(R.id.close_button), 0L, 1, null).take(1L).as(AutoDispose.autoDisposable(this));
        closeClicks.subscribe(new LifecycleConsumer(new Function1<Unit, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Unit unit) {
                UpdateDialogActivity.this.fadeOutDialog();
                return Unit.INSTANCE;
            }
        }));
        ObservableSubscribeProxy<Unit> dialogCloseClicks = ViewClicks.throttleClicks$default((AppCompatImageView) _$_findCachedViewById(R.id.dialog_close_button), 0L, 1, null).take(1L).as(AutoDispose.autoDisposable(this));
        dialogCloseClicks.subscribe(new LifecycleConsumer(new Function1<Unit, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Unit unit) {
                UpdateTracker.INSTANCE.track(clickSource, false, false, UpdateDialogActivity.isUpdateDownloaded());
                UpdateDialogActivity.this.fadeOutDialog();
                return Unit.INSTANCE;
            }
        }));
        // Set last, after the state checks above have already read the manager's enabled flag.
        UpdateManager.INSTANCE.setEnabled(true);
    }

    /**
     * Holds no state or methods; its second constructor only delegates to the first.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
