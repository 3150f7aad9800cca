/*
 * Ties together the topic guider's view binder, its controller and the injection component that
 * fills the controller, storing all three in the shared linked-component base class.
 */
package profile.mypost.topicguider;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileNoteTopicGuiderBinder;

import org.jetbrains.annotations.NotNull;

import feed.notecard.base.BinderLinkedComponent;
import kotlin.jvm.internal.Intrinsics;

public final class TopicGuiderBinding extends BinderLinkedComponent<ProfileNoteTopicGuiderBinder, TopicGuiderController,
        TopicGuiderBinding, TopicGuiderModule.TopicGuiderComponent> {
    public TopicGuiderBinding(@NotNull ProfileNoteTopicGuiderBinder binder, @NotNull TopicGuiderController controller, @NotNull TopicGuiderModule.TopicGuiderComponent component) {
        super(binder, controller, component);
        // The null checks run only after the superclass constructor has already taken the
        // arguments, so a null still reaches it first.
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
