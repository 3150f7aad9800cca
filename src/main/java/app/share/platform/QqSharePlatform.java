/*
 * Shares images and web pages to QQ, or to its mini program, by building a Bundle of keys and
 * handing it to shareBundleToQq, which signals start and launches the Tencent SDK. The SDK reports
 * back through QqShareListener, which holds the platform weakly and forwards complete, error and
 * cancel to the ShareCallback. The host must pass activity results into onActivityResult for that
 * to happen. createShareImagePath supplies a local image from a drawable resource when the entity
 * has none, and text sharing does nothing.
 */
package app.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import app.image.storage.BitmapSaver;
import app.error.ErrorLogger;
import app.common.config.AppConfig;
import share.callback.ShareCallback;
import share.callback.ShareFileHelper;
import share.util.ShareUtil;
import app.core.base.utils.AppUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;
import com.lorvodex.utils.core.PermissionUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 描述:分享到QQ和Qzone
 *
 */
public final class QqSharePlatform extends SharePlatform {

    /**
     * 检查QQ版本是否支持小程序
     */
    public static final QqVersionChecker companion = new QqVersionChecker();

    /**
     * 腾讯分享平台的入口类
     */
    public final Tencent tencent;

    /**
     * QQ分享的回调
     */
    public final QqShareListener listener;


    public QqSharePlatform(Activity activity, ShareCallback shareCallback) {
        super(activity, shareCallback);
        // The Tencent instance is bound to the application context; unregister releases its
        // resources.
        Tencent createInstance = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplication());
        this.tencent = createInstance;
        this.listener = new QqShareListener(this);
    }

    /**
     * Only request code 10103 is forwarded, so the SDK can call listener; other codes are ignored,
     * letting a shared onActivityResult call this freely.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, this.listener);
        }
    }

    public final void shareBundleToQq(Bundle bundle) {
        // onStart fires before the SDK is invoked, so the caller sees a start even if the SDK
        // fails right away.
        notifyStart();
        this.tencent.shareToQQ(getActivity(), bundle, this.listener);
    }

    @Override
    public boolean isSupported(ShareEntity shareEntity) {
        return Tencent.isSupportShareToQQ(getActivity());
    }

    @Override
    public void register() {

    }

    @Override
    public void shareImage(ShareEntity shareEntity) {
        // With no image path, one is generated from the entity's drawable resource; that may still
        // yield null.
        if (TextUtils.isEmpty(shareEntity.getImgPath())) {
            shareEntity.setImgPath(createShareImagePath(shareEntity));
        }
        // The image must exist on disk; a missing file fails with -100 and no start notification.
        if (!TextUtils.isEmpty(shareEntity.getImgPath()) && new File(shareEntity.getImgPath()).exists()) {
            Bundle bundle = new Bundle();
            bundle.putString("imageLocalUrl", shareEntity.getImgPath());
            bundle.putInt("req_type", 5);
            // Platform 5 sets cflag 1 and every other platform cflag 2; shareWebpage uses the same
            // split.
            if (shareEntity.getPlatform() == 5) {
                bundle.putInt("cflag", 1);
            } else {
                bundle.putInt("cflag", 2);
            }
            shareBundleToQq(bundle);
            return;
        }
        getCallback().onFail(-100);
    }

    @Override
    public void shareWebpage(ShareEntity shareEntity) {

        // Platform 6 goes to the mini program only when the installed QQ passes the version check;
        // otherwise it falls through to a normal link share.
        if (shareEntity.getPlatform() == 6 && companion.isVersionSupported()) {
            shareMiniProgram(shareEntity);
            return;
        }
        Bundle bundle = new Bundle();
        // Image source order is imgUrl, then imgPath, then a file generated from the drawable
        // resource; for example, an empty imgUrl with imgPath "/a.png" gives "/a.png".
        String imageUrl = TextUtils.isEmpty(shareEntity.getImgUrl()) ? shareEntity.getImgPath() : shareEntity.getImgUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = createShareImagePath(shareEntity);
        }
        // A null from createShareImagePath becomes an empty string so the check below fails it
        // with -100.
        if (imageUrl == null) {
            imageUrl = "";
        }
        // Accepted as-is when ShareUtil.isHttpUrl says it is a web URL; otherwise it must name an
        // existing file.
        if (TextUtils.isEmpty(imageUrl) || (!ShareUtil.isHttpUrl(imageUrl) && !new File(imageUrl).exists())) {
            getCallback().onFail(-100);
            return;
        }
        bundle.putString("title", shareEntity.getTitle());
        bundle.putString("targetUrl", shareEntity.getPageUrl());
        bundle.putString("summary", shareEntity.getDescription());
        bundle.putString("imageUrl", imageUrl);
        bundle.putInt("req_type", 1);
        if (shareEntity.getPlatform() == 5) {
            bundle.putInt("cflag", 1);
        } else {
            bundle.putInt("cflag", 2);
        }
        shareBundleToQq(bundle);


    }

    @Override
    public void unregister() {
        this.tencent.releaseResource();
    }

    @Override
    public void shareText(ShareEntity shareEntity) {

    }

    /**
     * Decodes the entity's drawable resource and saves it through BitmapSaver under
     * share_image_tmp.png. It returns the path in the share cache directory only if a file exists
     * there afterwards. Returns null when the resource id is not positive, the decode fails, or no
     * file appears. The fixed file name means every call targets the same path.
     */
    public final String createShareImagePath(ShareEntity shareEntity) {
        File file = new File(ShareFileHelper.instance.getCachePath(getActivity()), "share_image_tmp.png");
        Bitmap bitmap;
        boolean shouldRecycle;
        if (shareEntity.getImgResId() > 0) {
            bitmap = BitmapFactory.decodeResource(getActivity().getResources(), shareEntity.getImgResId());
            shouldRecycle = true;
        } else {
            bitmap = null;
            shouldRecycle = false;
        }
        if (bitmap == null) {
            return null;
        }
        BitmapSaver.INSTANCE.save(getActivity(), bitmap, "share_image_tmp.png");
        // Recycled after saving, since the bitmap is not used past this point.
        if (shouldRecycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public final void shareMiniProgram(ShareEntity shareEntity) {
        Bundle bundle = new Bundle();
        // The card title is a fixed string resource; the entity's title becomes the summary
        // instead.
        bundle.putString("title", getActivity().getString(R.string.sharesdk_qq_mini_program_title));
        bundle.putString("summary", shareEntity.getTitle());
        bundle.putString("targetUrl", shareEntity.getPageUrl());
        // With storage read permission the local imgPath is sent, otherwise the remote imgUrl.
        bundle.putString("imageUrl", PermissionUtils.isGranted(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}) ? shareEntity.getImgPath() : shareEntity.getImgUrl());
        bundle.putString("mini_program_appid", "YOUR_QQ_MINI_PROGRAM_APP_ID");
        bundle.putString("mini_program_path", shareEntity.getPath());

        String str = "3";
        // mini_program_type is "1" when AppConfig.ChannelFlags() is true and "3" otherwise.
        bundle.putString("mini_program_type", AppConfig.ChannelFlags() ? "1" : str);
        bundle.putInt("req_type", 7);
        shareBundleToQq(bundle);

        String sb = "shareEntity.path =  " + shareEntity.getPath();
        ErrorLogger.log("SharePlatform", sb);
    }


    /**
     * Supported when AppUtils.compareVersion of the installed QQ version name against "8.0.8"
     * returns zero or more.
     */
    public static final class QqVersionChecker {

        public final boolean isVersionSupported() {
            if (AppUtils.compareVersion(AppUtils.getAppVersionName("com.tencent.mobileqq"), "8.0.8") >= 0) {
                return true;
            }
            return false;
        }

        public QqVersionChecker() {
        }
    }

    /**
     * Holds the platform through a WeakReference so a pending SDK callback does not keep the
     * platform and its Activity alive; once collected, results are dropped silently. Complete maps
     * to onSuccess, error to onFail(-3) and cancel to onCancel, each only when a callback is set.
     */
    public static final class QqShareListener implements IUiListener {

        public final WeakReference<QqSharePlatform> platform;


        public void onComplete(Object obj) {
            QqSharePlatform platform2 = (QqSharePlatform) this.platform.get();
            if (platform2 == null) {
                return;
            }
            ShareCallback callback = platform2.getCallback();
            if (callback != null) {
                callback.onSuccess();
                return;
            }
        }

        public void onError(UiError uiError) {
            QqSharePlatform platform2 = (QqSharePlatform) this.platform.get();
            if (platform2 == null) {
                return;
            }
            ShareCallback callback = platform2.getCallback();
            if (callback != null) {
                callback.onFail(-3);
                return;
            }
        }

        public void onCancel() {
            QqSharePlatform platform2 = (QqSharePlatform) this.platform.get();
            if (platform2 == null) {
                return;
            }
            ShareCallback callback = platform2.getCallback();
            if (callback != null) {
                callback.onCancel();
                return;
            }
        }

        public QqShareListener(QqSharePlatform qqSharePlatform) {
            this.platform = new WeakReference<>(qqSharePlatform);
        }
    }
}
