/*
 * Shares a note as a generated screenshot image. doShare stores the page URL on the note and sets
 * the handed-in image path as the default image. It then builds a screenshot stream from
 * NoteScreenshot with a share source name and a flag that is true for platforms 0, 1 and 2. A
 * non-empty result replaces the image path, and the superclass share runs whether the stream
 * succeeds or fails. prepareData attaches a ShareTracker and, for platform 3, composes a
 * description from the recommended text, a like or favorite count, a tip and the link.
 */
package note.share;

import android.app.Activity;
import android.text.TextUtils;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.entities.MultiItemBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareLinkHelper;
import app.share.action.NoteScreenshot;
import app.share.action.ShareActionBase;
import share.text.ShareTextBuilder;
import app.share.track.ShareTracker;
import app.ui.util.CountFormatter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class ScreenshotShareHandler extends ShareActionBase {

    public final String imagePath;

    public ScreenshotShareHandler(Activity activity,
                                  NoteItemBean noteItemBean, String imagePath) {
        super(activity, noteItemBean);
        this.imagePath = imagePath;
    }

    @Override
    public void doShare(final ShareEntity shareEntity) {
        //设置share_link
        getNoteItemBean().share_link = shareEntity.getPageUrl();
        // This path stays as the image if the screenshot stream returns an empty string or fails.
        shareEntity.setImagePath(imagePath);
        String shareSource = ShareLinkHelper.getShareSourceName(false,
                shareEntity.getSharePlatform(), 1, null);
        // The boolean argument is true only for platform codes 0, 1 and 2.
        Observable<String> screenshotObservable = NoteScreenshot.buildNoteScreenshotObservable(getActivity(),
                getNoteItemBean(), imagePath, shareEntity.getSharePlatform() == 0
                        || shareEntity.getSharePlatform() == 1 || shareEntity.getSharePlatform() == 2, shareSource);
        // The unbound scope means no lifecycle disposes this subscription.
        ScopeProvider lifecycle = ScopeProvider.UNBOUND;
        final ObservableSubscribeProxy<String> subscribeProxy = screenshotObservable.as(
                AutoDispose.<String>autoDisposable(lifecycle));
        subscribeProxy.subscribe(new Consumer<String>() {
            @Override
            public final void accept(String result) {
                // An empty result keeps the path set before the stream started.
                if (!TextUtils.isEmpty(result)) {
                    shareEntity.setImagePath(result);
                }
                ScreenshotShareHandler.super.doShare(shareEntity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // On error the share still goes ahead, using the path that was set earlier.
                ScreenshotShareHandler.super.doShare(shareEntity);
            }
        });
    }

    @Override
    public void prepareData(ShareEntity shareEntity) {
        setListener(new ShareTracker("share_screenshot"));

        if (shareEntity.getSharePlatform() == 3) {
            String link = shareEntity.getPageUrl();
            String titleText = ShareTextBuilder.INSTANCE.recommendedNoteText(getNoteItemBean());
            String collected;
            // Worked example: likes 0 and favorites 0 give the generic prompt; likes 12 and
            // favorites 5 show the like count; likes 3 and favorites 7 show the favorite count.
            // Equal non-zero counts, such as 4 and 4, show likes.
            if (getNoteItemBean().likes == ((MultiItemBean) getNoteItemBean()).getFavCount()
                    && ((MultiItemBean) getNoteItemBean()).getFavCount() == 0) {
                collected = "点击链接查看作品及更多精彩内容。";
            } else if (getNoteItemBean().likes >= ((MultiItemBean) getNoteItemBean()).getFavCount()) {
                collected = "共计有"
                        + CountFormatter.formatCount(getNoteItemBean().likes) + "次点赞。";
            } else {
                collected = "共计有"
                        + CountFormatter.formatCount(((MultiItemBean) getNoteItemBean()).getFavCount()) + "次收藏。";
            }
            // The parts are joined with no separators: the recommended text, the count sentence,
            // the tip string without a tag, and then the page link.
            shareEntity.setDescription(String.valueOf(titleText + collected
                    + getActivity().getString(R.string.sharesdk_weibo_format_tips_without_tag) + link));
        }

        super.prepareData(shareEntity);
    }
}
