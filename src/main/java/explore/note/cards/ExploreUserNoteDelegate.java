/*
 * Binds the author row of an explore note card: nickname, avatar image, live state and padding.
 * When the author is live, taps on the user row become LiveClickInfo events in liveClickSubject.
 * They pass through LiveClickInfoMapper, OnNextForwarder and FunctionConsumer. Live subscriptions
 * are tracked per holder in a weak map, so a rebind disposes the previous one before deciding
 * again. applyPadding runs after the user info on every bind.
 */
package explore.note.cards;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.entities.NoteItemBean;
import app.feed.live.LiveStateUtils;
import com.lorvodex.redview.LiveAvatarView;
import com.lorvodex.redview.R;
import app.utils.display.DensityUtils;
import app.utils.rx.ViewClicks;

import feed.component.ComponentsViewHolder;
import feed.component.CompositeComponent;
import feed.component.ContainerViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreUserNoteDelegate extends CompositeComponent {

    /**
     * Shared by every holder; it receives clicks only from holders whose current author is live.
     */
    public final PublishSubject<LiveClickInfo> liveClickSubject = PublishSubject.create();

    @Override
    public int getParentId() {
        return R.id.content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_user_v2;
    }

    @Override
    public void bind(ComponentsViewHolder holder, Object item) {
        bindViewHolder(holder, (NoteItemBean) item);
    }

    @Override
    public void bindComponents(ComponentsViewHolder holder, Object item) {
        bindViewHolder(holder, (NoteItemBean) item);
    }

    public void bindViewHolder(ComponentsViewHolder holder, NoteItemBean item) {
        // The parent binding runs before this row's own views are set.
        super.bindComponents(holder, item);
        bindUserInfo(holder, item);
        applyPadding(holder);
    }

    public final void bindUserInfo(final ComponentsViewHolder holder, final NoteItemBean item) {
        ((TextView) holder.getView(R.id.tv_nickname)).setText(item.getUser().getNickname());
        ((LiveAvatarView) holder.getView(R.id.mUserAvatarView)).setAvatarImage(item.getUser().getImages());

        // A live author gets the live avatar state and a click stream. This holder's previous live
        // subscription is disposed first, so a non-live author's clicks stop emitting.
        Disposable previous = holderDisposables.remove(holder);
        if (previous != null) {
            previous.dispose();
        }
        // Only this live check decides between the live avatar with a click stream and the plain
        // avatar with no stream.
        if (LiveStateUtils.isLive(item.getUser().getLive())) {
            ((LiveAvatarView) holder.getView(R.id.mUserAvatarView)).setLive(true);
            // Every click is mapped when it happens, with the holder's position at that moment,
            // then passed to the subject through the Function1 adapter.
            liveDisposable = ViewClicks.clicks((LinearLayout) holder.getView(R.id.ll_user_layout), 0L, 1, null).map(new LiveClickInfoMapper(holder, item)).subscribe(new FunctionConsumer(new OnNextForwarder(liveClickSubject)));
            // Recorded so that the next bind of this same holder disposes this subscription.
            holderDisposables.put(holder, liveDisposable);
        } else {
            ((LiveAvatarView) holder.getView(R.id.mUserAvatarView)).setLive(false);
        }
    }

    /**
     * Holds only the most recent live subscription from any holder; each live bind overwrites it.
     */
    public Disposable liveDisposable;

    /**
     * Keys are held weakly, so entries for holders that are no longer reachable can be dropped.
     * Each bind removes its holder's entry before a new one may be added.
     */
    private final Map<ComponentsViewHolder, Disposable> holderDisposables = new WeakHashMap<>();

    //用户信息布局内边距
    public final void applyPadding(final ComponentsViewHolder holder) {
        ((LinearLayout) holder.getView(R.id.ll_user_layout)).setPadding(DensityUtils.dp2px(6.0F), 0, DensityUtils.dp2px(1.0F), 0);
    }

    /**
     * Value object for one live-avatar click; equality uses the position and a null-safe
     * comparison of data.
     */
    public static final class LiveClickInfo {
        public final int position;
        public final NoteItemBean data;

        public LiveClickInfo(int position, NoteItemBean data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LiveClickInfo) {
                    LiveClickInfo info = (LiveClickInfo) other;
                    if (position == info.position && Intrinsics.areEqual(data, info.data)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int dataHash = data != null ? data.hashCode() : 0;
            // For example, position 4 with null data hashes to 124.
            return position * 31 + dataHash;
        }

        @Override
        public String toString() {
            return "LiveClickInfo(position=" + position + ", data=" + data + ")";
        }
    }

}
