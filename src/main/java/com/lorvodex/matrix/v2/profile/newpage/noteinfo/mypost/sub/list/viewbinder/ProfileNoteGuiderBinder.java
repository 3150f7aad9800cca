/*
 * Adapts GrowthNoteGuiderBean items for a multi-type RecyclerView list. onCreateViewHolder
 * inflates the card and sizes it for a staggered grid. onBindViewHolder fills the cached views of
 * ProfileGuiderHolder from the bean and ends by calling bindActions, which turns exit and card
 * taps into throttled streams. Those streams feed per-item click consumers and the singleton error
 * consumers.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.utils.view.ViewUtils2;
import multiadapter.BaseItemBinder;
import com.jakewharton.rxbinding3.view.RxView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean;
import com.lorvodex.widgets.XYImageView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * Binds a full-width guide card with an icon, texts and one of two action views. Exit and card
 * clicks go to NoteGuiderActions. spacingPx uses the system display metrics, so at density 3.0 it is 15
 * px.
 */
public final class ProfileNoteGuiderBinder extends BaseItemBinder<GrowthNoteGuiderBean, ProfileNoteGuiderBinder.ProfileGuiderHolder> {
    // 5dp converted to pixels
    public final int spacingPx = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, Resources.getSystem().getDisplayMetrics()));

    /**
     * Caches the card's child views once per holder. The fields are set by plain casts, so each id
     * read here must exist in matrix_home_capa_guider_item, or the later bind that calls a method
     * on the null view fails.
     */
    public static final class ProfileGuiderHolder extends RecyclerView.ViewHolder {
        public final TextView actionView;
        public final ImageView exitView;
        public final ImageView imageActionView;
        public final XYImageView iconView;
        public final TextView promptView;
        public final TextView subTitleView;

        public ProfileGuiderHolder(View v) {
            super(v);
            // Looked up without being stored.
            v.findViewById(R.id.card_view);
            View icon = v.findViewById(R.id.guiderIcon);
            this.iconView = (XYImageView) icon;
            View prompt = v.findViewById(R.id.guiderPrompt);
            this.promptView = (TextView) prompt;
            View subTitle = v.findViewById(R.id.guiderSubTitle);
            this.subTitleView = (TextView) subTitle;
            // Looked up without being stored.
            v.findViewById(R.id.guiderBtn);
            View textButton = v.findViewById(R.id.textBtn);
            this.actionView = (TextView) textButton;
            View imageButton = v.findViewById(R.id.imgBtn);
            this.imageActionView = (ImageView) imageButton;
            View exit = v.findViewById(R.id.guiderExit);
            this.exitView = (ImageView) exit;
        }

        public final XYImageView getIconView() {
            return this.iconView;
        }

        public final TextView getPromptView() {
            return this.promptView;
        }

        public final TextView getSubTitleView() {
            return this.subTitleView;
        }

        public final TextView getActionView() {
            return this.actionView;
        }

        public final ImageView getImageActionView() {
            return this.imageActionView;
        }

        public final ImageView getExitView() {
            return this.exitView;
        }

        public final Context getContext() {
            View view = this.itemView;
            Context context = view.getContext();
            return context;
        }
    }

    /**
     * Subscribes two click streams, one on the exit view and one on the whole item view. Each gets
     * a fresh consumer holding this item, so a click reports the bean from the bind that made that
     * subscription.
     */
    public final void bindActions(ProfileGuiderHolder holder, GrowthNoteGuiderBean item) {
        // throttleFirst passes the first click of each 2-second window and drops the rest: taps at
        // 0 s, 1.5 s and 2.1 s give two onGuideExit calls, for 0 s and 2.1 s.
        Observable<Unit> exitClicks = RxView.clicks(holder.getExitView()).throttleFirst(2, TimeUnit.SECONDS);
        // UNBOUND gives AutoDispose no lifecycle that ends, so this subscription is not disposed
        // when the holder is recycled or the screen closes.
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Object exitProxy = exitClicks.as(AutoDispose.autoDisposable(scopeProvider));
        ((ObservableSubscribeProxy<Unit>) exitProxy).subscribe(new ExitClickConsumer(item), ExitErrorConsumer.INSTANCE);
        View view = holder.itemView;
        // The whole-card taps get the same 2-second throttle, but on a separate stream, so this
        // stream's window is independent of the exit view's.
        Observable<Unit> itemClicks = RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS);
        ScopeProvider itemScopeProvider = ScopeProvider.UNBOUND;
        Object itemProxy = itemClicks.as(AutoDispose.autoDisposable(itemScopeProvider));
        ((ObservableSubscribeProxy<Unit>) itemProxy).subscribe(new ItemClickConsumer(item, holder), ItemErrorConsumer.INSTANCE);
    }

    @Override
    public ProfileGuiderHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated without attaching it, so RecyclerView can add it itself; its layout
        // params are therefore built for the parent's layout manager.
        View view = inflater.inflate(R.layout.matrix_home_capa_guider_item, parent, false);
        ProfileGuiderHolder profileGuiderHolder = new ProfileGuiderHolder(view);
        ViewGroup.LayoutParams layoutParams = profileGuiderHolder.itemView.getLayoutParams();
        // This runs only in a staggered grid: the card spans every column, with spacingPx margins
        // on the left, right and bottom and double that on top, e.g. 15, 30, 15, 15 px at density
        // 3.0. Other layout managers keep the params unchanged.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            lp.setFullSpan(true);
            int spacing = this.spacingPx;
            lp.setMargins(spacing, spacing * 2, spacing, spacing);
        }
        return profileGuiderHolder;
    }

    @Override
    public void onBindViewHolder(ProfileGuiderHolder holder, GrowthNoteGuiderBean item) {
        holder.getIconView().setImageURI(item.getIcon());
        holder.getPromptView().setText(item.getTitle());
        holder.getSubTitleView().setText(item.getSubtitle());
        CharSequence actionText = item.getActionText();
        // The two calls take opposite conditions: a non-empty action text selects the text view,
        // while null or "" selects the image view.
        ViewUtils2.showIf(holder.getActionView(), !(actionText == null || actionText.length() == 0), null, 2, null);
        ViewUtils2.showIf(holder.getImageActionView(), actionText == null || actionText.length() == 0, null, 2, null);
        TextView actionView = holder.getActionView();
        String actionLabel = item.getActionText();
        // A null action text becomes an empty label, so a recycled holder does not keep the
        // previous item's text even while that view is hidden.
        if (actionLabel == null) {
            actionLabel = "";
        }
        actionView.setText(actionLabel);
        // This runs on every bind and adds new click subscriptions for this item each time.
        bindActions(holder, item);
    }
}
