/*
 * Shows validation alert dialogs over the most recently resumed activity. register hooks lifecycle
 * callbacks so that each resume stores a weak reference to that activity. showDialog then builds
 * and shows the dialog on that activity's UI thread, but only while shown is true and detail is
 * non-empty. Every dialog created is queued, and setShown(false) dismisses and drops them all.
 * Each dialog's button opens a detail view with the detail and error text. Until register has run
 * and some activity has resumed, no activity is recorded and showDialog only logs.
 */
package app.tracker.validation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

import com.lorvodex.trackview.validation.TrackerValidationDetailView;

public class TrackerValidationManager {
    /**
     * Created on first use by getInstance under a double-checked class lock.
     */
    public static TrackerValidationManager instance;

    public ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Held weakly so a finished activity can be collected; get() may then return null.
     */
    public WeakReference<Activity> trackerActivity;
    /**
     * Keeps every dialog DialogRunnable creates until setShown(false) dismisses them.
     */
    public LinkedBlockingQueue<AlertDialog> dialogQueue;
    public boolean shown;

    public static TrackerValidationManager getInstance() {
        if (instance == null) {
            synchronized (TrackerValidationManager.class) {
                if (instance == null) {
                    instance = new TrackerValidationManager();
                }
            }
        }
        return instance;
    }

    public TrackerValidationManager() {
        dialogQueue = new LinkedBlockingQueue<>();
        shown = false;
        lifecycleCallbacks = new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume updates the reference; pause and destroy leave the last activity in
                // place.
                trackerActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
    }

    /**
     * 注册生命周期回调
     *
     * @param application application
     */
    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            // A null application throws IllegalStateException instead of registering.
            throw new IllegalStateException("the context cannot be null.");
        }
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        // Turning the flag off dismisses every queued dialog and empties the queue; turning it on
        // leaves existing dialogs as they are, and an empty queue is skipped.
        if (!this.shown && dialogQueue.size() > 0) {
            Iterator<AlertDialog> iterator = dialogQueue.iterator();
            while (iterator.hasNext()) {
                AlertDialog dialog = iterator.next();
                dialog.dismiss();
            }
            dialogQueue.clear();
        }
    }

    /**
     * Captures the texts for one dialog so it can be built later on the UI thread.
     */
    static class DialogRunnable implements Runnable {
        final TrackerValidationManager manager;
        final String title;
        final String message;
        final String detail;
        final String detailError;

        DialogRunnable(TrackerValidationManager manager, String title, String message, String detail, String detailError) {
            this.manager = manager;
            this.title = title;
            this.message = message;
            this.detail = detail;
            this.detailError = detailError;
        }

        @Override
        public void run() {
            // Uses the activity current when this runs, not when showDialog was called;
            // setCancelable(false) ignores back presses and outside taps, so only the button
            // closes it.
            AlertDialog dialog = new AlertDialog.Builder(manager.trackerActivity.get())
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("查看详情", new DetailClickListener(this))
                    .create();

            // Queued before show, so setShown(false) can dismiss it later.
            manager.dialogQueue.add(dialog);
            dialog.show();
        }

        static class DetailClickListener implements DialogInterface.OnClickListener {

            final DialogRunnable dialogRunnable;

            DetailClickListener(DialogRunnable dialogRunnable) {
                this.dialogRunnable = dialogRunnable;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The activity may have been collected since the dialog appeared; in that case
                // nothing opens.
                if (dialogRunnable.manager.trackerActivity.get() == null) return;

                TrackerValidationDetailView detailView = new TrackerValidationDetailView(dialogRunnable.manager.trackerActivity.get());
                // A null or empty error text is replaced with the label "暂无", for example ""
                // becomes "暂无".
                detailView.showDetail(dialogRunnable.detail, TextUtils.isEmpty(dialogRunnable.detailError) ? "暂无" : dialogRunnable.detailError);
            }
        }
    }

    public void showDialog(String title, String message, String detail, String detailError) {
        // Returns when shown is false or detail is null or empty; both cases log the same warning.
        if (!shown | TextUtils.isEmpty(detail)) {
            Log.w("TrackerValidationManage", "the shown status is false");
            return;
        }

        if (trackerActivity != null && trackerActivity.get() != null) {
            // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
            // posts it there.
            trackerActivity.get().runOnUiThread(new DialogRunnable(this, title, message, detail, detailError));
        } else {
            Log.w("TrackerValidationManage", "the mTrackerActivity is null.");
        }
    }
}
