/*
 * A shared entry point for sticker requests: the singleton instance checks its arguments and
 * delegates to a static StickerFetcher bound to StickerFetcherImpl.
 */
package sticker.source;

import sticker.loader.StickerFetcherImpl;

import com.lorvodex.resource_library.bean.ImageExtraInfo;

import java.util.List;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import sticker.catalog.StickerConfig;

public final class StickerRepository {
    public static final StickerRepository instance = new StickerRepository();

    // 绑定具体实现的贴纸数据来源
    public static final StickerFetcher fetcher = new StickerFetcherImpl();


    //根据来源以及图片分析数据请求对应的贴纸配置信息
    public final Observable<StickerConfig> fetchStickers(StickerSourceType sourceType, List<ImageExtraInfo> imageInfoList, int count) {
        // A null sourceType or imageInfoList throws before any request is built; count is passed
        // on unchecked.
        Intrinsics.checkParameterIsNotNull(sourceType, "sourceType");
        Intrinsics.checkParameterIsNotNull(imageInfoList, "imageInfoList");
        return fetcher.fetchStickers(sourceType, imageInfoList, count);
    }
}
