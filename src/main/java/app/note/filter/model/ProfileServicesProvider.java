/*
 * Initializer for the repository's lazy ProfileServices: invoke asks XhsApi for its main-service
 * implementation of ProfileServices. Wrapped by LazyKt.lazy, the lookup runs on first use and the
 * result is then reused.
 */
package app.note.filter.model;

import com.lorvodex.matrix.profile.services.ProfileServices;
import com.lorvodex.net.api.XhsApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * ProfileServices提供者 - 懒加载时创建ProfileServices
 */
final class ProfileServicesProvider extends Lambda<ProfileServices> implements Function0<ProfileServices> {

    @Override
    public final ProfileServices invoke() {
        return XhsApi.INSTANCE.getMainService(ProfileServices.class);
    }


    static final ProfileServicesProvider INSTANCE = new ProfileServicesProvider();

    ProfileServicesProvider() {
        super(0);
    }
}
