/*
 * Handles share-panel operations on a user profile: copying its link, opening settings or a report
 * page, sharing the user to a chat, and blocking or unblocking the user. Block and unblock both go
 * through showBlockDialog, which builds a confirmation dialog whose callback calls
 * ShareOperateService through Retrofit. On success the result is observed on the main thread, the
 * shared UserInfo's blocked flag is updated, a toast is shown and a BlockShare event is posted on
 * the EventBus. Failures go to the shared error consumers and are only logged.
 */
package share.action;

import android.app.Activity;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.chat.ShareUserToChatBean;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.SharedUserPage;
import com.lorvodex.sharesdk.R;
import com.lorvodex.sharesdk.api.ShareOperateService;
import com.lorvodex.socialsdk.ShareEntity;

import app.event.bus.EventBus;
import app.utils.StringUtils;
import app.network.retrofit.RetrofitManager;
import app.share.OperateDialog;
import app.share.ShareOperateHandler;
import app.share.clipboard.ClipboardHelper;
import app.share.BlockShare;
import app.widgets.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

public final class UserShareAction extends ShareOperateHandler {

    public final Activity activity;

    public final ShareEntity shareEntity;

    public final UserInfo userInfo;

    public UserShareAction(Activity activity, ShareEntity shareEntity, UserInfo userInfo) {
        super();
        this.activity = activity;
        this.shareEntity = shareEntity;
        this.userInfo = userInfo;
    }

    @Override
    public void handleOperate(String operate) {
        switch (operate) {
            case "TYPE_LINKED":
                ClipboardHelper.copyWithToast(activity, shareEntity.getPageUrl(), 0);
                break;
            case "TYPE_SETTING":
                Routers.build("example-app://settings").open(activity);
                break;
            case "TYPE_BLOCK":
                showBlockDialog(true);
                break;
            case "TYPE_UNBLOCK":
                showBlockDialog(false);
                break;
            case "TYPE_REPORT":
                // The report page receives the target kind "user" and the user's id.
                Routers.build("example-app://report_page").withString("type", "user")
                        .withString("id", userInfo.getUserid()).open(activity);
                break;
            case "TYPE_FRIEND": {
                ShareUserToChatBean bean = new ShareUserToChatBean();
                String avatar;
                // The large image is used unless it is exactly the empty string, in which case the
                // small one is used. A null large image is kept as it is.
                if ("".equals(userInfo.getImageb())) {
                    avatar = userInfo.getImages();
                } else {
                    avatar = userInfo.getImageb();
                }
                bean.setAvatar(avatar);
                bean.setUserName(userInfo.getNickname());
                bean.setDesc(userInfo.getDesc());
                String redNumber = userInfo.getRedId();
                // Only the red id and the banner background get an empty-string fallback. The
                // other fields are copied as they are returned.
                if (redNumber == null) {
                    redNumber = "";
                }
                bean.setRedNumber(redNumber);
                bean.setUserId(userInfo.getUserid());
                bean.setOfficialVerifyType(userInfo.getRedOfficialVerifyType());
                bean.setLink(shareEntity.getPageUrl());
                bean.setFans(userInfo.getFans());
                UserInfo.BannerInfo bannerInfo = userInfo.getBannerInfo();
                String background;
                // A missing banner and a banner without an image both give an empty background.
                if (bannerInfo == null || (background = bannerInfo.getImage()) == null) {
                    background = "";
                }
                bean.setBackground(background);
                bean.setNotes(userInfo.getNdiscovery());
                bean.setOfficialVerifyContent(userInfo.getRedOfficialVerifyContent());
                Page page = new SharedUserPage(bean);
                Routers.build(page.getUrl()).with(PageExtensionsKt.toBundle(page)).open(activity);
                break;
            }
            default:
                break;
        }
    }

    public final void showBlockDialog(boolean block) {
        // The title, description and confirm label depend on the mode. The block dialog shows a
        // description, while the unblock dialog's description is empty.
        String title = StringUtils.getString(block ? R.string.sharesdk_block_title : R.string.sharesdk_unblock_title,
                userInfo.getNickname());
        String desc = block ? StringUtils.getString(R.string.sharesdk_block_dialog_desc) : "";
        String ok = StringUtils.getString(block ? R.string.sharesdk_block : R.string.sharesdk_unblock);
        String cancel = StringUtils.getString(R.string.sharesdk_cancel);
        OperateDialog dialog = new OperateDialog(activity, title, desc, ok, cancel);
        // The first callback sends the block or unblock request. The second is NoopCallback and
        // has no effect.
        dialog.setCallbacks(() -> {
            ShareOperateService service = RetrofitManager.getService(ShareOperateService.class);
            if (block) {
                // Only a successful response changes state. userInfo is marked blocked on the main
                // thread, and then the toast and the BlockShare(true) event follow.
                service.block(userInfo.getUserid()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    userInfo.setBlocked(true);
                    ToastUtils.showToast(R.string.sharesdk_block_succeed_content);
                    EventBus.post(new BlockShare(true));
                }, BlockErrorConsumer.INSTANCE);
                return Unit.INSTANCE;
            }
            // This line is reached only when block is false, because the block branch returns
            // first.
            service.unBlock(userInfo.getUserid()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                userInfo.setBlocked(false);
                ToastUtils.showToast(R.string.sharesdk_unblock_succeed_content);
                EventBus.post(new BlockShare(false));
            }, UnblockErrorConsumer.INSTANCE);
            return Unit.INSTANCE;
        }, NoopCallback.INSTANCE);
        dialog.show();
    }
}
