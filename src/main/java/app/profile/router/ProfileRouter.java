/*
 * Collects the profile screen's navigation actions in one singleton with no mutable fields. Most
 * methods turn their arguments into a route string plus extras and pass it to Routers. The avatar
 * and banner previews are instead pushed as fragments onto the activity's content view with a fade
 * and a back-stack entry. The map opens NativeRoutMapActivity directly with a position bundle, and
 * avatar picking goes through AlbumLauncher with a callback. The map, profile editing and chat
 * first check a stored flag or the user's account state, and show a toast instead of navigating
 * when that check fails.
 */
package app.profile.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.WishBoardDetail;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.profile.AvatarPreviewFragment2;
import com.lorvodex.matrix.profile.ProfileBannerImagePreviewFragment;
import com.lorvodex.matrix.v2.profile.NativeRoutMapActivity;
import com.lorvodex.pages.BoardPage;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.xhs.v2.album.entities.FileChoosingParams;
import com.lorvodex.xhs.v2.album.entities.ImageBean;
import com.lorvodex.xhs.v2.album.ui.clip.Rectangle;

import java.util.ArrayList;

import app.account.AccountManager;
import com.lorvodex.entities.BaseUserBean;
import app.main.media.picker.album.ChooseResult;
import app.main.media.picker.album.AlbumLauncher;
import app.core.location.provider.LocationProvider;
import app.modules.lbs.entities.LocationData;
import app.matrix.post.PostNoteParams;
import app.matrix.post.PostNoteSource;
import app.profile.track.data.BrandUserTrackData;
import app.common.track.TopicGuiderTracker;
import app.matrix.track.WishBoardTracker;
import app.matrix.utils.ImageUrlChecker;
import app.matrix.utils.NumberUtils;
import app.navigation.init.AppHolder;
import app.profile.status.UserProfileTagsKt;
import app.storage.KeyValueStore;
import app.log.LogCategory;
import app.log.LogBuilder;
import app.utils.text.UrlEncodeUtils;
import app.widgets.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProfileRouter {
    public static final ProfileRouter instance = new ProfileRouter();
    /**
     * Alias of instance, so both names reach the same object.
     */
    public static final ProfileRouter INSTANCE = instance;

    /**
     * Does nothing unless ImageUrlChecker accepts str and context is a FragmentActivity. Editing
     * is offered only when the user has a ProfileEditable that reports image as editable, so a
     * null ProfileEditable means the preview is read-only.
     */
    public static final void showAvatarPreview(Context context, UserInfo userInfo, String str) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        Intrinsics.checkParameterIsNotNull(str, "str");
        UserInfo.ProfileEditable profileEditable = userInfo.getProfileEditable();
        boolean canEdit = profileEditable != null && profileEditable.getImage();
        if (ImageUrlChecker.INSTANCE.isValid(str)) {
            // Strip the query part of the avatar url
            if (str.indexOf("?") > 0) {
                // For example, "a.jpg?w=1" becomes "a.jpg". A '?' at index 0 fails the > 0 test,
                // so that url is kept whole.
                int queryIndex = str.indexOf("?");
                str = str.substring(0, queryIndex);
                Intrinsics.checkExpressionValueIsNotNull(str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }
            String avatarUrl = str;
            if (context instanceof FragmentActivity) {
                Fragment fragment = AvatarPreviewFragment2.Companion.newInstance(avatarUrl, canEdit, userInfo.isDefaultAvatar());
                // Transitions are set only on API 21 and above, and the same Fade instance serves
                // enter, exit and reenter.
                if (Build.VERSION.SDK_INT >= 21) {
                    Fade fade = new Fade();
                    fragment.setReenterTransition(fade);
                    fragment.setEnterTransition(fade);
                    fragment.setExitTransition(fade);
                }
                FragmentTransaction beginTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                // android.R.id.content
                beginTransaction.add(16908290, fragment);
                // The back-stack entry lets Back pop the preview off the content view.
                // commitAllowingStateLoss lets the commit run even after the activity's state is
                // saved, though the transaction may then be lost on restore.
                beginTransaction.addToBackStack(null);
                beginTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Same fragment push as the avatar preview, but skipped when the user has no BannerInfo. The
     * user id is read through the BaseUserBean view of userInfo.
     */
    public final void showBannerPreview(Context context, UserInfo userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        if (context instanceof FragmentActivity) {
            UserInfo.BannerInfo bannerInfo = userInfo.getBannerInfo();
            if (bannerInfo != null) {
                Fragment fragment = ProfileBannerImagePreviewFragment.Companion.newInstance(bannerInfo, ((BaseUserBean) userInfo).getUserid());
                if (Build.VERSION.SDK_INT >= 21) {
                    Fade fade = new Fade();
                    fragment.setReenterTransition(fade);
                    fragment.setEnterTransition(fade);
                    fragment.setExitTransition(fade);
                }
                FragmentTransaction beginTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                // android.R.id.content
                beginTransaction.add(16908290, fragment);
                beginTransaction.addToBackStack((String) null);
                beginTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Fills in the default log tag: when bit 32 of mask is set, "Profile" replaces logTag. Every
     * other argument is passed to openMap as given.
     */
    public static /* synthetic */ void openMap$default(ProfileRouter profileRouter, Activity activity, String title, String subTitle, double latitude, double longitude, String logTag, int mask, Object marker) {
        if ((mask & 32) != 0) {
            logTag = "Profile";
        }
        profileRouter.openMap(activity, title, subTitle, latitude, longitude, logTag);
    }

    public static final void openQrScan(Context context) {
        Routers.build("xhsdiscover://qr_scan").open(context);
    }

    /**
     * Logs the Application and the stored availability flag, then either shows a toast or starts
     * the map activity. Coordinates travel as strings under "position_bundle", so a latitude of
     * 31.2 is sent as "31.2".
     */
    public final void openMap(Activity activity, String title, String subTitle, double latitude, double longitude, String logTag) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subTitle, "subTitle");
        Intrinsics.checkParameterIsNotNull(logTag, "logTag");
        Application application = AppHolder.INSTANCE.getApplication();
        boolean mapAvailable = KeyValueStore.getDefault().getBoolean("bd_map_available", false);
        LogBuilder logger = new LogBuilder(LogCategory.MATRIX_LOG);
        logger.setTag(logTag);
        StringBuilder builder = new StringBuilder();
        builder.append("map context is: ");
        builder.append(application);
        builder.append(", available is: ");
        builder.append(mapAvailable);
        logger.setMessage(builder.toString());
        logger.commit();
        // When the flag is off or no Application is held, the title is shown as a toast and the
        // flag is written as false. A missing Application therefore also clears the flag, so later
        // calls take this branch as well.
        if (!mapAvailable || application == null) {
            ToastUtils.show(title);
            KeyValueStore.getDefault().putBoolean("bd_map_available", false);
            return;
        }
        Intent intent = new Intent(activity, NativeRoutMapActivity.class);
        Bundle bundle = new Bundle();
        // The location provider is built from the activity's own Application, not the AppHolder
        // one checked above.
        Application application2 = activity.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application2, "activity.application");
        LocationData location = LocationProvider.getInstance(application2).getLocation();
        // A latitude of exactly 0.0 counts as no fix. The start coordinates are then left out and
        // route_to_end is set to false instead.
        if (location != null && location.getLatitude() != 0.0d) {
            bundle.putString("start_lat", String.valueOf(location.getLatitude()));
            bundle.putString("start_lon", String.valueOf(location.getLongtitude()));
        } else {
            bundle.putBoolean("route_to_end", false);
        }
        bundle.putString("name", title);
        bundle.putString("subname", subTitle);
        bundle.putString("lat", String.valueOf(latitude));
        bundle.putString("lon", String.valueOf(longitude));
        intent.putExtra("position_bundle", bundle);
        activity.startActivity(intent);
    }

    public final void openRecommendFollow(Context context, String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // The source value 103 is the same for every call from here.
        Routers.build("xhsdiscover://recommend_follow_page").withString("user_id", userId).withInt("source", 103).open(context);
    }

    public final void openFansList(Context context, BaseUserBean userInfo, int userGender) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // The signed-in user's own list opens with no extras. For any other user, the id, the
        // gender, the fans string as stored and an empty user_name are passed.
        if (AccountManager.isMe(userInfo.getUserid())) {
            Routers.build("xhsdiscover://fans_list").open(context);
        } else {
            Routers.build("xhsdiscover://fans_list").withString("user_id", userInfo.getUserid()).withString("user_name", "").withString("fans_count", userInfo.getFans()).withInt("user_gender", userGender).open(context);
        }
    }

    public final void openUserFollowPage(Context context, BaseUserBean userInfo, int userGender) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        Routers.build("xhsdiscover://user_follow_page").withString("user_id", userInfo.getUserid()).withInt("user_gender", userGender).open(context);
    }

    public final void openEditProfile(Context context, boolean isBrandAccount) {
        // This reads AccountManager's current user, not a passed-in one, so a flagged account gets
        // a toast in place of the edit page.
        if (AccountManager.getUserInfo().isRecommendIllegal()) {
            ToastUtils.show(R.string.matrix_profile_weigui_edit_info_tip);
        } else {
            Routers.build("xhsdiscover://edit_profile").withBoolean("isBrandAccount", isBrandAccount).open(context);
        }
    }

    public final void openBrandAccount(String link, String userId, Context context) {
        Intrinsics.checkParameterIsNotNull(link, "link");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // An empty link is ignored. Otherwise the three query parameters are appended after any
        // the link already carries.
        if (link.length() == 0) {
            return;
        }
        String uri = Uri.parse(link).buildUpon().appendQueryParameter("xhs_g_s", "0116").appendQueryParameter("page_source", "personal_page.brand_account").appendQueryParameter("user_id", userId).build().toString();
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(link).buildUpo\u2026      .build().toString()");
        Routers.build(uri).open(context);
    }

    public final void openWishBoardDetail(Context context, WishBoardDetail wishBoardDetail) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(wishBoardDetail, "data");
        // Tracking runs before navigation. The BoardPage supplies both the route url and,
        // converted to a Bundle, the extras.
        WishBoardTracker.track(context, wishBoardDetail);
        BoardPage boardPage = new BoardPage(wishBoardDetail);
        Routers.build(boardPage.getUrl()).with(PageExtensionsKt.toBundle(boardPage)).open(context);
    }

    public final void openEditWishGroup(Context context) {
        Routers.build("edit_wish_group").open(context);
    }

    public final void openOtherUserPage(Context context, String userId, String nickName) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(nickName, "nickName");
        Routers.build("xhsdiscover://other_user_page").withString("uid", userId).withString("nickname", nickName).open(context);
    }

    public final void openMyUserPage(Context context) {
        Routers.build("xhsdiscover://my_user_page").open(context);
    }

    public final void openChat(Context context, UserInfo userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // Flagged users get a toast with no tracking and no navigation.
        if (userInfo.isRecommendIllegal()) {
            ToastUtils.show(R.string.matrix_profile_weigui_send_msg_tip);
            return;
        }
        String userid = ((BaseUserBean) userInfo).getUserid();
        // The fans string goes through NumberUtils.parseCount to build the tracking record, along
        // with the user id and getNdiscovery.
        TopicGuiderTracker.track(userid, new BrandUserTrackData(userid, NumberUtils.parseCount(((BaseUserBean) userInfo).getFans()), userInfo.getNdiscovery()));
        // The route has the form "pm/chat/<id>", and nickname, avatar and follow status are
        // URL-encoded as UTF-8 query values.
        String url = "pm/chat/" + ((BaseUserBean) userInfo).getUserid();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            builder.append("?nickname=");
            String nickname = ((BaseUserBean) userInfo).getNickname();
            String charset = "UTF-8";
            builder.append(UrlEncodeUtils.encode(nickname, charset));
            builder.append("&avatar=");
            builder.append(UrlEncodeUtils.encode(((BaseUserBean) userInfo).getImages(), charset));
            builder.append("&followStatus=");
            builder.append(UrlEncodeUtils.encode(userInfo.getFstatus(), charset));
            url = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Routers.build(url).open(context);
    }

    public final void openPostNote(Context context) {
        PostNoteSource postNoteSource = new PostNoteSource(new PostNoteParams("home_profile", "profile_new_capa", "popup"), "home");
        // The source object is serialized with Gson and sent as a JSON string in the "source"
        // extra.
        Routers.build("xhsdiscover://post_new_note").withString("source", new Gson().toJson(postNoteSource)).open(context);
    }

    /**
     * Opens the album for one image, with a fixed rectangular clip shape and the localized finish
     * label on the submit button. The callback receives the first image's path only on SUCCESS
     * with a non-empty list; otherwise it is never called.
     */
    public final void chooseAvatarImage(Context context, final Function1<? super String, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        FileChoosingParams fileChoosingParams = new FileChoosingParams();
        fileChoosingParams.getImage().setMaxCount(1);
        fileChoosingParams.getImage().setClipShape(new Rectangle(500, 400, -65536));
        FileChoosingParams.UI theme = fileChoosingParams.getTheme();
        String string = context.getString(R.string.matrix_profile_finish);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.matrix_profile_finish)");
        theme.setSubmitBtnText(string);
        AlbumLauncher.launch(context, fileChoosingParams, new AlbumLauncher.ImageChooserListener() {
            @Override
            public void onChooseResult(ChooseResult chooseResult, ArrayList<ImageBean> arrayList) {
                boolean empty;
                Intrinsics.checkParameterIsNotNull(chooseResult, "result");
                if (chooseResult == ChooseResult.SUCCESS) {
                    // A null list counts as empty, so get(0) below is reached only when there is
                    // at least one item.
                    if (arrayList == null || arrayList.isEmpty()) {
                        empty = true;
                    } else {
                        empty = false;
                    }
                    if (!empty) {
                        callback.invoke(arrayList.get(0).getPath());
                    }
                }
            }
        });
    }

    public final void openDeepLink(String deepLink, Context context) {
        Intrinsics.checkParameterIsNotNull(deepLink, "deepLink");
        boolean hasLink = true;
        // An empty deep link is ignored; any other string is passed to Routers as is.
        if (deepLink.length() == 0) {
            hasLink = false;
        }
        if (hasLink) {
            Routers.build(deepLink).open(context);
        }
    }

    public final void openSettings(Context context) {
        Routers.build("xhsdiscover://settings").open(context);
    }
}
