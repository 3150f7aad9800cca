/*
 * Turns share requests arriving as an ArgModel (a params map plus a response callback) into native
 * share calls on ShareDispatcher. The platform entry points each pass a fixed int to share(),
 * which uses "contentType" to pick one content class, fills it from the params and dispatches it
 * to the current Activity. shareToFriendASync instead builds a general or goods chat bean,
 * dispatches it, answers the caller and then records a share_attempt event through the three
 * tracking lambdas. Every reply goes through sendResponse to the request's callback. When
 * HorizonContext has no Activity, nothing is dispatched and no reply is sent.
 */
package com.lorvodex.sharesdk.share;

import android.app.Activity;
import android.os.Parcelable;

import com.lorvodex.bridgecore.XYHorizonInstance;
import com.lorvodex.entities.chat.ShareGoodsToChatBean;
import com.lorvodex.entities.chat.ShareToChatBean;

import java.util.HashMap;
import java.util.List;

import app.core.horizon.context.HorizonContext;
import app.core.horizon.dispatch.HorizonCallback;
import app.core.horizon.dispatch.HorizonDispatchAction;
import app.core.horizon.model.ArgModel;
import app.core.horizon.model.HorizonResponse;
import app.core.horizon.model.HorizonResult;
import app.core.horizon.model.ResponseCallback;
import app.error.ErrorLogger;
import app.share.Base64ImageShare;
import app.share.MiniProgramShare;
import app.share.ShareBase;
import app.share.ShareWebContent;
import app.share.TextShare;
import app.share.dispatch.ShareDispatcher;
import app.tracker.event.EventTracker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class XYShareHorizonPluginMethod extends XYHorizonInstance {
    public static final String TYPE_HYBIRD_SHARE_TO_FRIEND_GENERAL = "general";
    public static final String TYPE_HYBIRD_SHARE_TO_FRIEND_GOODS = "goodsDetail";
    public static final XYShareHorizonPluginMethod.Companion Companion = new XYShareHorizonPluginMethod.Companion(null);
    /**
     * Holds the only "type" values that shareToFriendASync accepts. It is filled once in the
     * static block from the two constants above.
     */
    public static final List<String> TYPE_HYBIRD_SHARE_TO_FRIEND;

    /**
     * Builds exactly one share content from the params, or reports ERROR_CODE "not support" when
     * contentType is unknown. Every string param that is missing, or that appears when params
     * itself is null, becomes "", so the content setters never receive null.
     */
    private final void share(ArgModel argModel, int shareType) {
        Activity activity = HorizonContext.getInstance().getActivity();
        // With no Activity there is nothing to share from, so the method returns silently and the
        // callback never fires.
        if (activity != null) {
            HashMap params = argModel.getParams();
            String contentType = params != null ? (String) params.get("contentType") : null;
            // A missing contentType becomes "" and falls to the default branch. The switch needs a
            // non-null string here, because switching on a null String throws.
            if (contentType == null) {
                contentType = "";
            }

            ShareBase shareContent;
            String value;
            switch (contentType) {
                case "link": {
                    // Link shares take title, content, link and image. shareType goes straight
                    // into the content constructor.
                    ShareWebContent webContent = new ShareWebContent(shareType);
                    params = argModel.getParams();
                    value = params != null ? (String) params.get("title") : null;
                    if (value == null) {
                        value = "";
                    }
                    webContent.setTitle(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("content") : null;
                    if (value == null) {
                        value = "";
                    }
                    webContent.setContent(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("link") : null;
                    if (value == null) {
                        value = "";
                    }
                    webContent.setLink(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("image") : null;
                    if (value == null) {
                        value = "";
                    }
                    webContent.setImage(value);
                    shareContent = webContent;
                    break;
                }
                case "text": {
                    TextShare textShare = new TextShare(shareType);
                    params = argModel.getParams();
                    value = params != null ? (String) params.get("content") : null;
                    if (value == null) {
                        value = "";
                    }
                    textShare.setContent(value);
                    shareContent = textShare;
                    break;
                }
                case "image": {
                    // Image shares carry both base64Image and image. Each is set independently,
                    // and a missing one stays "".
                    Base64ImageShare imageShare = new Base64ImageShare(shareType);
                    params = argModel.getParams();
                    value = params != null ? (String) params.get("base64Image") : null;
                    if (value == null) {
                        value = "";
                    }
                    imageShare.setBase64Image(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("image") : null;
                    if (value == null) {
                        value = "";
                    }
                    imageShare.setImage(value);
                    shareContent = imageShare;
                    break;
                }
                case "miniProgram": {
                    int miniProgramType;
                    // The mini-program branch does not forward shareType. It maps it to a second
                    // code instead: for example, shareToQQASync passes 4 and gets 6, while every
                    // other entry point, such as shareToWechatSessionASync with 0, gets 2.
                    if (shareType == 4) {
                        miniProgramType = 6;
                    } else {
                        miniProgramType = 2;
                    }

                    MiniProgramShare miniProgramShare = new MiniProgramShare(miniProgramType);
                    params = argModel.getParams();
                    value = params != null ? (String) params.get("title") : null;
                    if (value == null) {
                        value = "";
                    }
                    miniProgramShare.setTitle(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("desc") : null;
                    if (value == null) {
                        value = "";
                    }
                    miniProgramShare.setDesc(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("image") : null;
                    if (value == null) {
                        value = "";
                    }
                    miniProgramShare.setImage(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("webpageUrl") : null;
                    if (value == null) {
                        value = "";
                    }
                    miniProgramShare.setWebpageUrl(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("path") : null;
                    if (value == null) {
                        value = "";
                    }
                    miniProgramShare.setPath(value);

                    params = argModel.getParams();
                    value = params != null ? (String) params.get("userName") : null;
                    if (value == null) {
                        value = "";
                    }
                    miniProgramShare.setUserName(value);
                    shareContent = miniProgramShare;
                    break;
                }
                default:
                    shareContent = null;
                    break;
            }

            // Only the default branch leaves shareContent null. The error is logged with the
            // offending contentType, e.g. "share to friend with video not support".
            if (shareContent == null) {
                StringBuilder message = new StringBuilder();
                message.append("share to friend with ");
                message.append(contentType);
                message.append(" not support");
                ErrorLogger.log(message.toString());
                this.sendResponse(HorizonResult.ResultCode.ERROR_CODE.getCode(), "not support", (HashMap) null, argModel.getCallback());
                return;
            }

            // The instanceof chain must match the switch cases, because each content class has its
            // own dispatcher method. A content class added to the switch but not here would be
            // sent nowhere and still get a success reply.
            if (shareContent instanceof TextShare) {
                ShareDispatcher.INSTANCE.shareText(activity, (TextShare) shareContent);
            } else if (shareContent instanceof ShareWebContent) {
                ShareDispatcher.INSTANCE.shareLink(activity, (ShareWebContent) shareContent);
            } else if (shareContent instanceof Base64ImageShare) {
                ShareDispatcher.INSTANCE.shareImage(activity, (Base64ImageShare) shareContent);
            } else if (shareContent instanceof MiniProgramShare) {
                ShareDispatcher.INSTANCE.shareMiniProgram(activity, (MiniProgramShare) shareContent);
            }

            // Success is reported as soon as the dispatcher call returns. The result of the share
            // itself is not awaited.
            this.sendResponse(HorizonResult.ResultCode.SUCCESS_CODE.getCode(), "success", (HashMap) null, argModel.getCallback());
        }
    }

    /**
     * Builds and sends one tracking event for a share to a friend. Context, data and event are
     * configured before track() is called, each by one of the lambda classes.
     */
    private final void trackShareClick(String link) {
        EventTracker tracker = new EventTracker();
        tracker.configureContext(new ShareTrackBuilderAction(link));
        tracker.configureData(new ShareTargetTrackAction(link));
        tracker.configureEvent(ShareAttemptTrackAction.INSTANCE);
        tracker.track();
    }

    /**
     * Registers a handler under "shareToFriendASync" that forwards a dispatch result to that
     * action's callback. A missing result or code becomes UNKNOW_ERROR_CODE, a missing message
     * becomes "unknow", and missing data becomes null.
     */
    public final void horizonSubscriberRegister() {
        this.getHorizonSubscriber().register("shareToFriendASync", new HorizonCallback() {
            public void handle(String functionName, HorizonDispatchAction horizonDispatchAction) {
                Intrinsics.checkParameterIsNotNull(functionName, "functionName");
                Intrinsics.checkParameterIsNotNull(horizonDispatchAction, "horizonDispatchAction");
                HorizonResult result = horizonDispatchAction.getResult();
                Integer code;
                int resultCode;
                // getResult() is read again before each field rather than stored once, so each
                // field falls back on its own when the result is null.
                if (result != null && (code = result.getCode()) != null) {
                    resultCode = code;
                } else {
                    resultCode = HorizonResult.ResultCode.UNKNOW_ERROR_CODE.getCode();
                }

                result = horizonDispatchAction.getResult();
                String msg;
                if (result == null || (msg = result.getMsg()) == null) {
                    msg = "unknow";
                }

                result = horizonDispatchAction.getResult();
                HashMap data;
                if (result != null) {
                    data = result.getData();
                } else {
                    data = null;
                }

                XYShareHorizonPluginMethod.this.sendResponse(resultCode, msg, data, horizonDispatchAction.getCallback());
            }
        });
    }

    /**
     * Sends one HorizonResponse to the callback. A null callback drops the reply without error,
     * while a null msg fails the Intrinsics check.
     */
    public final void sendResponse(int code, String msg, HashMap<String, Object> data, ResponseCallback callback) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (callback != null) {
            callback.onResult(new HorizonResponse(code, msg, data));
        }
    }

    /**
     * Shares to a chat either general content or a goods card, chosen by "type". A type outside
     * TYPE_HYBIRD_SHARE_TO_FRIEND gets ERROR_CODE "not support".
     */
    public final void shareToFriendASync(ArgModel argModel) {
        Intrinsics.checkParameterIsNotNull(argModel, "argModel");
        Activity activity = HorizonContext.getInstance().getActivity();
        if (activity != null) {
            HashMap params = argModel.getParams();
            String type;
            if (params != null) {
                type = (String) params.get("type");
            } else {
                type = null;
            }

            // A missing type becomes "", which is not in the list, so such a request takes the
            // error branch.
            if (type == null) {
                type = "";
            }

            if (!TYPE_HYBIRD_SHARE_TO_FRIEND.contains(type)) {
                StringBuilder message = new StringBuilder();
                message.append("share to friend with ");
                message.append(type);
                message.append(" not support");
                ErrorLogger.log(message.toString());
                this.sendResponse(HorizonResult.ResultCode.ERROR_CODE.getCode(), "not support", (HashMap) null, argModel.getCallback());
            } else {
                params = argModel.getParams();
                // source is read but not used by anything below.
                String source;
                if (params != null) {
                    source = (String) params.get("source");
                } else {
                    source = null;
                }

                params = argModel.getParams();
                String title;
                if (params != null) {
                    title = (String) params.get("title");
                } else {
                    title = null;
                }

                // title, image and link default to "" and are shared by both bean kinds. link is
                // also passed to the dispatcher and to tracking.
                if (title == null) {
                    title = "";
                }

                params = argModel.getParams();
                String image;
                if (params != null) {
                    image = (String) params.get("image");
                } else {
                    image = null;
                }

                if (image == null) {
                    image = "";
                }

                params = argModel.getParams();
                String link;
                if (params != null) {
                    link = (String) params.get("link");
                } else {
                    link = null;
                }

                if (link == null) {
                    link = "";
                }

                Object chatBean;
                // areEqual compares content, so a type of "general" builds a ShareToChatBean that
                // uses "content". Any other accepted type, which can only be "goodsDetail", builds
                // a goods bean.
                if (Intrinsics.areEqual(type, TYPE_HYBIRD_SHARE_TO_FRIEND_GENERAL)) {
                    params = argModel.getParams();
                    String content;
                    if (params != null) {
                        content = (String) params.get("content");
                    } else {
                        content = null;
                    }

                    if (content == null) {
                        content = "";
                    }

                    chatBean = new ShareToChatBean(title, content, type, image, link);
                } else {
                    params = argModel.getParams();
                    String avatar;
                    if (params != null) {
                        avatar = (String) params.get("avatar");
                    } else {
                        avatar = null;
                    }

                    if (avatar == null) {
                        avatar = "";
                    }

                    params = argModel.getParams();
                    String brandName;
                    if (params != null) {
                        brandName = (String) params.get("brandName");
                    } else {
                        brandName = null;
                    }

                    if (brandName == null) {
                        brandName = "";
                    }

                    params = argModel.getParams();
                    String desc;
                    if (params != null) {
                        desc = (String) params.get("desc");
                    } else {
                        desc = null;
                    }

                    if (desc == null) {
                        desc = "";
                    }

                    params = argModel.getParams();
                    Double priceValue;
                    if (params != null) {
                        priceValue = (Double) params.get("price");
                    } else {
                        priceValue = null;
                    }

                    // A missing price becomes 0.0.
                    double price;
                    if (priceValue != null) {
                        price = priceValue.doubleValue();
                    } else {
                        price = 0.0D;
                    }

                    params = argModel.getParams();
                    String id;
                    if (params != null) {
                        id = (String) params.get("id");
                    } else {
                        id = null;
                    }

                    if (id == null) {
                        id = "";
                    }

                    // The (int) cast drops the fraction of the price, so 19.99 is passed as 19 and
                    // a negative price such as -2.5 as -2.
                    chatBean = new ShareGoodsToChatBean(type, avatar, image, brandName, desc, (int) price, link, id);
                }

                // Both bean classes are passed as Parcelable, so the dispatcher can carry either
                // one inside Android intents.
                ShareDispatcher.INSTANCE.shareToFriend(activity, (Parcelable) chatBean, link);
                this.sendResponse(HorizonResult.ResultCode.SUCCESS_CODE.getCode(), "success", (HashMap) null, argModel.getCallback());
                // Tracking runs only after the dispatch and the success reply, and only on the
                // success path. Rejected types are never tracked.
                this.trackShareClick(link);
            }
        }
    }

    /**
     * Each platform entry point checks argModel and then calls share() with a fixed int. share()
     * only forwards the value to the content constructors, except that 4 also selects the
     * mini-program code.
     */
    public final void shareToQQASync(ArgModel argModel) {
        Intrinsics.checkParameterIsNotNull(argModel, "argModel");
        this.share(argModel, 4);
    }

    public final void shareToQQSpaceASync(ArgModel argModel) {
        Intrinsics.checkParameterIsNotNull(argModel, "argModel");
        this.share(argModel, 5);
    }

    public final void shareToSinaWeiboASync(ArgModel argModel) {
        Intrinsics.checkParameterIsNotNull(argModel, "argModel");
        this.share(argModel, 3);
    }

    public final void shareToWechatSessionASync(ArgModel argModel) {
        Intrinsics.checkParameterIsNotNull(argModel, "argModel");
        this.share(argModel, 0);
    }

    public final void shareToWechatTimelineASync(ArgModel argModel) {
        Intrinsics.checkParameterIsNotNull(argModel, "argModel");
        this.share(argModel, 1);
    }

    public final void shareToWechatWorkASync(ArgModel argModel) {
        Intrinsics.checkParameterIsNotNull(argModel, "argModel");
        this.share(argModel, 8);
    }

    static {
        // listOf returns an immutable list, so the set of accepted types can only be changed here.
        TYPE_HYBIRD_SHARE_TO_FRIEND = CollectionsKt.listOf(new String[]{TYPE_HYBIRD_SHARE_TO_FRIEND_GENERAL, TYPE_HYBIRD_SHARE_TO_FRIEND_GOODS});
    }

    /**
     * Empty companion holder. Its constructor that takes a DefaultConstructorMarker only delegates
     * to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
