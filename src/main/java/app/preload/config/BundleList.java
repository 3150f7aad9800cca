package app.preload.config;

import java.util.ArrayList;
import java.util.List;

import p.z.c.g;
import p.z.c.n;

public final class BundleList {
    public final List<ResourceInfo2> bundleList;

    public final List<ResourceInfo2> getBundleList() {
        return this.bundleList;
    }

    public BundleList() {
        // Passes mask 1 so the default-arguments constructor replaces the null with a new empty
        // ArrayList.
        this(null, 1, null);
    }

    public BundleList(List<ResourceInfo2> bundleList) {
        super();
        n.b(bundleList, "bundleList");
        this.bundleList = bundleList;
    }

    // Default-arguments constructor: bit 1 in mask selects an empty list
    public BundleList(List bundleList, int mask, g marker) {
        this((mask & 1) != 0 ? (List) (new ArrayList()) : bundleList);
    }
}
