/*
 * Process-wide entry point for updates that forwards calls to the UpdateActions chosen by
 * setFlavor and keeps shared state in static fields. Until setFlavor has run, actions is null and
 * every forwarding method silently does nothing. stateSubject carries UpdateEvent values between
 * the implementations and their subscribers, while the checking and enabled flags are only stored
 * and returned here. The check methods are static and the rest are reached through INSTANCE, but
 * all of them use the same static fields.
 */
package update.manager;

import android.content.Context;

import com.lorvodex.update.manager.channel.LiteUpdateManager;

import app.update.UpdateEvent;
import update.manager.impl.DefaultUpdateActions;
import update.manager.impl.MarketUpdateActions;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateManager {
    public static UpdateActions actions;
    public static boolean checking;
    public static String flavor = "";
    public static boolean enabled;
    /**
     * BehaviorSubject replays its latest event to each new subscriber, and getValue lets callers
     * such as DefaultUpdateActions.downloadApk read the current state directly.
     */
    public static final BehaviorSubject<UpdateEvent> stateSubject;
    public static final UpdateManager INSTANCE = new UpdateManager();

    static {
        // Seeding an initial event means getValue is non-null and new subscribers receive a state
        // before any check has run.
        BehaviorSubject<UpdateEvent> createDefault = BehaviorSubject.createDefault(new UpdateEvent(0, null, null, null, 14, null));
        Intrinsics.checkExpressionValueIsNotNull(createDefault, "BehaviorSubject.createDe…(UpdateState.STATE_INIT))");
        stateSubject = createDefault;
    }

    public static final void checkAutomatically() {
        UpdateActions updateActions = actions;
        if (updateActions != null) {
            updateActions.checkAutomatically();
        }
    }

    public static final void checkInhouseUpdate() {
        UpdateActions updateActions = actions;
        if (updateActions != null) {
            updateActions.checkInhouseUpdate();
        }
    }

    public static final void checkManually() {
        UpdateActions updateActions = actions;
        if (updateActions != null) {
            updateActions.checkManually();
        }
    }

    public final void downloadApk(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        UpdateActions updateActions = actions;
        if (updateActions != null) {
            updateActions.downloadApk(context);
        }
    }

    public final String getFlavor() {
        return flavor;
    }

    public final void init(Context context, boolean flag) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        UpdateActions updateActions = actions;
        if (updateActions != null) {
            updateActions.init(context, flag);
        }
    }

    public final void setEnabled(boolean enabled) {
        UpdateManager.enabled = enabled;
    }

    // Picks the update implementation that matches the build flavor.
    public final void setFlavor(String flavor) {
        Intrinsics.checkParameterIsNotNull(flavor, "flavor");
        UpdateManager.flavor = flavor;
        // Each hash branch is confirmed with equals, so only the exact strings "GooglePlay" and
        // "Lite" pick their implementations; any other flavor, including "Dev", gets
        // DefaultUpdateActions. Each call builds a new instance and replaces the previous one.
        int hashCode = flavor.hashCode();
        if (hashCode != 2368718) {
            if (hashCode == 458192173 && flavor.equals("GooglePlay")) {
                actions = new MarketUpdateActions();
                return;
            }
        } else if (flavor.equals("Lite")) {
            actions = new LiteUpdateManager();
            return;
        }
        actions = new DefaultUpdateActions();
    }

    public final void setChecking(boolean checking) {
        UpdateManager.checking = checking;
    }

    public final boolean isChecking() {
        return checking;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final BehaviorSubject<UpdateEvent> getStateSubject() {
        return stateSubject;
    }

    public final void release() {
        UpdateActions updateActions = actions;
        if (updateActions != null) {
            updateActions.release();
        }
    }
}
