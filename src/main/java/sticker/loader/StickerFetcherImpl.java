/*
 * A network-backed StickerFetcher that requests sticker configurations through a Retrofit
 * StickerService.
 */
package sticker.loader;

import com.google.gson.Gson;
import com.lorvodex.resource_library.bean.ImageExtraInfo;
import com.lorvodex.resource_library.data.service.StickerService;

import java.util.List;

import app.network.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import sticker.catalog.StickerConfig;
import sticker.source.StickerFetcher;
import sticker.source.StickerSourceType;

public final class StickerFetcherImpl implements StickerFetcher {

    @Override
    public Observable<StickerConfig> fetchStickers(StickerSourceType sourceType, List<ImageExtraInfo> imageInfoList, int count) {
        Intrinsics.checkParameterIsNotNull(sourceType, "sourceType");
        // The image analysis list is sent to the service as a single JSON string; Gson turns a
        // null list into the text null.
        String extraStr = new Gson().toJson(imageInfoList);
        StickerService service = RetrofitManager.getService(StickerService.class);
        // The enum constant's name selects the source, and results are delivered on the Android
        // main thread, so subscribers can update the UI directly.
        Observable observable = service.getStickerList(sourceType.name(), extraStr, count).observeOn(AndroidSchedulers.mainThread()).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(observable, "RetrofitManager.getService(Sticke…nThread()).toObservable()");
        return observable;
    }
}
