package sticker.loader;

import com.google.gson.Gson;
import com.lorvodex.resource_library.bean.ImageExtraInfo;
import com.lorvodex.resource_library.data.service.StickerService;

import java.util.List;

import app.network.Skynet;

import o.a.Observable;
import o.a.f0.c.AndroidSchedulers;

import p.z.c.Intrinsics;

import sticker.catalog.StickerConfig;
import sticker.data.StickerDataSource;
import sticker.source.StickerSourceType;

public final class StickerFetcherImpl implements StickerDataSource {

    @Override
    public Observable<StickerConfig> fetchStickers(StickerSourceType sourceType, List<ImageExtraInfo> imageInfoList, int count) {
        Intrinsics.b(sourceType, "sourceType");
        // The whole image analysis list is sent as a single JSON string parameter.
        String extraStr = new Gson().toJson(imageInfoList);
        StickerService service = Skynet.getService(StickerService.class);
        // The source is sent by its enum constant name, and results are delivered on the Android
        // main thread.
        Observable observable = service.getStickerList(sourceType.name(), extraStr, count).a(AndroidSchedulers.mainThread()).e();
        Intrinsics.a((Object) observable, "Skynet.getService(Sticke…nThread()).toObservable()");
        return observable;
    }
}
