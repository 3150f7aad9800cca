/*
 * Configures the related-note RecyclerView and reports row impressions. setupRecyclerView sets the
 * horizontal layout, item animator and spacing decoration, attaches the adapter, and then starts
 * an ImpressionHelper. That helper's listener pushes each reported position into clickSubject,
 * which the controller subscribes to. willUnload stops the helper, so setupRecyclerView must have
 * run first or the unset-field check throws.
 */
package topic.relatednote.di;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.explorefeed.adapter.SimpleItemViewAnimator;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.multitabnote.topicrelatednote.TopicRelatedNoteView;
import com.lorvodex.matrix.v2.topic.relatedtopic.viewbinder.TopicRelatedListDecoration;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;
import app.impression.ImpressionHelper;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopicRelatedNotePresenter extends BasePresenter2<TopicRelatedNoteView> {
   /**
    * A BehaviorSubject replays its latest position to each new subscriber, so a subscriber that
    * arrives after an impression still receives the most recent one.
    */
   public final BehaviorSubject<Integer> clickSubject;
   /**
    * Set only by setupImpressionTracking; it stays null until then.
    */
   public ImpressionHelper<String> impressionHelper;

   public final BehaviorSubject<Integer> getClickSubject() {
      return this.clickSubject;
   }

   /**
    * The list is horizontal, not reversed. The adapter is attached last, and then impression
    * tracking starts.
    */
   public final void setupRecyclerView(TopicActivity activity, MultiTypeAdapter adapter) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(adapter, "adapter");
      ((TopicRelatedNoteView)this.getView()).setAnimation(null);
      ((TopicRelatedNoteView)this.getView()).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
      ((TopicRelatedNoteView)this.getView()).setItemAnimator(new SimpleItemViewAnimator());
      ((TopicRelatedNoteView)this.getView()).addItemDecoration(new TopicRelatedListDecoration(0.0F, 0.0F, 3, null));
      ((TopicRelatedNoteView)this.getView()).setAdapter(adapter);
      this.setupImpressionTracking(adapter);
   }

   public final void setupImpressionTracking(MultiTypeAdapter adapter) {
      // The helper observes the view itself as a RecyclerView. It uses ImpressionIdFunction to
      // turn positions into note ids, checks visibility with ImpressionVisibilityFunction, and
      // runs with an interval of 3000 ms.
      ImpressionHelper<String> impressionHelper = new ImpressionHelper((RecyclerView)this.getView());
      ImpressionIdFunction idFunction = new ImpressionIdFunction(adapter);
      impressionHelper.setIdFunction(idFunction);
      impressionHelper.setIntervalMs(3000L);
      impressionHelper.setVisibilityFunction(ImpressionVisibilityFunction.INSTANCE);

      final class PositionListener extends Lambda implements Function2 {
         @Override
         public Object invoke(Object position, Object view) {
            this.invoke(((Number)position).intValue(), (View)view);
            return Unit.INSTANCE;
         }

         public final void invoke(int position, View $noName_1) {
            Intrinsics.checkParameterIsNotNull($noName_1, "<anonymous parameter 1>");
            // Each impression position from the helper is emitted into clickSubject; the view
            // argument must be non-null but is not used.
            TopicRelatedNotePresenter.this.getClickSubject().onNext(position);
         }

         public PositionListener() {
            super(2);
         }
      }

      PositionListener listener = new PositionListener();
      impressionHelper.setImpressionListener(listener);
      this.impressionHelper = impressionHelper;
      ImpressionHelper<String> helper = this.impressionHelper;
      if (helper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
      }

      // start() is called on the stored field, so willUnload later stops this same helper.
      helper.start();
   }

   public final void setTitle(String title) {
      // title must be non-null; the controller passes the topic name.
      Intrinsics.checkParameterIsNotNull(title, "title");
      ((TopicRelatedNoteView)this.getView()).setViewTitle(title);
   }

   @Override
   public void willUnload() {
      super.willUnload();
      ImpressionHelper<String> helper = this.impressionHelper;
      if (helper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
      }

      helper.stop();
   }

   public TopicRelatedNotePresenter(TopicRelatedNoteView view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
      // The subject is created in the constructor, but the controller subscribes only after
      // setupRecyclerView has started the helper. A position emitted in between is still replayed
      // to it.
      BehaviorSubject<Integer> subject = BehaviorSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create<Int>()");
      this.clickSubject = subject;
   }
}
