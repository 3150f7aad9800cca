/*
 * Drives the NewLordaRelView's recycler and action bar. bindAdapter sets up the list,
 * loadPhoneFriends gets a paging Observable for the recycler from PagingUtils.loadMore,
 * updateActionBar switches between a back icon and a continue text, and getLeftIconClicks passes
 * on the view's left-icon clicks.
 */
package app.lordarel.di;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.phonefriendv2.NewLordaRelView;
import com.lorvodex.redview.acitonbar.ActionBarCommon;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;
import app.image.fresco.PagingUtils;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LordaRelPresenter extends BasePresenter2<NewLordaRelView> {
    public LordaRelPresenter(NewLordaRelView newLordaRelView) {
        super(newLordaRelView);
        Intrinsics.checkParameterIsNotNull(newLordaRelView, "view");
    }

    /**
     * Bit 0 of the mask marks an omitted count: mask 1 with i=0 loads with 4, while mask 0 with
     * i=10 keeps 10; other mask bits are ignored.
     */
    public static Observable loadPhoneFriends$default(LordaRelPresenter lordaRelPresenter, int i, Function0 function0, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 4;
        }
        return lordaRelPresenter.loadPhoneFriends(i, function0);
    }

    /** The form a Kotlin caller that leaves out the count calls: 4, as in loadPhoneFriends$default. */
    public final Observable<Unit> loadPhoneFriends(Function0<Boolean> function0) {
        return loadPhoneFriends(4, function0);
    }

    /**
     * Both arguments go to PagingUtils.loadMore unchanged; a null loadFinish throws before the
     * view is touched.
     */
    public final Observable<Unit> loadPhoneFriends(int i, Function0<Boolean> function0) {
        Intrinsics.checkParameterIsNotNull(function0, "loadFinish");
        // The recycler is fetched from the view on each call rather than kept in a field.
        RecyclerView lordaRelRecyclerView = ((NewLordaRelView) getView()).getLordaRelRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(lordaRelRecyclerView, "view.getLordaRelRecyclerView()");
        return PagingUtils.loadMore(lordaRelRecyclerView, i, function0);
    }

    public final void bindAdapter(MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "adapter");
        RecyclerView lordaRelRecyclerView = ((NewLordaRelView) getView()).getLordaRelRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(lordaRelRecyclerView, "this");
        lordaRelRecyclerView.setAdapter(multiTypeAdapter);
        // A LinearLayoutManager built from just a context lays items out vertically.
        lordaRelRecyclerView.setLayoutManager(new LinearLayoutManager(lordaRelRecyclerView.getContext()));
        ((NewLordaRelView) getView()).focusActionBar();
    }

    /**
     * true sets only the back icon and returns; false sets only the continue text from resources,
     * so a true call followed by a false call leaves both on the bar.
     */
    public final void updateActionBar(boolean z) {
        if (z) {
            ((ActionBarCommon) ((NewLordaRelView) getView()).findCachedViewById(R.id.phone_friend_actionBar_v2)).setLeftIcon(com.lorvodex.xhstheme.R.drawable.back_left_b);
            return;
        }
        ActionBarCommon actionBarCommon = (ActionBarCommon) ((NewLordaRelView) getView()).findCachedViewById(R.id.phone_friend_actionBar_v2);
        String string = ((NewLordaRelView) getView()).getResources().getString(R.string.matrix_profile_continueText);
        Intrinsics.checkExpressionValueIsNotNull(string, "view.resources.getString…rix_profile_continueText)");
        actionBarCommon.setRightText(string);
    }

    public final Observable<Unit> getLeftIconClicks() {
        return ((NewLordaRelView) getView()).leftIconClicks();
    }
}
