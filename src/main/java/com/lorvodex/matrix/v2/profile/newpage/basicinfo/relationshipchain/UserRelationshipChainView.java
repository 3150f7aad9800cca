/*
 * Profile header block that shows follow, fans and liked-plus-collected counts and two action
 * buttons. Callers fill it with bindUserCounts, bindMainButton and bindSecondButton, toggle the
 * numbers with showCounts and hideCounts, and listen through the throttled click streams. Every
 * child view is reached through _$_findCachedViewById, which caches lookups by id. The
 * themeUpdates subject is created per instance and can be replaced by the setter; nothing here
 * emits on it.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.R;

import java.util.HashMap;

import io.reactivex.subjects.PublishSubject;
import app.account.entities.UserInfoImpl;
import app.profile.collectlike.button.ButtonConfigProvider;
import app.ui.util.CountFormatter;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;

public final class UserRelationshipChainView extends ConstraintLayout {
    public HashMap _$_findViewCache;

    public PublishSubject<Unit> themeUpdates;

    public UserRelationshipChainView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Subscribers who took the subject before setThemeUpdates replaces it keep listening to
        // this first one.
        PublishSubject<Unit> create = PublishSubject.create();
        this.themeUpdates = create;
    }


    public UserRelationshipChainView(Context context) {
        this(context, null, 0);
    }

    public UserRelationshipChainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void bindUserCounts(UserInfo userInfo) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.attentionCountLayout);
        // Each cast requires userInfo to be a UserInfoImpl; any other UserInfo throws
        // ClassCastException here.
        textView.setText(CountFormatter.formatCount(((UserInfoImpl) userInfo).getFollows()));
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.fansCountLayout);
        // Only the fans count goes through normalizeCount before formatting; follows and the liked
        // sum are formatted directly.
        textView2.setText(CountFormatter.formatCount(CountFormatter.normalizeCount(((UserInfoImpl) userInfo).getFans())));
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.likedCollectCountView);
        // Liked and collected are added before formatting, so one number shows both, such as 30
        // liked and 12 collected shown as 42.
        textView3.setText(CountFormatter.formatCount(((UserInfoImpl) userInfo).getLiked() + ((UserInfoImpl) userInfo).getCollected()));
    }

    public final void bindMainButton(ButtonConfigProvider buttonConfigProvider) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.userHeadLayoutMainBtn);
        // Background and text come from the same style object, so the button's look and label
        // change together.
        textView.setBackground(ColorUtils.getDrawable(buttonConfigProvider.getStyle().getBackgroundRes()));
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.userHeadLayoutMainBtn);
        textView2.setText(((ViewGroup) this).getContext().getText(buttonConfigProvider.getStyle().getTextRes()));
    }

    public final void bindSecondButton(ButtonConfigProvider userState) {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.userHeadLayoutSecondBtn);
        // Visibility and enabled state follow the same flag. The icon is set only when enabled, so
        // a disabled button keeps its previous drawable while hidden.
        ViewUtils2.showIf(imageView, userState.getActionState().isEnabled(), null, 2, null);
        ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.userHeadLayoutSecondBtn);
        imageView2.setEnabled(userState.getActionState().isEnabled());
        if (userState.getActionState().isEnabled()) {
            ((ImageView) _$_findCachedViewById(R.id.userHeadLayoutSecondBtn)).setImageDrawable(ColorUtils.getDrawable( userState.getActionState().getIconRes()));
        }
    }

    /**
     * Same lazy cache as the other views: created on first call, filled per id from findViewById.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final PublishSubject<Unit> getThemeUpdates() {
        return this.themeUpdates;
    }

    public final Observable<Unit> attentionClicks() {
        // Each call asks ViewClicks for a throttled stream on the attention layout, a different
        // view from the attention count text.
        return ViewClicks.throttleClicks((LinearLayout) _$_findCachedViewById(R.id.attentionLayout), 0L, 1, null);
    }

    public final Observable<Unit> likedCollectClicks() {
        return ViewClicks.throttleClicks((LinearLayout) _$_findCachedViewById(R.id.likedCollectCountLayout), 0L, 1, null);
    }

    public final Observable<Unit> fansClicks() {
        return ViewClicks.throttleClicks((LinearLayout) _$_findCachedViewById(R.id.fansLayout), 0L, 1, null);
    }

    public final Observable<Unit> mainButtonClicks() {
        return ViewClicks.throttleClicks((TextView) _$_findCachedViewById(R.id.userHeadLayoutMainBtn), 0L, 1, null);
    }

    public final Observable<Unit> secondButtonClicks() {
        return ViewClicks.throttleClicks((ImageView) _$_findCachedViewById(R.id.userHeadLayoutSecondBtn), 0L, 1, null);
    }

    public final void hideCounts() {
        // Only the count text views are hidden; the clickable layouts with other ids keep their
        // visibility and listeners.
        ViewUtils2.hide((TextView) _$_findCachedViewById(R.id.attentionCountLayout));
        ViewUtils2.hide((TextView) _$_findCachedViewById(R.id.fansCountLayout));
        ViewUtils2.hide((TextView) _$_findCachedViewById(R.id.likedCollectCountView));
    }

    /**
     * Replacing the subject does not complete or move subscribers of the old one.
     */
    public final void setThemeUpdates(PublishSubject<Unit> publishSubject) {
        this.themeUpdates = publishSubject;
    }

    public final void showCounts() {
        // Reverses hideCounts on the same three text views.
        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.attentionCountLayout));
        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.fansCountLayout));
        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.likedCollectCountView));
    }
}
