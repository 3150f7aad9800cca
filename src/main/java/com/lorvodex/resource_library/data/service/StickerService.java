package com.lorvodex.resource_library.data.service;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;
import sticker.catalog.StickerConfig;

/**
 * The sticker library: the categories of stickers offered to one source (CAPA, HEY, MATRIX), given
 * the image-analysis info of the photos (as JSON) and the number of stickers wanted.
 */
public interface StickerService {
    @GET("/api/sns/v1/media/stickers")
    Single<StickerConfig> getStickerList(@Query("source") String source, @Query("image_info") String imageInfo,
            @Query("count") int count);
}
