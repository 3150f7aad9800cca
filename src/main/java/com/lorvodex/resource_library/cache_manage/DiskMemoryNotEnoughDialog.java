/*
 * Shows a centered, fixed-width dialog with OK and cancel buttons and records analytics events
 * through ResCacheTracker. show2 adds the dialog to the activity's fragment manager. onCreateView
 * inflates the layout into rootView, then configureWindow styles the dialog window, and bindViews,
 * which needs rootView, themes the background and wires the buttons. OK opens a route through
 * Routers and dismisses, while cancel only dismisses. bindViews logs a show event with storage
 * stats, and onDismiss logs a close event on every dismissal, including the one after OK.
 */
package com.lorvodex.resource_library.cache_manage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.resource_library.R;
import com.lorvodex.utils.XYUtilsCenter;

import java.util.HashMap;

import disk.cache.ResCacheTracker;
import app.core.theme.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DiskMemoryNotEnoughDialog extends DialogFragment {

    /**
     * Assigned in onCreateView; bindViews throws an uninitialized-property error while it is still
     * null.
     */
    public View rootView;
    public HashMap cachedViews;

    /**
     * Shows the dialog under the fixed tag DiskMemoryNotEnoughDialog in the given activity's
     * support fragment manager.
     */
    public final void show2(FragmentActivity context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.show(context.getSupportFragmentManager(), "DiskMemoryNotEnoughDialog");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.resource_disk_memory_not_enough_dialog_layout, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…layout, container, false)");
        this.rootView = view;
        // Order matters: rootView must be assigned before bindViews reads it, and configureWindow
        // needs getDialog() to be non-null, otherwise it throws.
        this.configureWindow();
        this.bindViews();
        return rootView;
    }

    /**
     * Touches outside the dialog do not cancel it. The window gets a transparent background, no
     * decor padding, center gravity, a width of 265dp, wrap-content height and a 50% dim behind
     * it.
     */
    public final void configureWindow() {
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        Dialog currentDialog = this.getDialog();
        if(currentDialog != null) {
            Intrinsics.checkExpressionValueIsNotNull(currentDialog, "dialog!!");
            Window window = currentDialog.getWindow();
            WindowManager.LayoutParams params;
            // Without a window, none of the settings below are applied and the method returns.
            if(window != null) {
                params = window.getAttributes();
            } else {
                return;
            }

            if(window != null) {
                // The transparent ColorDrawable set further down replaces this background, and it
                // is the one that stays.
                window.setBackgroundDrawableResource(R.color.xhsTheme_colorTransparent);
            }

            View decorView;
            if(window != null) {
                decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setPadding(0, 0, 0, 0);
                }
            }


            if(params != null) {
                params.gravity = Gravity.CENTER;
            }


            if(params != null) {
                Resources system = Resources.getSystem();
                // 265dp is converted with the system display metrics; at density 2.0 that gives
                // 530 px, and at 3.0 it gives 795 px.
                params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 265f, system.getDisplayMetrics());
            }


            if(params != null) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }


            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5F);
            // The params object was edited in place, and it is setAttributes that makes the
            // gravity, width and height take effect.
            window.setAttributes(params);
            return;
        }

        // Reached only when getDialog() returned null; throws a NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }

    public final void bindViews() {
        View root = this.rootView;
        if(root != null) {
            TextView okButton = (TextView)root.findViewById(R.id.ok_button);
            View current = this.rootView;
            if(current != null) {
                // The OK text is white in both themes; only the background below changes with the
                // theme.
                okButton.setTextColor(current.getResources().getColor(R.color.xhsTheme_colorWhite));
                current = this.rootView;
                View backgroundView;
                if(current != null) {
                    if(current != null) {
                        backgroundView = current;
                        int backgroundRes;
                        Resources resources = current.getResources();
                        // The theme is checked against the app-wide context from XYUtilsCenter,
                        // not against the dialog's own context.
                        if(ThemeUtils.isLightTheme(XYUtilsCenter.getContext())) {
                            backgroundRes = R.drawable.resource_disk_memory_not_enough_dialog_bg;//使用白天模式的背景图
                        } else {
                            backgroundRes = R.drawable.resource_disk_memory_not_enough_dialog_bg_night;//使用夜间模式的背景图
                        }

                        Drawable background = resources.getDrawable(backgroundRes);
                        // The chosen drawable becomes the background of the whole inflated root
                        // view.
                        backgroundView.setBackground(background);
                        View view = this.rootView;
                        if(view != null) {
                            ((TextView)view.findViewById(R.id.ok_button))
                                    .setOnClickListener((OnClickListener) (new OnClickListener() {
                                        @Override
                                        public final void onClick(View it) {
                                            // Navigates first, then tracks the click, then
                                            // dismisses. Dismissing also triggers onDismiss, so
                                            // one OK click logs both the click event and the close
                                            // event.
                                            Routers.build("xhsdiscover://resource_cache_manage").open(getActivity());
                                            ResCacheTracker.INSTANCE.trackEvent("res_cache_manager_click_dialog_clean_btn");
                                            DiskMemoryNotEnoughDialog.this.dismiss();
                                        }
                                    }));
                            view = this.rootView;
                            if(view != null) {
                                ((TextView)view.findViewById(R.id.cancel_button))
                                        .setOnClickListener((OnClickListener) (new OnClickListener() {
                                            @Override
                                            public final void onClick(View it) {
                                                // Cancel only dismisses, which still logs the close
                                                // event in onDismiss.
                                                DiskMemoryNotEnoughDialog.this.dismiss();
                                            }
                                        }));
                                ResCacheTracker tracker = ResCacheTracker.INSTANCE;
                                // Logged every time bindViews runs, that is each time the view is
                                // created, with getStorageStats() as the event parameters.
                                ResCacheTracker.INSTANCE.trackEventWithParams("res_cache_manager_show_space_not_enough_dialog", tracker.getStorageStats());
                                return;
                            }
                        }
                        // Each null branch in this method ends by throwing an
                        // uninitialized-property error that names rootView.
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                }

                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        super.onDismiss(dialog);
        // Runs for every dismissal, so the close count includes closes through OK, through cancel
        // and through any other route.
        ResCacheTracker.INSTANCE.trackEvent("res_cache_manager_close_space_not_enough_dialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties cachedViews when the view is torn down.
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }
}
