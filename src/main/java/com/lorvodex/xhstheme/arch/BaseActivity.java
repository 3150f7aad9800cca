package com.lorvodex.xhstheme.arch;

import android.app.ProgressDialog;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's Activity base: a title bar set from code, a busy dialog, and a switch for the
 * swipe-to-go-back gesture.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private boolean swipeBackEnabled = true;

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
    }
}
