/*
 * Bundles optional host-supplied providers for event tracking, a boolean flag, configuration, page
 * navigation, experiment checks, logging and bundle creation, plus a config store object. It is
 * built through Builder, whose setters each assign one field and return the builder; build hands
 * all fields, unset ones as null, to the constructor. Each getter invokes its provider on every
 * call and returns null when that provider is absent, so callers must handle null.
 * isExperimentEnabled instead falls back to false.
 */
package app.rn.bridge;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class BridgeDelegate {

    public final Function0<EventTracker> eventTrackerProvider;
    public final Function0<Boolean> flagProvider;
    public final Function0<ConfigBridge> configBridgeProvider;
    public final Function0<PageNavigator> pageNavigatorProvider;
    public final Function1<String, Boolean> experimentChecker;
    public final Function0<LogReporter> logReporterProvider;
    public final Function4<String, Bundle, Boolean, Boolean, Bundle> bundleFactory;
    public final com.facebook.react.shell.MainPackageConfig store;

    /**
     * The casts narrow the wildcard parameter types to the field types. They are unchecked and
     * erased, so nothing is verified here. bundleFactory comes before experimentChecker in this
     * parameter list, and build follows that order.
     */
    public BridgeDelegate(com.facebook.react.shell.MainPackageConfig store, Function0<? extends EventTracker> eventTrackerProvider, Function0<Boolean> flagProvider, Function0<? extends ConfigBridge> configBridgeProvider, Function0<? extends PageNavigator> pageNavigatorProvider, Function4<? super String, ? super Bundle, ? super Boolean, ? super Boolean, Bundle> bundleFactory, Function1<? super String, Boolean> experimentChecker, Function0<? extends LogReporter> logReporterProvider) {
        this.eventTrackerProvider = (Function0<EventTracker>) eventTrackerProvider;
        this.flagProvider = flagProvider;
        this.configBridgeProvider = (Function0<ConfigBridge>) configBridgeProvider;
        this.pageNavigatorProvider = (Function0<PageNavigator>) pageNavigatorProvider;
        this.experimentChecker = (Function1<String, Boolean>) experimentChecker;
        this.logReporterProvider = (Function0<LogReporter>) logReporterProvider;
        this.bundleFactory = (Function4<String, Bundle, Boolean, Boolean, Bundle>) bundleFactory;
        this.store = store;
    }

    /**
     * Throws if expId is null. A missing checker or a null answer both give false.
     */
    public final boolean isExperimentEnabled(String expId) {
        Intrinsics.checkParameterIsNotNull(expId, "expId");
        Function1<String, Boolean> checker = this.experimentChecker;
        if (checker != null) {
            Boolean enabled = checker.invoke(expId);
            if (enabled != null) {
                return enabled;
            }
        }
        return false;
    }

    /**
     * Returns null when no factory is set; BridgeRegistry turns that into an empty Bundle.
     */
    public final Bundle fetchBundle(String schema, Bundle overrideBundle, boolean force, boolean retry) {
        Function4<String, Bundle, Boolean, Boolean, Bundle> factory = this.bundleFactory;
        return factory != null ? (Bundle) factory.invoke(schema, overrideBundle, force, retry) : null;
    }

    /**
     * The provider is invoked anew on each call and the result is not cached, so whether callers
     * get the same object depends on the provider.
     */
    public final ConfigBridge getConfigBridge() {
        Function0<ConfigBridge> provider = this.configBridgeProvider;
        return provider != null ? (ConfigBridge) provider.invoke() : null;
    }

    public final PageNavigator getPageNavigator() {
        Function0<PageNavigator> provider = this.pageNavigatorProvider;
        return provider != null ? (PageNavigator) provider.invoke() : null;
    }

    public final Boolean getBooleanFlag() {
        Function0<Boolean> provider = this.flagProvider;
        return provider != null ? (Boolean) provider.invoke() : null;
    }

    public final EventTracker getEventTracker() {
        Function0<EventTracker> provider = this.eventTrackerProvider;
        return provider != null ? (EventTracker) provider.invoke() : null;
    }

    public final LogReporter getLogReporter() {
        Function0<LogReporter> provider = this.logReporterProvider;
        return provider != null ? (LogReporter) provider.invoke() : null;
    }

    public final com.facebook.react.shell.MainPackageConfig getStore() {
        return this.store;
    }

    /**
     * Setters do no validation, and build can be called repeatedly; each delegate it makes shares
     * the same provider objects.
     */
    public static final class Builder {

        public Function0<? extends EventTracker> eventTrackerProvider;
        public Function0<Boolean> flagProvider;
        public Function0<? extends ConfigBridge> configBridgeProvider;
        public Function0<? extends PageNavigator> pageNavigatorProvider;
        public Function1<? super String, Boolean> experimentChecker;
        public Function0<? extends LogReporter> logReporterProvider;
        public Function4<? super String, ? super Bundle, ? super Boolean, ? super Boolean, Bundle> bundleFactory;
        public com.facebook.react.shell.MainPackageConfig store;

        public final Builder setEventTrackerProvider(Function0<? extends EventTracker> eventTrackerProvider) {
            this.eventTrackerProvider = eventTrackerProvider;
            return this;
        }

        public final Builder setFlagProvider(Function0<Boolean> flagProvider) {
            this.flagProvider = flagProvider;
            return this;
        }

        public final Builder setConfigBridgeProvider(Function0<? extends ConfigBridge> configBridgeProvider) {
            this.configBridgeProvider = configBridgeProvider;
            return this;
        }

        public final Builder setPageNavigatorProvider(Function0<? extends PageNavigator> pageNavigatorProvider) {
            this.pageNavigatorProvider = pageNavigatorProvider;
            return this;
        }

        public final Builder setExperimentChecker(Function1<? super String, Boolean> experimentChecker) {
            this.experimentChecker = experimentChecker;
            return this;
        }

        public final Builder setBundleFactory(Function4<? super String, ? super Bundle, ? super Boolean, ? super Boolean, Bundle> bundleFactory) {
            this.bundleFactory = bundleFactory;
            return this;
        }

        public final Builder setStore(com.facebook.react.shell.MainPackageConfig store) {
            this.store = store;
            return this;
        }

        public final Builder setLogReporterProvider(Function0<? extends LogReporter> logReporterProvider) {
            this.logReporterProvider = logReporterProvider;
            return this;
        }

        public final BridgeDelegate build() {
            return new BridgeDelegate(this.store, this.eventTrackerProvider, this.flagProvider, this.configBridgeProvider, this.pageNavigatorProvider, this.bundleFactory, this.experimentChecker, this.logReporterProvider);
        }
    }
}
