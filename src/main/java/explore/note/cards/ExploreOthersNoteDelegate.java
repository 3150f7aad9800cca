/*
 * Binds the lower section of an explore note card: long presses on the card container become
 * LongClickInfo events, and a notice overlay appears when the note carries illegalInfo.
 * bindViewHolder first runs the parent component binding, then adds a long-click subscription into
 * longClickSubject, then updates the overlay. The overlay work is deferred with post and guarded
 * by a view tag that holds the note bound last, so a holder rebound before the Runnable runs skips
 * the old note's notice. The message is placed half an estimated image height down, from
 * calcImageHeight.
 */
package explore.note.cards;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

import feed.component.ComponentsViewHolder;
import feed.component.CompositeComponent;
import feed.component.ContainerViewHolder;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreOthersNoteDelegate extends CompositeComponent {

    /**
     * Shared by every bound holder; each bind adds another long-click subscription feeding it.
     */
    public final PublishSubject<LongClickInfo> longClickSubject = PublishSubject.create();

    @Override
    public int getParentId() {
        return R.id.card_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_others_v2;
    }

    @Override
    public void bind(ComponentsViewHolder holder, Object item) {
        bindViewHolder(holder, (NoteItemBean) item);
    }

    @Override
    public void bindComponents(ComponentsViewHolder holder, Object item) {
        bindViewHolder(holder, (NoteItemBean) item);
    }

    /**
     * Both bind entry points route here, and the cast to ContainerViewHolder means every holder
     * passed in must be one.
     */
    public void bindViewHolder(ComponentsViewHolder holder, NoteItemBean item) {
        super.bindComponents(holder, item);
        // AlwaysTrueFunction marks every long press as handled, so each one is consumed and
        // emitted.
        RxView.longClicks(((ContainerViewHolder) holder).getContainerView(), AlwaysTrueFunction.INSTANCE)
                .map(new LongClickInfoMapper(item, holder))
                .subscribe(longClickSubject);

        showIllegalInfo(holder, item);
    }

    /**
     * The container's tag is set on every bind, before the branch, so it always names the note
     * bound last; the posted Runnable compares against it by identity.
     */
    public final void showIllegalInfo(final ComponentsViewHolder holder, final NoteItemBean item) {
        ((ContainerViewHolder) holder).getContainerView().setTag(R.id.note_illegal_show, item);
        // A null illegalInfo or status 0 means there is no notice, and status 5 is not displayed, so
        // the overlay is hidden right away.
        if (item.illegalInfo == null || item.illegalInfo.getStatus() == 0 || item.illegalInfo.getStatus() == 5) {
            ViewUtils2.hide((RelativeLayout) holder.getView(R.id.note_illegal_show));
        } else {
            ((ContainerViewHolder) holder).getContainerView().post(new Runnable() {
                // Runs later on the container view's message queue, not during the bind that
                // posted it.
                @Override
                public void run() {
                    // The holder may have been bound to another note since this was posted.
                    if (((ContainerViewHolder) holder).getContainerView().getTag(R.id.note_illegal_show) != item) {
                        return;
                    }
                    if (item.illegalInfo.getStatus() != 5) {
                        ViewUtils2.show((RelativeLayout) holder.getView(R.id.note_illegal_show));
                        ((RelativeLayout) holder.getView(R.id.note_illegal_show)).setBackgroundColor(Color.parseColor("#4C000000"));
                        //根据图片高度动态设置文案的位置
                        ViewGroup.LayoutParams layoutParams = ((TextView) holder.getView(R.id.note_illegal_msg)).getLayoutParams();
                        // If the message view's params are not RelativeLayout params, the position
                        // is left unchanged, but the text is still set and shown.
                        RelativeLayout.LayoutParams layoutParams1 = layoutParams instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams : null;
                        if (layoutParams1 != null) {
                            // The top margin is half the image height; for example, a height of
                            // 684 gives a margin of 342.
                            layoutParams1.setMargins(0, calcImageHeight(item) / 2, 0, 0);
                            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            ((TextView) holder.getView(R.id.note_illegal_msg)).setLayoutParams(layoutParams1);
                        }
                        //设置文案
                        ((TextView) holder.getView(R.id.note_illegal_msg)).setText(item.illegalInfo.getDesc());
                        ViewUtils2.show((TextView) holder.getView(R.id.note_illegal_msg));
                    }
                }
            });

        }
    }

    /**
     * Estimates the cover height of a card in a two-column grid. The screen width is converted to
     * dp, 18 dp is subtracted, and the rest is halved and converted back to px. For example, 1080
     * px at density 3 is 360 dp, (360 − 18) / 2 = 171 dp, which is 513 px; at a ratio of 0.75 this
     * gives 684. A ratio of 0 makes the float quotient infinite, and the int cast turns that into
     * Integer.MAX_VALUE.
     */
    public final int calcImageHeight(NoteItemBean item) {
        float px2dp = DensityUtils.px2dp(DensityUtils.getScreenWidth());
        float imgWidth = DensityUtils.dp2px((px2dp - 18) / 2f);
        return (int) (imgWidth / item.getImageRatio());
    }

    /**
     * Value object for one long press: the note, the originating item view, the anchor view and
     * the position, all four compared in equals.
     */
    public static final class LongClickInfo {
        public final NoteItemBean noteItemBean;
        public final View componentView;
        public final View anchorView;
        public final int position;

        public LongClickInfo(NoteItemBean noteItemBean, View componentView, View anchorView, int position) {
            this.noteItemBean = noteItemBean;
            this.componentView = componentView;
            this.anchorView = anchorView;
            this.position = position;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LongClickInfo) {
                    LongClickInfo info = (LongClickInfo) other;
                    if (Intrinsics.areEqual(noteItemBean, info.noteItemBean) && Intrinsics.areEqual(componentView, info.componentView) && Intrinsics.areEqual(anchorView, info.anchorView) && position == info.position) {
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
            int componentHash = componentView != null ? componentView.hashCode() : 0;
            int anchorHash = anchorView != null ? anchorView.hashCode() : 0;
            // Each field is folded in with multiplier 31; a null view contributes 0.
            return ((beanHash * 31 + componentHash) * 31 + anchorHash) * 31 + position;
        }

        @Override
        public String toString() {
            return "LongClickInfo(noteItemBean=" + noteItemBean + ", componentView=" + componentView + ", anchorView=" + anchorView + ", position=" + position + ")";
        }
    }
}
