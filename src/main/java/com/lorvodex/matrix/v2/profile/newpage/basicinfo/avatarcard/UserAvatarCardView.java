package com.lorvodex.matrix.v2.profile.newpage.basicinfo.avatarcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.widgets.NickNameTextView;
import com.lorvodex.redview.LiveAvatarView;

import java.util.HashMap;

import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;

/** A profile's avatar card: the avatar, the nickname, the user's red id and the tag chips. */
public final class UserAvatarCardView extends LinearLayout {
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public UserAvatarCardView(Context context) {
        super(context);
    }

    public UserAvatarCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The child with the id, looked up once. */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void setAvatar(UserInfo userInfo) {
        ((LiveAvatarView) findCachedView(R.id.iv_avatar)).setAvatarImage(userInfo.getImages());
    }

    public void setNickname(UserInfo userInfo) {
        ((NickNameTextView) findCachedView(R.id.profile_new_page_avatar_card_nickname)).setAutoSizeText(userInfo.getNickname());
    }

    /** The red id line; a user without one shows none. */
    public void setRedId(UserInfo userInfo) {
        TextView redId = (TextView) findCachedView(R.id.profile_new_page_avatar_card_redid);
        String id = userInfo.getRedId();
        redId.setText(getContext().getString(R.string.matrix_profile_red_id, id));
        redId.setVisibility(id == null || id.isEmpty() ? GONE : VISIBLE);
    }

    /** Clicks on the card outside its avatar, nickname, id and tags. */
    public Observable<Unit> observeClicks() {
        return ViewClicks.clicks(this, 0L, 1, null);
    }
}
