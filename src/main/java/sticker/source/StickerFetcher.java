/*
 * Declares how sticker configurations are requested as an RxJava Observable; StickerFetcherImpl
 * supplies the network implementation.
 */
package sticker.source;

import com.lorvodex.resource_library.bean.ImageExtraInfo;

import java.util.List;

import io.reactivex.Observable;
import sticker.catalog.StickerConfig;

public interface StickerFetcher {
    //根据来源以及图片分析数据请求对应的贴纸配置信息
    Observable<StickerConfig> fetchStickers(StickerSourceType sourceType, List<ImageExtraInfo> imageInfoList, int count);
}
