/*
 * Supplies the standard set of request arguments as a map from key to value supplier, for an
 * ArgumentsLoader consumer such as NetworkClientBuilder. Plain values (platform, version name,
 * channel, language, device id, fid) live in fields with setters. Session, fingerprint, timestamp,
 * theme and identifier-flag values come from swappable Function0 providers. The enabled state and
 * the ignored keys are delegated to ArgumentsLoader.Defaults.
 */
package net.garrobex;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import net.miveren.ArgumentsLoader;

@SuppressWarnings("WeakerAccess")
public final class DefaultArgumentsLoader implements ArgumentsLoader{

    /**
     * Keys used in the map that getArguments builds; all twelve are distinct, so no entry
     * overwrites another.
     */
    public final String platformKey = "platform";
    public final String deviceIdKey = "deviceId";
    public final String fingerprintKey = "device_fingerprint";
    public final String fingerprint1Key = "device_fingerprint1";
    public final String versionNameKey = "versionName";
    public final String channelKey = "channel";
    public final String sidKey = "sid";
    public final String langKey = "lang";
    public final String timestampKey = "t";
    public final String fidKey = "fid";
    public final String uisKey = "uis";
    public final String identifierFlagKey = "identifier_flag";

    /**
     * Default providers; replace them through the setters before calling getArguments, because the
     * map captures the provider objects themselves.
     */
    public Function0<String> sidProvider = EmptySidProvider.INSTANCE;
    public Function0<String> timestampProvider = EmptyTimestampProvider.INSTANCE;
    public Function0<String> fingerprintProvider = EmptyFingerprintProvider.INSTANCE;
    public Function0<String> fingerprint1Provider = EmptyFingerprint1Provider.INSTANCE;

    /**
     * These values are read through getters only when a supplier runs, so changes made after
     * getArguments still show up in the map's suppliers.
     */
    public String platform = "android";
    public String versionName = "versionName";
    public String channel = "";
    public String lang = "";
    public String deviceId = "";
    public String fid = "";

    /**
     * By default the uis key yields "light" and identifier_flag yields "0" until these providers
     * are replaced.
     */
    public Function0<String> uiProvider = LightThemeProvider.INSTANCE;
    public Function0<String> identifierFlagProvider = ZeroProvider.INSTANCE;

    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final String getLang() {
        return this.lang;
    }

    public final void setLang(String lang) {
        this.lang = lang;
    }

    public final String getFid() {
        return this.fid;
    }

    public final void setFid(String fid) {
        this.fid = fid;
    }

    public final void setSidProvider(Function0<String> sidProvider) {
        this.sidProvider = sidProvider;
    }

    public final void setFingerprintProvider(Function0<String> fingerprintProvider) {
        this.fingerprintProvider = fingerprintProvider;
    }

    public final void setFingerprint1Provider(Function0<String> fingerprint1Provider) {
        this.fingerprint1Provider = fingerprint1Provider;
    }

    public final void setTimestampProvider(Function0<String> timestampProvider) {
        this.timestampProvider = timestampProvider;
    }

    public final void setUiProvider(Function0<String> uiProvider) {
        this.uiProvider = uiProvider;
    }

    public final void setIdentifierFlagProvider(Function0<String> identifierFlagProvider) {
        this.identifierFlagProvider = identifierFlagProvider;
    }

    /**
     * Always a new empty set from ArgumentsLoader.Defaults, so no key is ignored.
     */
    @Override
    public HashSet<String> getIgnoredKeys() {
        return ArgumentsLoader.Defaults.getIgnoredKeys(this);
    }

    /**
     * Always false from ArgumentsLoader.Defaults; NetworkClientBuilder passes this flag into the
     * ArgumentsInterceptor it creates.
     */
    @Override
    public boolean isEnabled() {
        return ArgumentsLoader.Defaults.isEnabled(this);
    }

    /**
     * Builds a fresh HashMap with twelve entries on each call. The first six entries wrap getters,
     * so invoking one reads the field at that moment: calling setLang("en") after this call makes
     * the lang supplier return "en". The last six store the provider references current at this
     * call, so swapping a provider later does not change maps already returned. A null provider
     * becomes a null map value.
     */
    @Override
    public HashMap<String, Function0<String>> getArguments() {
        return MapsKt.hashMapOf(new Pair[]{TuplesKt.to(platformKey, (Function0)(new Function0<String>() {
            public final String invoke() {
                return getPlatform();
            }
        })), TuplesKt.to(versionNameKey, (Function0)(new Function0<String>() {
            public final String invoke() {
                return getVersionName();
            }
        })), TuplesKt.to(channelKey, (Function0)(new Function0<String>() {
            public final String invoke() {
                return getChannel();
            }
        })), TuplesKt.to(langKey, (Function0)(new Function0<String>() {
            public final String invoke() {
                return getLang();
            }
        })), TuplesKt.to(deviceIdKey, (Function0)(new Function0<String>() {
            public final String invoke() {
                return getDeviceId();
            }
        })), TuplesKt.to(fidKey, (Function0)(new Function0<String>() {
            public final String invoke() {
                return getFid();
            }
        })), TuplesKt.to(sidKey, sidProvider), TuplesKt.to(fingerprintKey, fingerprintProvider), TuplesKt.to(fingerprint1Key, fingerprint1Provider), TuplesKt.to(timestampKey, timestampProvider), TuplesKt.to(uisKey, uiProvider), TuplesKt.to(identifierFlagKey, identifierFlagProvider)});
    }

}
