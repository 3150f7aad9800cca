package app.zalsavan;

import app.net.client.model.ApiResult;
import app.preload.config.WebResources;

import o.a.i0.j;

import p.z.c.n;

/**
 * Stateless, so the single INSTANCE can be shared across streams.
 */
public final class ResourceListMapper implements j<ApiResult<WebResources>, WebResources> {
    public static final ResourceListMapper INSTANCE;

    /**
     * Returns the payload. When it is null, n.a() runs and null is returned.
     */
    @Override
    public final WebResources apply(ApiResult<WebResources> it) {
        n.b(it, "it");
        Object data = it.getData();
        if (data != null) {
            return (WebResources)data;
        } else {
            n.a();
            return null;
        }
    }

    static {
        ResourceListMapper mapper = new ResourceListMapper();
        INSTANCE = mapper;
    }
}
