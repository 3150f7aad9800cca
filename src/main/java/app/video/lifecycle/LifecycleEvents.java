/*
 * Gives callers an RxJava stream of lifecycle events for the Activity behind a Context. It does
 * this by attaching a headless report fragment under one fixed tag and returning that fragment's
 * lifecycle() stream. observeLifecycle picks the support-fragment or framework-fragment path by
 * the Context's type. Both paths first reject a finishing or destroyed activity, then reuse a
 * fragment already found by tag, so repeated calls on one activity share one fragment. Contexts
 * that are not activities, and dead activities, get an empty Observable, which completes at once
 * without emitting.
 */
package app.video.lifecycle;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.lorvodex.redplayer.v2.lifecycle.LifecycleReportFragment;
import com.lorvodex.redplayer.v2.lifecycle.SupportLifecycleReportFragment;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleEvents {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public final Observable<Lifecycle.Event> observeLifecycle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // FragmentActivity is a subclass of Activity, so it has to be tested first; with the
        // checks swapped, every FragmentActivity would take the framework-fragment path instead of
        // the support one.
        if (context instanceof FragmentActivity) {
            return observeFragmentActivity((FragmentActivity) context);
        }
        if (context instanceof Activity) {
            return observeActivity((Activity) context);
        }
        // Reached for any Context that is not an Activity, for example an Application or Service
        // context.
        Observable<Lifecycle.Event> empty = Observable.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty<Lifecycle.Event>()");
        return empty;
    }

    public final Observable<Lifecycle.Event> observeFragmentActivity(FragmentActivity fragmentActivity) {
        if (!isAlive(fragmentActivity)) {
            Observable<Lifecycle.Event> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty<Lifecycle.Event>()");
            return empty;
        }
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "fragmentActivity.supportFragmentManager");
        Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("com.lorvodex.redplayer.v2.lifecycle.LifecycleDispatcher.report_fragment_tag");
        // A fragment stored under the tag but of another class is treated as absent, so a new
        // report fragment is created.
        if (!(findFragmentByTag instanceof SupportLifecycleReportFragment)) {
            findFragmentByTag = null;
        }
        SupportLifecycleReportFragment supportLifecycleReportFragment = (SupportLifecycleReportFragment) findFragmentByTag;
        if (supportLifecycleReportFragment == null) {
            supportLifecycleReportFragment = new SupportLifecycleReportFragment();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(supportLifecycleReportFragment, "com.lorvodex.redplayer.v2.lifecycle.LifecycleDispatcher.report_fragment_tag");
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, where commit() would throw IllegalStateException.
            // executePendingTransactions then runs the add at once, so the fragment is attached
            // before its stream is returned. It also means a second call finds the fragment by tag
            // instead of adding a duplicate.
            beginTransaction.commitAllowingStateLoss();
            supportFragmentManager.executePendingTransactions();
        }
        return supportLifecycleReportFragment.lifecycle();
    }

    public final boolean isAlive(Activity activity) {
        // True only while the activity is neither finishing nor destroyed.
        return (activity.isFinishing() || activity.isDestroyed()) ? false : true;
    }

    public final Observable<Lifecycle.Event> observeActivity(Activity activity) {
        if (!isAlive(activity)) {
            Observable<Lifecycle.Event> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty<Lifecycle.Event>()");
            return empty;
        }
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        // The same tag is looked up in the framework FragmentManager, which is separate from the
        // support manager, so the two paths cannot see each other's fragment.
        android.app.Fragment findFragmentByTag = fragmentManager.findFragmentByTag("com.lorvodex.redplayer.v2.lifecycle.LifecycleDispatcher.report_fragment_tag");
        if (!(findFragmentByTag instanceof LifecycleReportFragment)) {
            findFragmentByTag = null;
        }
        LifecycleReportFragment lifecycleReportFragment = (LifecycleReportFragment) findFragmentByTag;
        if (lifecycleReportFragment == null) {
            lifecycleReportFragment = new LifecycleReportFragment();
            fragmentManager.beginTransaction().add(lifecycleReportFragment, "com.lorvodex.redplayer.v2.lifecycle.LifecycleDispatcher.report_fragment_tag").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return lifecycleReportFragment.lifecycle();
    }
}
