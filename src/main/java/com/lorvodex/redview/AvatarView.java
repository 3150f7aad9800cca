/*
 * Shows a user avatar from an inflated layout and, when both a user id and a nickname are given,
 * makes the whole view clickable to open that user's page. Each constructor inflates the same
 * layout, so the avatar image and verify logo children exist before any bind call. Child views are
 * found through a lazy id-to-view cache. Callers build an ImageRequestOptions with one of the
 * circle helpers and pass it to bindUser, bindUserImproved or setAvatar. Each bind sets the
 * default placeholder on those options, loads the image and hides the verify logo.
 */
package com.lorvodex.redview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.redview.widgets.AvatarImageView;
import com.lorvodex.widgets.XYImageView;

import java.util.HashMap;

import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarView extends FrameLayout {
    /**
     * Created lazily by _$_findCachedViewById. It maps view ids to the child views found for them,
     * and entries are never removed.
     */
    public HashMap _$_findViewCache;

    public AvatarView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating into this makes the layout's children part of the frame. The other two
        // constructors do the same after passing their extra arguments to the superclass.
        FrameLayout.inflate(getContext(), R.layout.red_view_view_user_avatar, this);
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        FrameLayout.inflate(getContext(), R.layout.red_view_view_user_avatar, this);
    }

    public AvatarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        FrameLayout.inflate(getContext(), R.layout.red_view_view_user_avatar, this);
    }

    // Default-argument bridge: bits 2, 4 and 8 of the mask select the defaults for userId, nickname and listener.
    public static void bindUser$default(AvatarView view, ImageRequestOptions imageInfo, String userId, String nickname, OnClickListener onClickListener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            userId = "";
        }
        if ((mask & 4) != 0) {
            nickname = "";
        }
        if ((mask & 8) != 0) {
            onClickListener = null;
        }
        view.bindUser(imageInfo, userId, nickname, onClickListener);
    }

    // Default-argument bridge: bits 2, 4 and 8 of the mask select the defaults for userId, nickname and listener.
    public static void bindUserImproved$default(AvatarView view, ImageRequestOptions imageInfo, String userId, String nickname, OnClickListener onClickListener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            userId = "";
        }
        if ((mask & 4) != 0) {
            nickname = "";
        }
        if ((mask & 8) != 0) {
            onClickListener = null;
        }
        view.bindUserImproved(imageInfo, userId, nickname, onClickListener);
    }

    /**
     * Returns the child with id i and searches the hierarchy only on the first request for that
     * id. A null lookup result is stored too, but get then returns null, so the next call for that
     * id searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final ImageRequestOptions createCircleInfo(String url) {
        if (url == null) {
            url = "";
        }
        // A null url becomes an empty string, so the options always get a string; the width and
        // height arguments are left at 0.
        return new ImageRequestOptions(url, 0, 0, AvatarShape.CIRCLE, 0, 0, null, 0, 0.0f, 502, null);
    }

    public final ImageRequestOptions createSizedCircleInfo(String url, float size) {
        if (url == null) {
            url = "";
        }
        // Works like createCircleInfo, but width and height both come from
        // DensityUtils.dpToPx(size), so the two are always equal.
        return new ImageRequestOptions(url, DensityUtils.dpToPx(size), DensityUtils.dpToPx(size), AvatarShape.CIRCLE, 0, 0, null, 0, 0.0f, 496, null);
    }

    /**
     * Null counts as empty for both userId and nickname. When either is empty, setOnClickListener
     * is not called, so a handler set by an earlier bind stays in place. The placeholder is
     * written into the caller's imageInfo, which is changed in place.
     */
    public final void bindUser(ImageRequestOptions imageInfo, final String userId, final String nickname, final OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(imageInfo, "imageInfo");
        imageInfo.setPlaceholderRes(com.lorvodex.widgets.R.drawable.widgets_user_default_ic);
        XYImageView.setImageInfo((AvatarImageView) _$_findCachedViewById(R.id.mUserAvatar), imageInfo, null, 2, null);
        boolean hasNickname = false;
        ViewUtils2.hide((ImageView) _$_findCachedViewById(R.id.mVerifyLogo));
        // Example: userId "42" with an empty nickname leaves hasNickname false, so no handler is
        // installed.
        if (!(userId == null || userId.length() == 0)) {
            if (!(nickname == null || nickname.length() == 0)) {
                hasNickname = true;
            }
            if (hasNickname) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The route opens first, and then the optional extra listener gets the
                        // same clicked view.
                        Routers.build("xhsdiscover://other_user_page").withString("uid", userId).withString("nickname", nickname).open(AvatarView.this.getContext());
                        OnClickListener listener = onClickListener;
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    }
                });
            }
        }
    }

    public final void bindUser(ImageRequestOptions imageInfo) {
        // Empty id and nickname mean no click handler is installed.
        bindUser(imageInfo, "", "", null);
    }

    /**
     * A stricter variant: a null userId or nickname fails the parameter check and throws instead
     * of being treated as empty. The image is set through AvatarImageView's own placeholder-aware
     * setter.
     */
    public final void bindUserImproved(ImageRequestOptions imageInfo, final String userId, final String nickname, final OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(imageInfo, "imageInfo");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(nickname, "nickname");
        imageInfo.setPlaceholderRes(com.lorvodex.widgets.R.drawable.widgets_user_default_ic);
        ((AvatarImageView) _$_findCachedViewById(R.id.mUserAvatar)).setImageInfoWithPlaceHolderImprove(imageInfo);
        ViewUtils2.hide((ImageView) _$_findCachedViewById(R.id.mVerifyLogo));
        // Uses the same rule as bindUser: a handler is installed only when both values are
        // non-empty.
        if (userId.length() > 0 && nickname.length() > 0) {
            setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Routers.build("xhsdiscover://other_user_page").withString("uid", userId).withString("nickname", nickname).open(AvatarView.this.getContext());
                    OnClickListener listener = onClickListener;
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });
        }
    }

    public final void setAvatar(ImageRequestOptions imageInfo) {
        // Mask 14 is 2+4+8, so the bridge replaces all three nulls with defaults: an empty id, an
        // empty nickname and no listener. The avatar is therefore shown with no click handler
        // installed.
        bindUser$default(this, imageInfo, null, null, null, 14, null);
    }
}
