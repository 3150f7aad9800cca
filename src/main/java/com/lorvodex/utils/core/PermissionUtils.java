package com.lorvodex.utils.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvodex.utils.XYUtilsCenter;

import app.common.utils.ViewSizeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Checks and asks for runtime permissions.
 */
public final class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();
    private static final String REQUEST_TAG = "PermissionUtils.request";

    private PermissionUtils() {
    }

    /** True when the app holds every one of the permissions. */
    public static boolean isGranted(String... permissions) {
        return isGranted(XYUtilsCenter.getApp(), permissions);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    /**
     * Runs onGranted at once when every permission is held; otherwise asks the user from the context's activity and
     * runs onGranted when all are then granted, else onDenied. A context with no activity to ask from gets onDenied.
     */
    public static void requestPermissions(Context context, String[] permissions, Function0<Unit> onGranted,
            Function0<Unit> onDenied) {
        if (isGranted(context, permissions)) {
            onGranted.invoke();
            return;
        }
        FragmentActivity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            onDenied.invoke();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.onGranted = onGranted;
        fragment.onDenied = onDenied;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, REQUEST_TAG).commitAllowingStateLoss();
    }

    /** The form a fragment uses when only a grant matters: a denial runs nothing. */
    public static void requestPermissions(Fragment fragment, String[] permissions, Function0<Unit> onGranted) {
        requestPermissions(fragment.requireContext(), permissions, onGranted, () -> Unit.INSTANCE);
    }

    private static FragmentActivity activityOf(Context context) {
        Activity activity = ViewSizeUtils.findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** A view-less fragment that asks once and removes itself with the answer. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5EED;
        String[] permissions;
        Function0<Unit> onGranted;
        Function0<Unit> onDenied;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = results.length == asked.length && results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            (granted ? onGranted : onDenied).invoke();
        }
    }
}
