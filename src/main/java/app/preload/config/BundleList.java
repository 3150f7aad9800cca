/*
 * Holds a list of BundleInfo entries. The no-argument path starts from a fresh empty ArrayList
 * instead of a list supplied by the caller.
 */
package app.preload.config;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BundleList {
    public final List<BundleInfo> bundleList;

    public final List<BundleInfo> getBundleList() {
        return this.bundleList;
    }

    public BundleList() {
        // Passes null with mask 1, so the mask constructor swaps in an empty list before the null
        // check runs.
        this(null, 1, null);
    }

    public BundleList(List<BundleInfo> bundleList) {
        super();
        Intrinsics.checkParameterIsNotNull(bundleList, "bundleList");
        this.bundleList = bundleList;
    }

    // Default-arguments constructor: bit 1 in mask selects an empty list
    public BundleList(List bundleList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) (new ArrayList()) : bundleList);
    }
}
