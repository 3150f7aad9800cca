package com.lorvodex.tags.library.api.services;

import com.lorvodex.tags.library.entity.CityBean;
import com.lorvodex.tags.library.entity.DynamicStickerBeanV2;
import com.lorvodex.tags.library.entity.EmojiListResult;
import com.lorvodex.tags.library.entity.PageDefaultResult;
import com.lorvodex.tags.library.entity.PageDefaultTypeResponse;
import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PageSearchResponse;
import com.lorvodex.tags.library.entity.PageSeekTypeResponse;

import java.util.List;

import net.brilelio.Hook;

import o.a.r_2;
import o.a.z_2;

import z.a0.c;
import z.a0.e;
import z.a0.f;
import z.a0.o_2;
import z.a0.s;
import z.a0.t;

/**
 * Endpoints for page and tag search, suggestions, feedback, city lookup, record tags and stickers.
 * The string keys beside each parameter are the request field names, so changing a key changes
 * what is sent, but renaming a Java parameter does not.
 */
public interface PageService {

    @o_2("api/sns/v1/tag/create_undefined")
    @e
    z_2<PageItem> createPage(@c("name") String name);

    /**
     * Uses the same path as refreshDBHistoryPage. This one yields the body as a String and that
     * one as a PageItem, so callers pick whichever form they need.
     */
    @f("api/sns/v1/note/sticker/refresh")
    z_2<String> refreshHistoryPage(@t("type") String type, @t("id") String id);

    @f("api/sns/v1/note/sticker/refresh")
    z_2<PageItem> refreshDBHistoryPage(@t("type") String type, @t("id") String id);

    @o_2("/api/sns/v4/page/search")
    @e
    z_2<PageSearchResponse> requestPagesSearchListV2(@c("keyword") String keyword, @c("page") int page, @c("num") int num, @c("geo_info") String geoInfo, @c("source") String source, @c("need_topic") int needTopic, @c("need_create") int needCreate, @c("need_seller") int needSeller);

    /**
     * This is the v5 search. Unlike the v4 call above, it takes an extra type field and returns
     * PageSeekTypeResponse instead of PageSearchResponse.
     */
    @o_2("/api/sns/v5/page/search")
    @e
    z_2<PageSeekTypeResponse> requestPagesSeekList(@c("keyword") String keyword, @c("page") int page, @c("num") int num, @c("geo_info") String geoInfo, @c("type") String type, @c("source") String source, @c("need_topic") int needTopic, @c("need_create") int needCreate, @c("need_seller") int needSeller);

    @o_2("api/sns/v1/page/suggest")
    @e
    z_2<PageDefaultResult> requestPagesDefaultList(@c("geo_info") String geoInfo);

    @f("/api/sns/v1/page/{category_type}/suggest")
    z_2<PageDefaultTypeResponse> requestPagesDefaultTypeList(@s("category_type") String categoryType, @t("geo_info") String geoInfo);

    @o_2("/api/sns/v2/feedback/send")
    @e
    z_2<String> commitPagesFeedBack(@c("type") String type, @c("first_scene") String firstScene, @c("content") String content, @c("recommend_content") String recommendContent);

    @Hook
    @f("/api/sns/v2/pois/cities")
    r_2<List<CityBean>> getCityByCoordinate(@t("locations") String locations);

    @o_2("/api/sns/v1/tag/create_record")
    @e
    r_2<String> commitRecordTag(@c("name") String name, @c("emoji") String emoji, @c("unit") String unit);

    @f("/api/sns/v1/tag/record_tag_emojis")
    r_2<EmojiListResult> getDefaultEmojis();

    @f("/api/sns/v1/media/search_stickers")
    r_2<List<DynamicStickerBeanV2>> getDynamicSticker(@t("keyword") String keyword, @t("offset") int offset, @t("num") int num);

    @f("/api/sns/v1/system_service/neptune_version")
    z_2<String> getNeptuneUpdateVersion();
}
