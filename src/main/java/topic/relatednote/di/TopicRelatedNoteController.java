/*
 * Drives a horizontal list of notes related to a topic. Dagger fills its fields before attach;
 * onAttach then sets the header title, loads the injected note list into the adapter, registers
 * the note binder and has the presenter build the list. Two subscriptions follow: clicks from the
 * binder are logged as click events and open the note, and positions from the presenter's subject
 * are logged as impressions. Every field read goes through a null check that throws
 * UninitializedPropertyAccessException, so injection must happen before onAttach.
 */
package topic.relatednote.di;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.pages.NoteDetailV2Page;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedV2Page;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.error.ErrorLogger;
import app.page.session.PageSessionHelper;
import app.framework.BaseController;
import app.tracking.page.PageEventLogger;
import app.topic.model.TopicTitle;
import app.topic.model.TopicPlugin.NoteItem;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import topic.relatednote.adapter.RelatedNoteAdapter;
import tracker.model.ActionType;

public final class TopicRelatedNoteController extends BaseController<TopicRelatedNotePresenter, TopicRelatedNoteController, TopicRelatedNoteLinker> {
   public MultiTypeAdapter adapter;
   public TopicTitle topicInfo;
   public TopicRepo repo;
   public TopicActivity activity;
   public List<NoteItem> noteList;
   /**
    * The binder is created with the controller and is the source of click events. It must be the
    * same object that is registered with the adapter and subscribed to below.
    */
   public final RelatedNoteAdapter noteItemBinder = new RelatedNoteAdapter();
   /**
    * Holds the topic name from the component's dependency object, passed as the page id to every
    * tracking call.
    */
   public String pageId;

   public final TopicActivity getActivity() {
      TopicActivity activity = this.activity;
      if (activity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activity");
      }

      return activity;
   }

   public final void trackImpression(int position) {
      MultiTypeAdapter adapter = this.adapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      // getOrNull returns null for a position past the end, so a stale position, such as 4 on a
      // two-item list, logs nothing. Only NoteItem rows produce an impression event.
      Object item = CollectionsKt.getOrNull(adapter.getItems(), position);
      if (item != null && item instanceof NoteItem) {
         PageEventLogger logger = PageEventLogger.INSTANCE;
         TopicActivity activity = this.activity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
         }

         String pageId = this.pageId;
         if (pageId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageId");
         }

         logger.trackTopicNote(activity, pageId, (NoteItem)item, ActionType.impression);
      }
   }

   @Override
   public void onAttach(Bundle savedInstanceState) {
      super.onAttach(savedInstanceState);
      this.setupViews();
   }

   public final void setupViews() {
      TopicRelatedNotePresenter presenter = (TopicRelatedNotePresenter)this.getPresenter();
      TopicTitle topicInfo = this.topicInfo;
      if (topicInfo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("displayTitle");
      }

      presenter.setTitle(topicInfo.getName());
      MultiTypeAdapter adapter = this.adapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      List<NoteItem> noteList = this.noteList;
      if (noteList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("noteList");
      }

      // The injected list is handed to the adapter as is. The NoteItem binder is registered before
      // setupRecyclerView attaches the adapter, so it is in place when rows are first bound.
      adapter.setItems(noteList);
      if (this.adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      this.adapter.register(NoteItem.class, this.noteItemBinder);
      TopicRelatedNotePresenter recyclerPresenter = (TopicRelatedNotePresenter)this.getPresenter();
      if (this.activity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activity");
      }

      if (this.adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      recyclerPresenter.setupRecyclerView(this.activity, this.adapter);

      // A click on a note is tracked and then opens the note page.
      final class NoteClickHandler extends Lambda implements Function1 {
         public NoteClickHandler() {
            super(1);
         }

         /**
          * The click is logged before the page opens, using the activity and page id read through
          * their checked getters.
          */
         public final void onNoteClick(RelatedNoteAdapter.NoteClickInfoWithPos event) {
            PageEventLogger.INSTANCE.trackTopicNote(TopicRelatedNoteController.this.getActivity(), TopicRelatedNoteController.this.getPageId(), event.getTopicNoteInfo(), ActionType.click);
            TopicRelatedNoteController.onNoteClicked(TopicRelatedNoteController.this, event.getTopicNoteInfo());
         }

         @Override
         public Object invoke(Object event) {
            this.onNoteClick((RelatedNoteAdapter.NoteClickInfoWithPos)event);
            return Unit.INSTANCE;
         }
      }

      // The subscription is scoped to this controller, and errors in the stream go to ErrorLogger
      // through LogErrorFunction.
      ViewClicks.subscribeWithScope(this.noteItemBinder.getClickSubject(), this, new NoteClickHandler(), new LogErrorFunction(ErrorLogger.INSTANCE));

      // Positions reported by the presenter's impression helper are tracked as impressions.
      final class ImpressionHandler extends Lambda implements Function1 {
         public ImpressionHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object position) {
            this.invoke((Integer)position);
            return Unit.INSTANCE;
         }

         /**
          * A null position fails the expression check and throws before any tracking.
          */
         public final void invoke(Integer pos) {
            TopicRelatedNoteController controller = TopicRelatedNoteController.this;
            Intrinsics.checkExpressionValueIsNotNull(pos, "pos");
            TopicRelatedNoteController.onItemImpression(controller, pos.intValue());
         }
      }

      // The presenter's click subject carries positions reported by its impression listener, so
      // each one reaches trackImpression.
      ViewClicks.subscribeWithScope(((TopicRelatedNotePresenter)this.getPresenter()).getClickSubject(), this, new ImpressionHandler(), new ImpressionLogErrorFunction(ErrorLogger.INSTANCE));
   }

   public static final void onItemImpression(TopicRelatedNoteController controller, int index) {
      controller.trackImpression(index);
   }

   public final void openNotePage(NoteItem note) {
      String source = PageSessionHelper.getSessionId();
      Page page;
      // areEqual is null-safe, so a note whose type is null or anything but "video" opens the
      // detail page. Only "video" opens the video feed page; both are keyed by the note id and the
      // current session id.
      if (Intrinsics.areEqual(note.getType(), "video")) {
         page = new VideoFeedV2Page(note.getId(), source, "", "", 0L, "", null, -1f, -1L, -1, "", "");
      } else {
         page = new NoteDetailV2Page(note.getId(), source, null, null, "multiple");
      }

      // The route is built from the page's URL plus its fields as a bundle, and is opened from the
      // injected activity.
      RouterBuilder builder = Routers.build(page.getUrl(), PageExtensionsKt.toBundle(page));
      TopicActivity activity = this.activity;
      if (activity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activity");
      }

      builder.open(activity);
   }

   public static final void onNoteClicked(TopicRelatedNoteController controller, NoteItem note) {
      controller.openNotePage(note);
   }

   public final String getPageId() {
      String pageId = this.pageId;
      if (pageId == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pageId");
      }

      return pageId;
   }
}
