/*
 * Drives the danmaku controls of one video feed item. It wires two checkboxes, an input area and
 * the danmaku view found in the holder, and pushes DanmakuEvent values to a shared
 * BehaviorSubject. The open or closed choice is stored in the account's user info. Each checkbox
 * change writes that choice there and then copies it back to both boxes, so with the danmaku
 * feature on, the two boxes end in the same state. Item-level actions, such as enabling danmaku or
 * seeking, go out through the optional PlaybackCallback and are addressed by the index the
 * callback itself reports.
 */
package app.minezo.noteclick;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.matrix.videofeed.item.danmaku.VideoItemDanmakuView;

import app.account.AccountManager;
import app.matrix.config.FeatureSwitch;
import app.matrix.utils.ViewShapeHelper;
import app.utils.StringUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.videofeed.danmaku.component.DanmakuEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class DanmakuController {
    /**
     * As a BehaviorSubject, it keeps the last event pushed here and hands it to each new
     * subscriber as well as to the current ones.
     */
    public final BehaviorSubject<DanmakuEvent> eventSubject;
    public final View.OnClickListener clickListener;
    public final View holder;
    /**
     * May be null; the click listener and the input click handler skip their work when it is.
     */
    public final PlaybackCallback callback;

    public DanmakuController(View view, PlaybackCallback playbackCallback, BehaviorSubject<DanmakuEvent> behaviorSubject) {
        Intrinsics.checkParameterIsNotNull(view, "holder");
        Intrinsics.checkParameterIsNotNull(behaviorSubject, "videoDanmakuEventInSubject");
        this.holder = view;
        this.callback = playbackCallback;
        this.eventSubject = behaviorSubject;
        // Shared by both danmaku checkboxes. On a click it reads the new checked state and passes
        // it to callback.setEnabled, with the item index taken from callback.getIndex(). A view
        // that is not a CompoundButton is ignored.
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (v instanceof CompoundButton) {
                    boolean isChecked = ((CompoundButton) v).isChecked();
                    if (callback != null) {
                        callback.setEnabled(callback.getIndex(), isChecked);
                    }
                }
            }
        };
    }

    /**
     * Attaches the listeners first and only then syncs the boxes with the stored choice, so the
     * boxes react from the start.
     */
    public final void bindViews() {
        // With danmaku input off, the input layout loses its background and shows only the plain
        // checkbox, with the divider and text field hidden.
        if (!FeatureSwitch.isDanmakuInputEnabled()) {
            View view = this.holder.findViewById(R.id.inputDanmakuLayout);
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.inputDanmakuLayout");
            view.setBackground(null);
            ViewUtils2.show((CheckBox) this.holder.findViewById(R.id.danmakuCb));
            ViewUtils2.hide(this.holder.findViewById(R.id.inputDanmakuDivider));
            ViewUtils2.hide((TextView) this.holder.findViewById(R.id.inputDanmakuTextView));
        }
        // One listener serves both boxes. It stores the new choice in user info, shows or hides
        // the danmaku view and sets the tint mode, then calls syncCheckState so the other box
        // follows. The nested setChecked does not loop, because CompoundButton calls the listener
        // only when the checked state actually changes.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (z) {
                    AccountManager.INSTANCE.getUserInfo().setDanmakuOpened(true);
                    ((VideoItemDanmakuView) holder.findViewById(R.id.danmakuView)).show();
                    Intrinsics.checkExpressionValueIsNotNull(compoundButton, "buttonView");
                    compoundButton.setButtonTintMode(PorterDuff.Mode.MULTIPLY);
                } else {
                    AccountManager.INSTANCE.getUserInfo().setDanmakuOpened(false);
                    ((VideoItemDanmakuView) holder.findViewById(R.id.danmakuView)).hide();
                    Intrinsics.checkExpressionValueIsNotNull(compoundButton, "buttonView");
                    compoundButton.setButtonTintMode(PorterDuff.Mode.SRC_IN);
                }
                syncCheckState();
            }
        };
        ((CheckBox) this.holder.findViewById(R.id.danmakuCb)).setOnCheckedChangeListener(checkedChangeListener);
        ((CheckBox) this.holder.findViewById(R.id.danmakuCbp)).setOnCheckedChangeListener(checkedChangeListener);
        ((CheckBox) this.holder.findViewById(R.id.danmakuCb)).setOnClickListener(this.clickListener);
        ((CheckBox) this.holder.findViewById(R.id.danmakuCbp)).setOnClickListener(this.clickListener);
        // Runs after the listeners are attached. If a box's state differs from the stored choice,
        // setChecked fires the listener, and the danmaku view is shown or hidden to match.
        syncCheckState();
        TextView textView = (TextView) this.holder.findViewById(R.id.inputDanmakuTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.inputDanmakuTextView");
        textView.setHint(StringUtils.getString(R.string.matrix_video_feed_item_input_danmaku_new));
    }

    /**
     * The Seek event also becomes the subject's latest value, replayed to later subscribers.
     */
    public final void emitSeek(long position) {
        this.eventSubject.onNext(new DanmakuEvent.Seek(position));
    }

    /**
     * The feed item is only null-checked here; the views are bound only when the danmaku feature
     * switch is on.
     */
    public final void bindFeed(NoteFeed noteFeed) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "item");
        if (FeatureSwitch.isDanmakuEnabled()) {
            bindViews();
        }
    }

    /**
     * If the user had danmaku closed, checking danmakuCb runs the shared listener. That opens
     * danmaku, shows the view and syncs both boxes, so the text just sent can be seen.
     */
    public final void sendDanmaku(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.eventSubject.onNext(new DanmakuEvent.SendText(content));
        if (!AccountManager.INSTANCE.getUserInfo().isDanmakuOpened()) {
            CheckBox checkBox = (CheckBox) this.holder.findViewById(R.id.danmakuCb);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "holder.danmakuCb");
            checkBox.setChecked(true);
        }
    }

    /**
     * Styles the input layout and subscribes to its clicks. With ScopeProvider.UNBOUND, no
     * lifecycle disposes the subscription.
     */
    public final void observeScroll() {
        View view = this.holder.findViewById(R.id.inputDanmakuLayout);
        ViewShapeHelper.applyShape$default(view, 10.0f, 0.0f, 0.0f, 0.0f, 0.0f, 30, null);
        Observable clicks = ViewClicks.clicks$default(view, 0L, 1, null);
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "com.uber.autodispose.ScopeProvider.UNBOUND");
        Object proxy = clicks.as(AutoDispose.autoDisposable(scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        final class InputClickAction extends Lambda implements Function1 {
            InputClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                invoke((Unit) it);
                return Unit.INSTANCE;
            }

            /**
             * Acts only when danmaku input is on and a callback exists. Example: a danmaku view
             * time of 12000 makes the callback seek its item to 12400.
             */
            public final void invoke(Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "it");
                if (FeatureSwitch.isDanmakuInputEnabled()) {
                    PlaybackCallback playbackCallback = callback;
                    if (playbackCallback != null) {
                        int index = callback.getIndex();
                        DanmakuView danmakuView = (VideoItemDanmakuView) holder.findViewById(R.id.danmakuView);
                        Intrinsics.checkExpressionValueIsNotNull(danmakuView, "holder.danmakuView");
                        playbackCallback.seekTo(index, danmakuView.getCurrentTime() + 400);
                    }
                }
            }
        }
        ViewClicks.subscribeWith((ObservableSubscribeProxy) proxy, new InputClickAction());
    }

    public final View getHolder() {
        return this.holder;
    }

    public final PlaybackCallback getCallback() {
        return this.callback;
    }

    public final void hideReportView() {
        ViewUtils2.hide(this.holder.findViewById(R.id.danmakuReportView));
    }

    public final boolean isVideoReady() {
        return ((VideoFeedVideoWidget) this.holder.findViewById(R.id.videoWidget)).isPlaying();
    }

    public final void onReset() {
    }

    /**
     * Each of the four handlers below pushes one singleton event, which also becomes the value
     * replayed to late subscribers of the subject.
     */
    public final void onDanmakuOpen() {
        this.eventSubject.onNext(DanmakuEvent.Release.INSTANCE);
    }

    public final void onDanmakuClose() {
        this.eventSubject.onNext(DanmakuEvent.Reset.INSTANCE);
    }

    public final void onInputClick() {
        this.eventSubject.onNext(DanmakuEvent.Show.INSTANCE);
    }

    public final void onReportClick() {
        this.eventSubject.onNext(DanmakuEvent.Hide.INSTANCE);
    }

    /**
     * Does nothing while the danmaku feature is off; otherwise it sets both checkboxes from the
     * stored user choice. Because it is also reached from the listener, it relies on setChecked
     * firing only on real changes.
     */
    public final void syncCheckState() {
        if (FeatureSwitch.isDanmakuEnabled()) {
            CheckBox checkBox = (CheckBox) this.holder.findViewById(R.id.danmakuCb);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "holder.danmakuCb");
            checkBox.setChecked(AccountManager.INSTANCE.getUserInfo().isDanmakuOpened());
            CheckBox checkBox2 = (CheckBox) this.holder.findViewById(R.id.danmakuCbp);
            Intrinsics.checkExpressionValueIsNotNull(checkBox2, "holder.danmakuCbp");
            checkBox2.setChecked(AccountManager.INSTANCE.getUserInfo().isDanmakuOpened());
        }
    }
}
