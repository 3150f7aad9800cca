/*
 * Wires the trend feed's child card components into its list adapter. The constructor asks one
 * builder per card kind for an item binder, handing each a callback that attaches the child router
 * it creates to this linker, then passes the controller's repository to the component. onAttach
 * later registers those binders on the controller's adapter, one per entity class, except UserCard
 * and TagCard, which each get two binders and a view-type function choosing between them. The
 * eight private reference classes differ only in name and all forward to delegateAttachChild.
 */
package app.matrix.topic.di;

import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;
import com.lorvodex.matrix.v2.trend.TrendView;
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;
import com.lorvodex.matrix.v2.trend.entities.TagCard;
import com.lorvodex.matrix.v2.trend.entities.TrendBanners;
import com.lorvodex.matrix.v2.trend.entities.UserCard;
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;
import com.lorvodex.redview.multiadapter.biz.binder.RvItemViewHolder;

import app.framework.BaseLinker;
import app.framework.ViewRouter;
import trend.banner.builder.TrendBannerBuilder;
import trend.banner.builder.TrendBannerLinker;
import trend.livecard.LiveTagBuilder;
import trend.livecard.TrendLiveCardRouter;
import trend.loadmore.LoadMoreBuilder;
import trend.loadmore.LoadMoreRouter;
import app.trend.tagvideo.card.TagListBuilder;
import app.trend.tagvideo.card.TagVideoCardRouter;
import app.trend.tagvideo.videocard.TagVideoLinker;
import app.trend.usercard.note.NoteCardBuilder;
import app.trend.usercard.note.NoteCardRouter;
import app.trend.card.di.CardViewFactory;
import app.trend.card.di.UserNoteCardRouter;
import app.trend.hottopic.HotWordBuilder;
import app.trend.hottopic.HotWordRouter;
import lorvodex.lifecycle.ComponentItemBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TrendLinker extends BaseLinker<TrendView, QuabeToTrendController, TrendLinker, TrendBuilder.TrendComponent> {

    /**
     * Each binder is created once in the constructor and only registered with the adapter in
     * onAttach; the second type argument names the router or linker type held by its view holders.
     */
    public final ComponentItemBinder<TrendBanners, RvItemViewHolder<TrendBanners, TrendBannerLinker>> bannersBinder;
    public final ComponentItemBinder<HotWordCard, RvItemViewHolder<HotWordCard, HotWordRouter>> hotWordBinder;
    /**
     * userCardImageBinder and userCardVideoBinder both bind UserCard; UserCardViewType decides per
     * item which one renders a given card.
     */
    public final ComponentItemBinder<UserCard, RvItemViewHolder<UserCard, NoteCardRouter>> userCardImageBinder;
    public final ComponentItemBinder<UserCard, RvItemViewHolder<UserCard, UserNoteCardRouter>> userCardVideoBinder;
    /**
     * tagCardBinder and tagCardLiveBinder both bind TagCard; TagCardViewType decides per item
     * which one is used.
     */
    public final ComponentItemBinder<TagCard, RvItemViewHolder<TagCard, TagVideoLinker>> tagCardBinder;
    public final ComponentItemBinder<TagCard, RvItemViewHolder<TagCard, TagVideoCardRouter>> tagCardLiveBinder;
    public final ComponentItemBinder<MatrixLoadMoreItemBean, RvItemViewHolder<MatrixLoadMoreItemBean, LoadMoreRouter>> loadMoreBinder;
    public final ComponentItemBinder<LiveTagCard, RvItemViewHolder<LiveTagCard, TrendLiveCardRouter>> liveTagBinder;

    public TrendLinker(TrendView view, QuabeToTrendController controller, TrendBuilder.TrendComponent component) {
        super(view, controller, component);
        // Each builder gets the shared component plus a fresh callback holding this linker, which
        // is passed while the constructor is still running.
        bannersBinder = new TrendBannerBuilder(component).build(new AttachBanners(this));
        hotWordBinder = new HotWordBuilder(component).build(new AttachHotWord(this));
        userCardImageBinder = new NoteCardBuilder(component).build(new AttachUserCardImage(this));
        userCardVideoBinder = new CardViewFactory(component).build(new AttachUserCardVideo(this));
        tagCardBinder = new TagBuilder(component).build(new AttachTagCard(this));
        tagCardLiveBinder = new TagListBuilder(component).build(new AttachTagCardLive(this));
        loadMoreBinder = new LoadMoreBuilder(component).build(new AttachLoadMore(this));
        liveTagBinder = new LiveTagBuilder(component).build(new AttachLiveTag(this));
        // Called last, after every binder field has been assigned.
        component.handleEvent(controller.getRepository());
    }

    @Override
    public void onAttach() {
        // The superclass attach runs first, before any binder is registered on the adapter.
        super.onAttach();

        // Registration goes through the controller's adapter, so the controller must supply it by
        // the time this linker attaches; the binder instances built in the constructor are reused,
        // not rebuilt.
        getController().getAdapter().register(TrendBanners.class, bannersBinder);
        getController().getAdapter().register(HotWordCard.class, hotWordBinder);
        // UserCardViewType returns 0 for noteShowType 0 and 1 otherwise; by position in to(...), 0
        // matches userCardVideoBinder and 1 matches userCardImageBinder, so a card with
        // noteShowType 0 uses the video binder.
        getController().getAdapter().registerMany(UserCard.class).to(
                userCardVideoBinder,
                userCardImageBinder
        ).withLinker(UserCardViewType.instance);
        // Same scheme for TagCard: noteShowType 0 gives index 0 (tagCardBinder), any other value
        // gives index 1 (tagCardLiveBinder).
        getController().getAdapter().registerMany(TagCard.class).to(
                tagCardBinder,
                tagCardLiveBinder
        ).withLinker(TagCardViewType.instance);
        getController().getAdapter().register(MatrixLoadMoreItemBean.class, loadMoreBinder);
        getController().getAdapter().register(LiveTagCard.class, liveTagBinder);
    }

    /**
     * Function-reference object standing for attachChild bound to a TrendLinker; super(1, linker)
     * records arity one and stores the linker as receiver, which invoke reads back.
     */
    private class AttachBanners extends FunctionReference implements Function1 {
        public AttachBanners(TrendLinker linker) {
            super(1, linker);
        }

        @Override
        public Object invoke(Object p1) {
            // The argument is cast to ViewRouter, so any other type throws ClassCastException;
            // Unit.INSTANCE is returned because Function1 must return an object.
            TrendLinker.delegateAttachChild(((TrendLinker) this.receiver), (ViewRouter) p1);
            return Unit.INSTANCE;
        }

        /**
         * getOwner, getName and getSignature only supply Kotlin reflection metadata describing the
         * referenced function; they do not affect invoke.
         */
        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendLinker.class);
        }

        @Override
        public String getName() {
            return "attachChild";
        }

        @Override
        public String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }
    }

    /**
     * Callback handed to HotWordBuilder; behaves exactly like AttachBanners.
     */
    private class AttachHotWord extends FunctionReference implements Function1 {
        public AttachHotWord(TrendLinker linker) {
            super(1, linker);
        }

        @Override
        public Object invoke(Object p1) {
            TrendLinker.delegateAttachChild(((TrendLinker) this.receiver), (ViewRouter) p1);
            return Unit.INSTANCE;
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendLinker.class);
        }

        @Override
        public String getName() {
            return "attachChild";
        }

        @Override
        public String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }
    }

    /**
     * Callback handed to NoteCardBuilder for the image-style UserCard binder; same forwarding as
     * AttachBanners.
     */
    private class AttachUserCardImage extends FunctionReference implements Function1 {
        public AttachUserCardImage(TrendLinker linker) {
            super(1, linker);
        }

        @Override
        public Object invoke(Object p1) {
            TrendLinker.delegateAttachChild(((TrendLinker) this.receiver), (ViewRouter) p1);
            return Unit.INSTANCE;
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendLinker.class);
        }

        @Override
        public String getName() {
            return "attachChild";
        }

        @Override
        public String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }
    }

    /**
     * Callback handed to CardViewFactory for the video-style UserCard binder; same forwarding as
     * AttachBanners.
     */
    private class AttachUserCardVideo extends FunctionReference implements Function1 {
        public AttachUserCardVideo(TrendLinker linker) {
            super(1, linker);
        }

        @Override
        public Object invoke(Object p1) {
            TrendLinker.delegateAttachChild(((TrendLinker) this.receiver), (ViewRouter) p1);
            return Unit.INSTANCE;
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendLinker.class);
        }

        @Override
        public String getName() {
            return "attachChild";
        }

        @Override
        public String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }
    }

    /**
     * Callback handed to TagBuilder for the first TagCard binder; same forwarding as
     * AttachBanners.
     */
    private class AttachTagCard extends FunctionReference implements Function1 {
        public AttachTagCard(TrendLinker linker) {
            super(1, linker);
        }

        @Override
        public Object invoke(Object p1) {
            TrendLinker.delegateAttachChild(((TrendLinker) this.receiver), (ViewRouter) p1);
            return Unit.INSTANCE;
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendLinker.class);
        }

        @Override
        public String getName() {
            return "attachChild";
        }

        @Override
        public String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }
    }

    /**
     * Callback handed to TagListBuilder for the second TagCard binder; same forwarding as
     * AttachBanners.
     */
    private class AttachTagCardLive extends FunctionReference implements Function1 {
        public AttachTagCardLive(TrendLinker linker) {
            super(1, linker);
        }

        @Override
        public Object invoke(Object p1) {
            TrendLinker.delegateAttachChild(((TrendLinker) this.receiver), (ViewRouter) p1);
            return Unit.INSTANCE;
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendLinker.class);
        }

        @Override
        public String getName() {
            return "attachChild";
        }

        @Override
        public String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }
    }

    /**
     * Callback handed to LoadMoreBuilder; same forwarding as AttachBanners.
     */
    private class AttachLoadMore extends FunctionReference implements Function1 {
        public AttachLoadMore(TrendLinker linker) {
            super(1, linker);
        }

        @Override
        public Object invoke(Object p1) {
            TrendLinker.delegateAttachChild(((TrendLinker) this.receiver), (ViewRouter) p1);
            return Unit.INSTANCE;
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendLinker.class);
        }

        @Override
        public String getName() {
            return "attachChild";
        }

        @Override
        public String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }
    }

    /**
     * Callback handed to LiveTagBuilder; same forwarding as AttachBanners.
     */
    private class AttachLiveTag extends FunctionReference implements Function1 {
        public AttachLiveTag(TrendLinker linker) {
            super(1, linker);
        }

        @Override
        public Object invoke(Object p1) {
            TrendLinker.delegateAttachChild(((TrendLinker) this.receiver), (ViewRouter) p1);
            return Unit.INSTANCE;
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TrendLinker.class);
        }

        @Override
        public String getName() {
            return "attachChild";
        }

        @Override
        public String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }
    }

    /**
     * Static bridge that lets each reference class call the inherited attachChild on its stored
     * receiver; here receiver and enclosing instance are the same linker, since every reference
     * object is built with this.
     */
    public static final void delegateAttachChild(TrendLinker receiver, ViewRouter child) {
        receiver.attachChild(child);
    }
}
