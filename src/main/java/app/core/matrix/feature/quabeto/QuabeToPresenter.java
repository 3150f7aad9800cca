/*
 * Wraps a QuabeToView and drives its widgets: the title bar's left-icon clicks and title, the
 * pull-to-refresh spinner and its callback, the feed RecyclerView with a pre-warmed view pool, and
 * a one-shot Lottie like animation. Each method looks its widget up by id on every call instead of
 * holding a reference. didLoad configures the like animation, so showLikeAnimation depends on
 * didLoad having run first. bindAdapter needs an adapter that already has at least two registered
 * types, because the prefetch step builds holders for the last two type indices.
 */
package app.core.matrix.feature.quabeto;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.notedetail.r10.utils.R10RVUtils;
import com.lorvodex.matrix.v2.quabeto.QuabeToView;
import com.lorvodex.redview.acitonbar.ActionBarCommon;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;
import app.core.matrix.common.anim.AnimatorEndAdapter;
import app.theme.ColorUtils;
import app.utils.async.SchedulerProvider;
import app.utils.view.ViewUtils2;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Presenter for the trend feed screen. Every view is looked up by id through findCachedViewById,
 * so each id must exist in the QuabeToView layout as the type it is cast to.
 */
public final class QuabeToPresenter extends BasePresenter2<QuabeToView> {
    /**
     * 标题栏左侧图标的点击
     */
    public final Observable<Unit> leftIconClicks() {
        return ((ActionBarCommon) getView().findCachedViewById(R.id.trendTagBar)).getLeftIconClicks();
    }

    /**
     * A user's pull sets the spinner on by itself and it keeps spinning, so callers use
     * hideRefreshing once the refresh work ends and showRefreshing to start it from code.
     */
    public final void showRefreshing() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getView().findCachedViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(true);
    }

    public final void hideRefreshing() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getView().findCachedViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 下拉刷新时监听下拉刷新动作，执行用户设定的下拉刷新动作
     */
    public final void bindRefreshAction(Function0<Unit> refreshAction) {
        ((SwipeRefreshLayout) getView().findCachedViewById(R.id.swipeRefreshLayout)).setColorSchemeResources(com.lorvodex.xhstheme.R.color.xhsTheme_colorRed);
        ((SwipeRefreshLayout) getView().findCachedViewById(R.id.swipeRefreshLayout)).setProgressBackgroundColorSchemeColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));
        ((SwipeRefreshLayout) getView().findCachedViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(new RefreshListener(refreshAction));
    }


    public final void bindAdapter(MultiTypeAdapter multiTypeAdapter) {
        RecyclerView recyclerView = (RecyclerView) getView().findCachedViewById(R.id.quabeToRecyclerView);
        recyclerView.setItemAnimator(null); // 去除 RecycleView 的动画
        recyclerView.setAdapter(multiTypeAdapter);
        R10RVUtils.setup(recyclerView, 1);

        // 设置 recyclerView 的 ViewPool，并预先创建 ViewHolder 放入其中
        RecyclerView recyclerView1 = (RecyclerView) getView().findCachedViewById(R.id.quabeToRecyclerView);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // The runnable is handed to SchedulerProvider.execute, and the pool is attached on the
        // next line. Holders the runnable creates land in this same pool object whenever it runs.
        SchedulerProvider.execute(new PrefetchRunnable(recycledViewPool, this, multiTypeAdapter));
        recyclerView1.setRecycledViewPool(recycledViewPool);
    }

    /**
     * Adapts a Kotlin Function0 to SwipeRefreshLayout's listener. The callback's result is
     * ignored, and it runs once for each pull gesture.
     */
    private final static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {


        private final Function0 refreshAction;

        RefreshListener(Function0 refreshAction) {
            this.refreshAction = refreshAction;
        }

        public void onRefresh() {
            this.refreshAction.invoke();
        }
    }

    /**
     * A repeat count of 0 plays the animation once per playAnimation call. Each call to this
     * method adds another end listener, so calling it more than once would stack listeners on the
     * same view.
     */
    public final void initLikeAnimation() {
        LottieAnimationView animationView = (LottieAnimationView) getView().findCachedViewById(R.id.noteLikeAnimationView);
        animationView.setImageAssetsFolder("anim/view");
        animationView.setAnimation("anim/view/double_click_like.json");
        animationView.setRepeatCount(0);
        animationView.setScale(1.5F);
        animationView.addAnimatorListener(new LikeAnimationListener(animationView));
    }

    /**
     * The view is shown before playing because LikeAnimationListener hides it at the end of each
     * run.
     */
    public final void showLikeAnimation() {
        LottieAnimationView animationView = (LottieAnimationView) getView().findCachedViewById(R.id.noteLikeAnimationView);
        ViewUtils2.show(animationView);
        animationView.playAnimation();
    }

    @Override
    public void didLoad() {
        super.didLoad();
        this.initLikeAnimation();
    }

    private static final class PrefetchRunnable implements Runnable {

        private final RecyclerView.RecycledViewPool pool;
        private final MultiTypeAdapter adapter;
        private final QuabeToPresenter presenter;

        @Override
        public final void run() {
            // Five passes each create one holder for the last registered type and one for the
            // second-to-last, so ten in all. For example, with 4 types, types 3 and 2 get five
            // holders each. Five matches RecycledViewPool's default cap per view type, and holders
            // beyond that cap would be dropped.
            for (int i = 0; i < 5; ++i) {
                this.pool.putRecycledView(this.adapter.createViewHolder((RecyclerView)((QuabeToView)QuabeToPresenter.getFeedView(this.presenter)).findCachedViewById(com.lorvodex.matrix.R.id.quabeToRecyclerView), this.adapter.getTypes().getSize() - 1));
                this.pool.putRecycledView(this.adapter.createViewHolder((RecyclerView)((QuabeToView)QuabeToPresenter.getFeedView(this.presenter)).findCachedViewById(com.lorvodex.matrix.R.id.quabeToRecyclerView), this.adapter.getTypes().getSize() - 2));
            }
        }

        PrefetchRunnable(RecyclerView.RecycledViewPool pool, QuabeToPresenter presenter, MultiTypeAdapter adapter) {
            this.pool = pool;
            this.presenter = presenter;
            this.adapter = adapter;
        }
    }

    /**
     * Keeps the animation view hidden between likes by hiding it as soon as a run ends.
     */
    private static final class LikeAnimationListener extends AnimatorEndAdapter {


        public void onAnimationEnd(Animator animator) {
            ViewUtils2.hide(this.animationView);
        }

        LikeAnimationListener(LottieAnimationView animationView) {
            this.animationView = animationView;
        }

        private final LottieAnimationView animationView;
    }

    public QuabeToPresenter(QuabeToView view) {
        super(view);

    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) getView().findCachedViewById(R.id.quabeToRecyclerView);
    }

    /**
     * A static accessor so the nested static PrefetchRunnable can reach the view through its
     * presenter reference.
     */
    public static final QuabeToView getFeedView(QuabeToPresenter presenter) {
        return presenter.getView();
    }



    public final void setTagBarTitle(String title) {
        ActionBarCommon trendTagBar = (ActionBarCommon) getView().findCachedViewById(R.id.trendTagBar);
        trendTagBar.setTitleText(title);

    }
}
