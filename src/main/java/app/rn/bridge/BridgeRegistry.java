/*
 * Process-wide holder for one BridgeDelegate. Every accessor forwards to the current delegate, and
 * without one it returns null, false or, for bundles, an empty Bundle. Callers therefore work
 * before any host setup, but must handle those defaults.
 */
package app.rn.bridge;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BridgeRegistry {

    /**
     * Static, so setDelegate replaces it for every caller; INSTANCE is only an access point.
     */
    public static BridgeDelegate delegate;
    public static final BridgeRegistry INSTANCE = new BridgeRegistry();

    private BridgeRegistry() {
    }

    public final void setDelegate(BridgeDelegate delegate) {
        BridgeRegistry.delegate = delegate;
    }

    /**
     * Never returns null: a missing delegate or a null factory result both give a new empty
     * Bundle.
     */
    public final Bundle fetchBundle(String schema, Bundle overrideBundle, boolean force, boolean retry) {
        BridgeDelegate current = delegate;
        if (current != null) {
            Bundle result = current.fetchBundle(schema, overrideBundle, force, retry);
            if (result != null) {
                return result;
            }
        }

        return new Bundle();
    }

    public final ConfigBridge getConfigBridge() {
        BridgeDelegate current = delegate;
        if (current != null) {
            return current.getConfigBridge();
        }
        return null;
    }

    public final PageNavigator getPageNavigator() {
        BridgeDelegate current = delegate;
        if (current != null) {
            return current.getPageNavigator();
        }
        return null;
    }

    public final Boolean getBooleanFlag() {
        BridgeDelegate current = delegate;
        if (current != null) {
            return current.getBooleanFlag();
        }
        return null;
    }

    public final EventTracker getEventTracker() {
        BridgeDelegate current = delegate;
        if (current != null) {
            return current.getEventTracker();
        }
        return null;
    }

    public final LogReporter getLogReporter() {
        BridgeDelegate current = delegate;
        if (current != null) {
            return current.getLogReporter();
        }
        return null;
    }

    /**
     * A null expId throws before the delegate is consulted, even when none is set.
     */
    public final boolean isExperimentEnabled(String expId) {
        Intrinsics.checkParameterIsNotNull(expId, "expId");
        BridgeDelegate current = delegate;
        if (current != null) {
            return current.isExperimentEnabled(expId);
        }
        return false;
    }

    public final com.facebook.react.shell.MainPackageConfig getConfigStore() {
        BridgeDelegate current = delegate;
        if (current != null) {
            return current.getStore();
        }
        return null;
    }
}
