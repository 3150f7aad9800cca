package app.zalsavan;

import app.net.client.model.ApiResult;
import app.preload.config.ResourceEntry;

import o.a.i0.j;

import p.z.c.n;

/**
 * Stateless, so the single INSTANCE can be shared across streams.
 */
public final class BundleMapper implements j<ApiResult<ResourceEntry>, ResourceEntry> {
    public static final BundleMapper INSTANCE;

    /**
     * Returns the payload. When it is null, n.a() runs and null is returned.
     */
    @Override
    public final ResourceEntry apply(ApiResult<ResourceEntry> it) {
        n.b(it, "it");
        Object data = it.getData();
        if (data != null) {
            return (ResourceEntry)data;
        } else {
            n.a();
            return null;
        }
    }

    static {
        BundleMapper mapper = new BundleMapper();
        INSTANCE = mapper;
    }
}
