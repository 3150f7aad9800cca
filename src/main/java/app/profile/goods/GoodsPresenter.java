/*
 * Presenter that owns the goods list and pushes changes to a MultiTypeAdapter through GoodsView.
 * Items can be added or replaced before an adapter is set; setAdapter later hands the accumulated
 * list over. Every change is deferred with the view's post, and the list change and the adapter
 * notification run together in that callback.
 */
package app.profile.goods;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.viewpager2.RecyclerViewInViewPager2;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.goods.GoodsView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import matrix.entities.GoodsData;
import matrix.userfilter.model.EmptyNoteItem;

import org.jetbrains.annotations.NotNull;

public final class GoodsPresenter extends BasePresenter2<GoodsView> {
   /**
    * Backing list for the RecyclerView. It holds GoodsData entries, or a single EmptyNoteItem when
    * a replace delivers no goods.
    */
   public ArrayList<Object> items;
   public MultiTypeAdapter adapter;

   /**
    * Gives the adapter the current items and then sets up the view's RecyclerView with it; this
    * must be called before notifications can reach the adapter.
    */
   public final void setAdapter( @NotNull MultiTypeAdapter adapter) {
      Intrinsics.checkParameterIsNotNull(adapter, "adapter");
      this.adapter = adapter;
      if (this.adapter != null) {
         MultiTypeAdapter current = this.adapter;
         if (current != null) {
            current.setItems((List)this.items);
         }
      }

      ((GoodsView)this.getView()).setUpRecyclerView(adapter);
   }

   @NotNull
   public final RecyclerView getRecyclerView() {
      // Looks up the cached view by id; the not-null check throws at once if the layout lacks
      // userGoodsRecyclerView.
      RecyclerViewInViewPager2 recyclerView = (RecyclerViewInViewPager2)((GoodsView)this.getView())._$_findCachedViewById(R.id.userGoodsRecyclerView);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.userGoodsRecyclerView");
      return (RecyclerView)recyclerView;
   }

   @NotNull
   public final PublishSubject<GoodsPresenter.LoadEvent> getRecycleSubject() {
      // Taken from the view on each call rather than cached; its only event value is LOAD_MORE.
      return ((GoodsView)this.getView()).getRecycleViewSubject();
   }

   /**
    * Appends a page of goods and signals only the inserted range to the adapter.
    */
   public final void addItems(@NotNull final List<GoodsData> newData) {
      Intrinsics.checkParameterIsNotNull(newData, "newData");
      ((GoodsView)this.getView()).post((Runnable)(new Runnable() {
         @Override
         public final void run() {
            // The old size is captured before addAll, so the range starts at the old end; for
            // example, 10 existing items plus 4 new ones gives notifyItemRangeInserted(10, 4).
            int originCount = items.size();
            items.addAll(newData);
            // If no adapter is set yet, the list still grows and no notification is sent.
            if (adapter != null) {
               MultiTypeAdapter current = adapter;
               if (current != null) {
                  current.notifyItemRangeInserted(originCount, newData.size());
               }
            }

         }
      }));
   }

   /**
    * Replaces the entire list and redraws it with notifyDataSetChanged.
    */
   public final void replaceItems( @NotNull final List<GoodsData> data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      ((GoodsView)this.getView()).post((Runnable)(new Runnable() {
         @Override
         public final void run() {
            items.clear();
            // An empty result is shown as one placeholder row with the empty-goods text and icon,
            // not as an empty list.
            if (data.isEmpty()) {
               ArrayList list = items;
               EmptyNoteItem emptyItem = new EmptyNoteItem();
               emptyItem.setEmptyStrId(R.string.matrix_profile_user_goods_empty_text);
               emptyItem.setIcon(com.lorvodex.xhstheme.R.drawable.xhs_theme_user_goods_empty_img);
               list.add(emptyItem);
            } else {
               items.addAll(data);
            }

            if (adapter != null) {
               MultiTypeAdapter current = adapter;
               if (current != null) {
                  current.notifyDataSetChanged();
               }
            }

         }
      }));
   }

   public GoodsPresenter( @NotNull GoodsView view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.items = new ArrayList();
   }

   /**
    * Events sent on the view's recycle subject; LOAD_MORE is the only value.
    */
   public static enum LoadEvent {

      LOAD_MORE;
   }
}
