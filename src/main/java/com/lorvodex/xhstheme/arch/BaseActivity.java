package com.lorvodex.xhstheme.arch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.uber.autodispose.ScopeProvider;

import app.theme.ActivityLifecycle;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's Activity base: a title bar set from code, a busy dialog, a switch for the
 * swipe-to-go-back gesture, and its lifecycle as a stream; streams bound to it (AutoDispose) end when it is
 * destroyed.
 */
public class BaseActivity extends AppCompatActivity implements ScopeProvider {
    private final PublishSubject<ActivityLifecycle.LifecycleEvent> lifecycleEvents = PublishSubject.create();
    private final CompletableSubject destroyed = CompletableSubject.create();
    private ProgressDialog progressDialog;
    private boolean swipeBackEnabled = true;
    private boolean handleStatusBar = true;

    /**
     * The lifecycle events from now on: create, start and resume after the Activity's own
     * callback, pause, stop and destroy before it.
     */
    public Observable<ActivityLifecycle.LifecycleEvent> lifecycle() {
        return lifecycleEvents.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!handleStatusBar) {
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        lifecycleEvents.onNext(ActivityLifecycle.LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleEvents.onNext(ActivityLifecycle.LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleEvents.onNext(ActivityLifecycle.LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleEvents.onNext(ActivityLifecycle.LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleEvents.onNext(ActivityLifecycle.LifecycleEvent.ON_STOP);
        super.onStop();
    }

    public void initTopBar(CharSequence title) {
        setTitle(title);
    }

    /**
     * Shows or hides the bar's back button, drawn with iconRes; it goes back like the system key.
     */
    public void initLeftBtn(boolean show, int iconRes) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(show);
            if (show && iconRes != 0) {
                bar.setHomeAsUpIndicator(iconRes);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Whether the screen keeps the theme's status bar; set to false before onCreate (a half window), the bar is left
     * clear so that the screen below shows through it.
     */
    public void setHandleStatusBar(boolean handleStatusBar) {
        this.handleStatusBar = handleStatusBar;
    }

    public void disableSwipeBack() {
        swipeBackEnabled = false;
    }

    public void enableSwipeBack() {
        swipeBackEnabled = true;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    @Override
    protected void onDestroy() {
        lifecycleEvents.onNext(ActivityLifecycle.LifecycleEvent.ON_DESTROY);
        hideProgressDialog();
        destroyed.onComplete();
        super.onDestroy();
    }

    @Override
    public CompletableSource requestScope() {
        return destroyed;
    }
}
