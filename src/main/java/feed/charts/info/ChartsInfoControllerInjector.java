/*
 * Static helpers that ChartsInfoComponent.injectMembers calls to place the activity and repository
 * into a controller's public fields; the instance injectMembers has an empty body.
 */
package feed.charts.info;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.feed.operate.VideoFeedRepository;
import dagger.MembersInjector;

public final class ChartsInfoControllerInjector implements MembersInjector<ChartsInfoController> {

    public void injectMembers(ChartsInfoController instance) {

    }

    public static void injectActivity(ChartsInfoController instance, XhsActivity activity) {
        instance.activity = activity;
    }

    public static void injectRepository(ChartsInfoController instance, VideoFeedRepository repo) {
        instance.repository = repo;
    }

}
