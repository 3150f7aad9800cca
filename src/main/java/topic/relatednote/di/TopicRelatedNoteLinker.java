/*
 * Links the related-note view, controller and component into one unit through BaseLinker. It adds
 * only checks that each argument is non-null, and those checks throw after the base constructor
 * has already received the arguments.
 */
package topic.relatednote.di;

import com.lorvodex.matrix.v2.topic.multitabnote.topicrelatednote.TopicRelatedNoteView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class TopicRelatedNoteLinker extends BaseLinker<TopicRelatedNoteView, TopicRelatedNoteController, TopicRelatedNoteLinker, TopicRelatedNoteBuilder.TopicRelatedNoteComponent> {
   public TopicRelatedNoteLinker(TopicRelatedNoteView view, TopicRelatedNoteController controller, TopicRelatedNoteBuilder.TopicRelatedNoteComponent component) {
      super(view, controller, component);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(controller, "controller");
      Intrinsics.checkParameterIsNotNull(component, "component");
   }
}
