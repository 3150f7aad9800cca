/*
 * Describes one downloadable bundle. The main constructor rejects a null resourceType,
 * downloadLink, version or originResourceName, but accepts a null hashValue, updateWhen or
 * buildType. The setters for the three mutable fields apply the same null check before they
 * assign. The default-arguments constructor fills in defaults and then delegates to the main
 * constructor. Companion has no members and is only a static handle.
 */
package app.preload.config;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gson maps JSON "source" to downloadLink and "md5" to hashValue. Only resourceType, version and
 * originResourceName can be changed after construction.
 */
public class BundleInfo {

    public String resourceType;
    @SerializedName("source")
    public final String downloadLink;
    @SerializedName("md5")
    public final String hashValue;
    public String version;
    /**
     * This may be null, since the constructor never checks it; callers compare it against
     * UPDATE_TIME_ALWAYS or UPDATE_TIME_WIFI.
     */
    public final String updateWhen;
    public String originResourceName;
    public final boolean force;
    public final String buildType;
    /**
     * The marker passed in is ignored; it only picks the overload that exists for this static
     * instance.
     */
    public static final BundleInfo.Companion Companion = new BundleInfo.Companion((DefaultConstructorMarker) null);
    /**
     * These are the values expected in updateWhen. The default-arguments constructor falls back to
     * "wifi".
     */
    public static final String UPDATE_TIME_ALWAYS = "always";
    public static final String UPDATE_TIME_WIFI = "wifi";

    public final String getResourceType() {
        return this.resourceType;
    }

    public final void setResourceType(String resourceType) {
        // The check throws before the assignment when the argument is null, so the field keeps its
        // previous value.
        Intrinsics.checkParameterIsNotNull(resourceType, "<set-?>");
        this.resourceType = resourceType;
    }

    public final String getDownloadLink() {
        return this.downloadLink;
    }

    public final String getHashValue() {
        return this.hashValue;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        Intrinsics.checkParameterIsNotNull(version, "<set-?>");
        this.version = version;
    }

    public final String getUpdateWhen() {
        return this.updateWhen;
    }

    public final String getOriginResourceName() {
        return this.originResourceName;
    }

    public final void setOriginResourceName(String originResourceName) {
        Intrinsics.checkParameterIsNotNull(originResourceName, "<set-?>");
        this.originResourceName = originResourceName;
    }

    public final boolean getForce() {
        return this.force;
    }

    public final String getBuildType() {
        return this.buildType;
    }

    public BundleInfo(String resourceType, String downloadLink, String hashValue, String version, String updateWhen, String originResourceName, boolean force, String buildType) {
        super();
        // All four checks run before any field is written, so a null argument stops construction
        // with no partial state.
        Intrinsics.checkParameterIsNotNull(resourceType, "resourceType");
        Intrinsics.checkParameterIsNotNull(downloadLink, "downloadLink");
        Intrinsics.checkParameterIsNotNull(version, "version");
        Intrinsics.checkParameterIsNotNull(originResourceName, "originResourceName");
        this.resourceType = resourceType;
        this.downloadLink = downloadLink;
        // hashValue is not checked, so a missing "md5" leaves it null, and callers must handle
        // that.
        this.hashValue = hashValue;
        this.version = version;
        this.updateWhen = updateWhen;
        this.originResourceName = originResourceName;
        this.force = force;
        // buildType is also unchecked and may be null unless the default-arguments constructor
        // supplies "metro".
        this.buildType = buildType;
    }

    // Default-arguments constructor: each set bit in mask selects that parameter's default value
    public BundleInfo(String resourceType, String downloadLink, String hashValue, String version, String updateWhen, String originResourceName, boolean force, String buildType, int mask, DefaultConstructorMarker marker) {
        // Example: mask 17 (1 + 16) gives resourceType "unknow" and updateWhen "wifi" and keeps
        // the other passed values. Bit 32 is never tested, so originResourceName is always taken
        // as passed.
        this((mask & 1) != 0 ? "unknow" : resourceType,
                (mask & 2) != 0 ? "" : downloadLink,
                (mask & 4) != 0 ? "" : hashValue,
                (mask & 8) != 0 ? "" : version,
                (mask & 16) != 0 ? "wifi" : updateWhen,
                originResourceName,
                (mask & 64) != 0 ? false : force,
                (mask & 128) != 0 ? "metro" : buildType);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is unused and only makes this overload's signature distinct; construction is
         * the same as the no-argument form.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
