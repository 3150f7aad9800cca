/*
 * Computes the width-to-height ratio of a list item's first image, or of an ad's image, and clamps
 * it into the range 0.75 to 1.33. Each of the four getters divides width by height as floats and
 * sends the result through clampImageRatio. The three getters that read an image list return 1.0
 * when the list is empty.
 */
package app.image.fresco;

import app.feed.FeedItem;

import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.MultiItemBean;
import com.lorvodex.entities.NativeMediaBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.ad.AdsInfo;
import com.lorvodex.entities.ad.ResourceInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * 笔记列表图片宽高比
 */
public final class ImageRatioUtilsKt {

    /**
     * Worked example: 1080x1920 gives 0.5625, raised to 0.75; 1920x1080 gives about 1.78, lowered
     * to 1.33; 800x800 stays 1.0. NaN fails both comparisons and passes through unchanged.
     */
    public static final float clampImageRatio(float ratio) {
        return ratio > 1.33F ? 1.33F : (ratio < 0.75F ? 0.75F : ratio);
    }

    /**
     * 以首图为准，取图片的宽高比，并限制在上下范围内
     */
    public static final float getNewImageRatioOfMedia(NativeMediaBean $this$getNewImageRatio) {
        Intrinsics.checkParameterIsNotNull($this$getNewImageRatio, "$this$getNewImageRatio");
        if ($this$getNewImageRatio.images_list.size() <= 0) {
            return 1.0F;
        }
        ImageBean image = (ImageBean) $this$getNewImageRatio.images_list.get(0);
        // Multiplying by 1.0F forces float division, which integer division would truncate (3/4
        // would become 0). A zero height with a positive width gives infinity, which clamps to
        // 1.33.
        return clampImageRatio(image.getWidth() * 1.0F / image.getHeight());
    }

    /**
     * 以首图为准，取图片的宽高比，并限制在上下范围内
     */
    public static final float getNewImageRatioOfNote(NoteItemBean $this$getNewImageRatio) {
        Intrinsics.checkParameterIsNotNull($this$getNewImageRatio, "$this$getNewImageRatio");
        if (((MultiItemBean) $this$getNewImageRatio).getImagesList().size() <= 0) {
            return 1.0F;
        }
        Object firstImage = ((MultiItemBean) $this$getNewImageRatio).getImagesList().get(0);
        Intrinsics.checkExpressionValueIsNotNull(firstImage, "this.imagesList[0]");
        ImageBean image = (ImageBean) firstImage;
        return clampImageRatio(image.getWidth() * 1.0F / image.getHeight());
    }

    /**
     * 取广告图片的宽高比，并限制在上下范围内
     */
    public static final float getNewImageRatioOfAd(AdsInfo $this$getNewImageRatio) {
        Intrinsics.checkParameterIsNotNull($this$getNewImageRatio, "$this$getNewImageRatio");
        // There is no empty check here: the ratio comes straight from the ad's single image info.
        ResourceInfo imageInfo = $this$getNewImageRatio.getImageInfo();
        return clampImageRatio(imageInfo.getWidth() * 1.0F / imageInfo.getHeight());
    }

    /**
     * 以首图为准，取图片的宽高比，并限制在上下范围内
     */
    public static final float getNewImageRatioOfFeed(FeedItem $this$getNewImageRatio) {
        Intrinsics.checkParameterIsNotNull($this$getNewImageRatio, "$this$getNewImageRatio");
        if ($this$getNewImageRatio.getImagesList().size() <= 0) {
            return 1.0F;
        }
        Object firstImage = $this$getNewImageRatio.getImagesList().get(0);
        Intrinsics.checkExpressionValueIsNotNull(firstImage, "this.imagesList[0]");
        ImageBean image = (ImageBean) firstImage;
        return clampImageRatio(image.getWidth() * 1.0F / image.getHeight());
    }


}
