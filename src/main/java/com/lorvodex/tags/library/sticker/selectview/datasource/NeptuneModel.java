/*
 * Fetches Neptune stickers through a Retrofit service, either a single sticker by id or the whole
 * list. The list path receives the raw response as a string and pulls out its data array with
 * ParseDataArray. It then emits each element via ExpandJsonArray and converts each one to a
 * Neptune with ToNeptune. The items pass through AlwaysTrue, are collected into a list, and are
 * delivered on the Android main thread.
 */
package com.lorvodex.tags.library.sticker.selectview.datasource;

import com.google.gson.Gson;
import com.lorvodex.entities.capa.Neptune;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.network.retrofit.RetrofitManager;

import retrofit2.http.GET;
import retrofit2.http.Path;

public final class NeptuneModel {
    public static final Companion companion = new Companion(null);

    public interface NeptuneService {
        @GET("/api/sns/v1/system_service/stickers/neptune")
        Single<String> getNeptuneStickerList();

        @GET("/api/sns/v1/media/sticker/{id}")
        Observable<Neptune> getNeptuneStickerById(@Path("id") String id);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Unlike the list call, this returns the service Observable as is, without switching the
         * observer thread.
         */
        public final Observable<Neptune> fetchNeptuneStickerById(String id) {
            return RetrofitManager.getService(NeptuneService.class).getNeptuneStickerById(id);
        }

        public final Single<List<Neptune>> fetchNeptuneStickers() {
            Single<List<Neptune>> single = RetrofitManager.getService(NeptuneService.class).getNeptuneStickerList()
                    .map(ParseDataArray.INSTANCE) // parse responseString to JsonArray
                    .flatMapObservable(ExpandJsonArray.INSTANCE) // expand array from JsonArray to each JsonObject
                    .map(new ToNeptune(new Gson())) // json to Neptune
                    .filter(AlwaysTrue.INSTANCE) // to be filter, always true all
                    .toList() // collect to list
                    .observeOn(AndroidSchedulers.mainThread());
            return single;
        }

    }
}
