/*
 * Renders the like area of an explore note card and turns taps on it into LikeClickInfo events. A
 * full bind hides the like area for live notes; for other notes it sets the icon's selected state,
 * the formatted count and a click subscription. Payload binds refresh only the count and the
 * subscription, and LIKE also plays the like animation. Clicks go into likeClickSubject, which
 * callers read through getLikeClickSubject, and every bind of this delegate shares one lazily
 * built LottieAnimConfig.
 */
package explore.note.cards;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.entities.NoteItemBean;
import app.ui.util.CountFormatter;
import com.lorvodex.redview.R;
import lib.core.design.util.TextViewUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.ui.animation.lottie.LottieAnimConfig;
import app.ui.animation.lottie.LottieManager;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ExploreLikeNoteDelegate extends ItemComponent {

    /**
     * Every bound holder feeds its clicks into this one subject, and each full or payload bind
     * adds another subscription to it.
     */
    public final PublishSubject<LikeClickInfo> likeClickSubject = PublishSubject.create();

    @Override
    public int getParentId() {
        return R.id.ll_user_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_user_like_v2;
    }

    @Override
    public void bind(ContainerViewHolder holder, Object item) {
        // The item must be a NoteItemBean; any other type fails here with a ClassCastException.
        bindViewHolder(holder, (NoteItemBean) item);
    }

    public void bindViewHolder(ContainerViewHolder holder, NoteItemBean item) {
        super.bind(holder, item);
        // The literal is the receiver of equals, so a null modelType is not treated as live and
        // takes the else branch.
        if ("live".equals(item.modelType)) {
            ViewUtils2.hide((RelativeLayout) holder.getView(R.id.layout_like_num));
        } else {
            bindLikeIcon(holder, item);
            bindLikeCount(holder, item);
            subscribeLikeClicks(holder, item);
        }
    }

    //绑定喜欢图标
    public final void bindLikeIcon(ContainerViewHolder holder, NoteItemBean item) {
        ((LottieAnimationView) holder.getView(R.id.iv_like_num)).setSelected(item.isInlikes());
        LottieManager.getInstance().play((LottieAnimationView) holder.getView(R.id.iv_like_num), getExploreLikeAnimRes());
    }

    /**
     * Animation resources are built once per delegate, on first access. The theme is read only at
     * that point, so later theme changes do not reach this delegate.
     */
    public final Lazy animResLazy = LazyKt.lazy(LikeAnimResFactory.INSTANCE);

    public final LottieAnimConfig getExploreLikeAnimRes() {
        Lazy lazy = this.animResLazy;
        KProperty property = delegatedProperties[0];

        // The KProperty is fetched but not used. The value comes only from the Lazy, whose first
        // call runs LikeAnimResFactory.invoke; later calls return that same config.
        return (LottieAnimConfig) lazy.getValue();
    }

    public enum LikePayload {
        LIKE,
        UPDATE_LICK_COUNT;
    }

    @Override
    public void bindPayloads(ContainerViewHolder holder, Object item, List payloads) {
        bindLikePayloads(holder, (NoteItemBean) item, payloads);
    }

    public void bindLikePayloads(ContainerViewHolder holder, NoteItemBean item, List<? extends Object> payloads) {
        // Only the first payload is read, so an empty list throws IndexOutOfBoundsException. A
        // payload that is neither enum constant changes nothing.
        Object payload = payloads.get(0);
        if (payload == LikePayload.LIKE) {
            bindLikeCount(holder, item);
            subscribeLikeClicks(holder, item);
            // Only LIKE plays the animation; UPDATE_LICK_COUNT refreshes the text and click stream
            // silently.
            playLikeAnim(holder);
        } else if (payload == LikePayload.UPDATE_LICK_COUNT) {
            bindLikeCount(holder, item);
            subscribeLikeClicks(holder, item);
        }

    }

    //为点赞区域添加监听事件
    public final void subscribeLikeClicks(final ContainerViewHolder holder, final NoteItemBean item) {
        // Each click is mapped when it happens, so the position in the emitted info is the
        // holder's position at tap time, not at bind time.
        ViewClicks.clicks((RelativeLayout) holder.getView(R.id.layout_like_num), 0L, 1, null)
                .map(new LikeClickInfoMapper(holder, item))
                .subscribe(likeClickSubject);
    }

    //点赞数量显示
    public final void bindLikeCount(ContainerViewHolder holder, NoteItemBean item) {
        String result = "赞";

        // A count of zero or less keeps the fallback label; for example, likes = 0 shows "赞", and
        // any positive count is formatted by CountFormatter.
        if (item.likes > 0) {
            result = CountFormatter.formatCount(item.likes, null, 1, null);
        }
        ((TextView) holder.getView(R.id.tv_like_num)).setText(result);
        // The style is applied after the text is set, on every bind, so the style is reapplied
        // even when the text is the fallback label.
        TextViewUtils.applyStyle((TextView) holder.getView(R.id.tv_like_num));
    }

    public final void playLikeAnim(ContainerViewHolder holder) {
        LottieAnimConfig cur = getExploreLikeAnimRes();
        LottieManager.getInstance().playAnim(((LottieAnimationView) holder.getView(R.id.iv_like_num)).getContext(), (LottieAnimationView) holder.getView(R.id.iv_like_num), cur);
    }

    /**
     * Value object for one like click: two instances are equal when their positions match and
     * their beans are equal under a null-safe comparison.
     */
    public static final class LikeClickInfo {
        public final int position;
        public final NoteItemBean noteItemBean;

        public int getPosition() {
            return position;
        }

        public NoteItemBean getNoteItemBean() {
            return noteItemBean;
        }

        public LikeClickInfo(int position, NoteItemBean noteItemBean) {
            this.position = position;
            this.noteItemBean = noteItemBean;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LikeClickInfo) {
                    LikeClickInfo info = (LikeClickInfo) other;
                    if (position == info.position && Intrinsics.areEqual(noteItemBean, info.noteItemBean)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int beanHash = noteItemBean != null ? noteItemBean.hashCode() : 0;
            // For example, position 2 with a null bean hashes to 2 * 31 + 0 = 62.
            return position * 31 + beanHash;
        }

        @Override
        public String toString() {
            return "LikeClickInfo(position=" + position + ", noteItemBean=" + noteItemBean + ")";
        }
    }

    /**
     * Holds one property reference, for exploreLikeAnimRes, built once when the class loads.
     */
    public static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExploreLikeNoteDelegate.class), "exploreLikeAnimRes", "getExploreLikeAnimRes()Lcom/lorvodex/widgets/anim/LottieAnimConfig;");
        Reflection.property1(property);
        delegatedProperties = new KProperty[]{property};
    }

    /**
     * Exposes the subject only as an Observable, so callers can subscribe but the declared return
     * type offers no onNext.
     */
    public final Observable<LikeClickInfo> getLikeClickSubject() {
        return this.likeClickSubject;
    }
}
