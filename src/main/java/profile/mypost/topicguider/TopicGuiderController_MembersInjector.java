/*
 * Sets the topic guider controller's adapter, repo and context fields through static methods that
 * the generated component calls one by one during injection.
 */
package profile.mypost.topicguider;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.note.filter.model.ProfileNoteController;
import dagger.MembersInjector;

public final class TopicGuiderController_MembersInjector implements MembersInjector<TopicGuiderController> {
    /**
     * Plain field assignment with no null check; the component has already checked the value.
     */
    public static void injectContext(final TopicGuiderController instance, final Context context) {
        instance.context = context;
    }

    public static void injectAdapter(final TopicGuiderController instance, final MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectRepo(final TopicGuiderController instance, final ProfileNoteController repo) {
        instance.repo = repo;
    }

    // 仅通过静态方法注入
    @Override
    public void injectMembers(TopicGuiderController instance) {
        throw new UnsupportedOperationException();
    }
}
