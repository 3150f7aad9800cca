/*
 * Reports whether external storage write permission is held, filling a user builder with a
 * permission label and a numeric status.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.common.utils.AppSettings;
import app.data.tracker.model.User;

public final class StoragePermissionTrack extends Lambda<Unit> implements Function1<User.Builder, Unit> {
    public static final StoragePermissionTrack INSTANCE = new StoragePermissionTrack();

    public StoragePermissionTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(User.Builder permissionBuilder) {
        permissionBuilder.setPermission("storeage_permission");
        AppSettings appSettings = AppSettings.INSTANCE;
        VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
        // status 1: write permission granted, 2: not granted
        permissionBuilder.setStatus(companion.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") ? 1 : 2);
        return Unit.INSTANCE;
    }
}
