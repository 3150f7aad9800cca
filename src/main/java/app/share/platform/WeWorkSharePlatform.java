/*
 * Sends text, links and images to WeWork through IWWAPI. Each message carries the host package
 * name, its label from getAppName and fixed app and agent ids. Support depends on the WeWork app
 * being installed, and register and unregister register and unregister the app scheme with the
 * API. Sends go to WeWorkRespHandler and never call notifyStart or the ShareCallback.
 */
package app.share.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import share.callback.ShareCallback;

import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaText;
import com.lorvodex.socialsdk.ShareEntity;

public final class WeWorkSharePlatform extends SharePlatform {

    /**
     * Field initializers run after super(), so getActivity() already returns the constructor's
     * activity here.
     */
    public final IWWAPI api = WWAPIFactory.createWWAPI(getActivity());

    public final WeWorkRespHandler respHandler = new WeWorkRespHandler();

    static {
        new WeWorkCompanion();
    }


    @Override
    public boolean isSupported(ShareEntity shareEntity) {
        IWWAPI iwwapi = this.api;
        return iwwapi.isWWAppInstalled();
    }

    @Override
    public void register() {
        this.api.registerApp("YOUR_WEWORK_SCHEMA");
    }

    @Override
    public void shareImage(ShareEntity shareEntity) {
        WWMediaImage wWMediaImage = new WWMediaImage();
        wWMediaImage.fileName = shareEntity.getTitle();
        // Only the local image path is passed; whether the file exists is not checked here.
        wWMediaImage.filePath = shareEntity.getImgPath();
        wWMediaImage.appPkg = getActivity().getPackageName();
        wWMediaImage.appName = getAppName();
        wWMediaImage.appId = "YOUR_WECHAT_APP_ID";
        wWMediaImage.agentId = "YOUR_WEWORK_AGENT_ID";
        this.api.sendMessage(wWMediaImage, this.respHandler);
    }

    @Override
    public void shareWebpage(ShareEntity shareEntity) {
        WWMediaLink wWMediaLink = new WWMediaLink();
        // Thumbnail bytes, URL, title and description are copied from the entity without checks.
        wWMediaLink.thumbData = shareEntity.getThumbData();
        wWMediaLink.webpageUrl = shareEntity.getPageUrl();
        wWMediaLink.title = shareEntity.getTitle();

        wWMediaLink.description = shareEntity.getDescription();

        wWMediaLink.appPkg = getActivity().getPackageName();
        wWMediaLink.appName = getAppName();
        wWMediaLink.appId = "YOUR_WECHAT_APP_ID";

        wWMediaLink.agentId = "YOUR_WEWORK_AGENT_ID";

        this.api.sendMessage(wWMediaLink, this.respHandler);
    }

    @Override
    public void unregister() {
        this.api.unregisterApp();
    }

    @Override
    public void shareText(ShareEntity shareEntity) {
        // Both null and "" count as empty, so either sends the title, while "hi" sends "hi".
        CharSequence description = shareEntity.getDescription();
        boolean isEmpty = true;
        if (description != null && description.length() != 0) {
            isEmpty = false;
        }
        // 描述为空时使用标题
        String text = isEmpty ? shareEntity.getTitle() : shareEntity.getDescription();

        WWMediaText wWMediaText = new WWMediaText(text);
        wWMediaText.appPkg = getActivity().getPackageName();
        wWMediaText.appName = getAppName();
        wWMediaText.appId = "YOUR_WECHAT_APP_ID";
        wWMediaText.agentId = "YOUR_WEWORK_AGENT_ID";
        this.api.sendMessage(wWMediaText, this.respHandler);
    }

    /**
     * Uses the label resource when set; with labelRes 0 it falls back to the manifest's literal
     * nonLocalizedLabel.
     */
    public final String getAppName() {
        ApplicationInfo applicationInfo = getActivity().getApplicationInfo();

        int labelRes = applicationInfo.labelRes;
        if (labelRes == 0) {
            return applicationInfo.nonLocalizedLabel.toString();
        }
        String string = getActivity().getString(labelRes);
        return string;
    }

    public WeWorkSharePlatform(Activity activity, ShareCallback shareCallback) {
        super(activity, shareCallback);
    }


    public static final class WeWorkCompanion {

        public WeWorkCompanion() {
        }
    }

}
