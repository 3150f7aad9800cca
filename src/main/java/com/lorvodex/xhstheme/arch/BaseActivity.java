package com.lorvodex.xhstheme.arch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvodex.theme.arch.ActivityLifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's Activity base: its lifecycle as a stream, a title bar set from code, a busy dialog, and
 * a switch for the swipe-to-go-back gesture.
 */
public class BaseActivity extends AppCompatActivity {
    private final PublishSubject<LifecycleEvent> lifecycle = PublishSubject.create();
    private ProgressDialog progressDialog;
    private boolean swipeBackEnabled = true;

    /**
     * Each lifecycle step of this Activity from now on, sent after the step has run.
     */
    public Observable<LifecycleEvent> lifecycle() {
        return lifecycle.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycle.onNext(LifecycleEvent.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycle.onNext(LifecycleEvent.ON_STOP);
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
        hideProgressDialog();
        super.onDestroy();
        lifecycle.onNext(LifecycleEvent.ON_DESTROY);
        lifecycle.onComplete();
    }
}
