/*
 * Converts a NoteFeed and related beans into view-ready objects for the video feed: the info line
 * under a note, the player's input data, the row of topic chips, ad tracking data and vote option
 * rows. Each builder fills a fresh object from its source fields, so the builders share no state;
 * buildRedVideoData also reads feature switches and network state. Each builder checks its
 * non-null arguments first, and a null one throws before any work.
 */
package app.minezo.noteclick;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.VariableVideo;
import com.lorvodex.entities.VideoInfo;
import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.entities.ad.AdsInfo;
import com.lorvodex.matrix.minezo.entities.Brand;
import com.lorvodex.matrix.minezo.entities.FootTags;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.RelatedGoods;
import app.feed.action.GoodsTagData;
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;
import com.lorvodex.redplayer.model.RedVideoData;

import java.util.ArrayList;
import java.util.List;

import app.ads.model.AdData;
import app.matrix.config.FeatureSwitch;
import app.error.ErrorLogger;
import app.net.conn.NetworkConnManager;
import app.player.core.VideoTrackModel;
import app.player.session.PlayerIdProvider;
import app.richtext.TimeFormatter;
import app.theme.ColorUtils;
import app.videofeed.vote.action.VoteActionData.VoteActionListener;

public final class NoteFeedUtils {
    public static final NoteFeedUtils instance = new NoteFeedUtils();

    public static final SpannableStringBuilder buildNoteInfoText(NoteFeed noteFeed) {
        String str = "";
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(noteFeed, "note");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        VideoInfo video = noteFeed.getVideo();
        boolean noCooperation = false;
        boolean noVideoFlag = true;
        String videoFlag = video != null ? video.getVideoFlag() : null;
        if (videoFlag != null && videoFlag.length() != 0) {
            noVideoFlag = false;
        }
        if (!noVideoFlag) {
            VideoInfo video2 = noteFeed.getVideo();
            spannableStringBuilder.append(video2 != null ? video2.getVideoFlag() : null);
            spannableStringBuilder.append(" · ");
        }
        if (noteFeed.getLastUpdateTime() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("编辑于 ");
            sb.append(TimeFormatter.INSTANCE.formatTime(noteFeed.getLastUpdateTime()));
            spannableStringBuilder.append(sb.toString());
        } else {
            if (!kotlin.text.StringsKt.isBlank(noteFeed.getTime())) {
                str = TimeFormatter.INSTANCE.format(noteFeed.getTime());
            }
            spannableStringBuilder.append(str);
        }
        List cooperateBinds = noteFeed.getCooperateBinds();
        if (cooperateBinds == null || cooperateBinds.isEmpty()) {
            noCooperation = true;
        }
        if (!noCooperation) {
            List<Brand> cooperateBinds2 = noteFeed.getCooperateBinds();
            if (cooperateBinds2 != null) {
                spannableStringBuilder.append(" · 与 ");
                int i = 0;
                for (Brand brand : cooperateBinds2) {
                    // i only turns negative if the counter overflows past Integer.MAX_VALUE, and
                    // that is the only case in which the else branch throws.
                    if (i >= 0) {
                        // The separator follows every name except the last, so three brands read
                        // @A、@B、@C with no trailing mark.
                        String separator = (i < 0 || i >= cooperateBinds2.size() + -1) ? "" : "、";
                        // The span covers the whole entry, separator included. Flag 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge
                        // does not join the link.
                        SpannableString spannableString = new SpannableString('@' + brand.getName() + separator);
                        // Each brand name opens its own link when tapped
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                Routers.build(brand.getLink()).open(view.getContext());
                            }

                            @Override
                            public void updateDrawState(TextPaint paint) {
                                // Only the text color is set; the superclass is not called, so the
                                // default link color and underline are not applied.
                                paint.setColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1));
                            }
                        }, 0, spannableString.length(), 33);
                        spannableStringBuilder.append(spannableString);
                        i++;
                    } else {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
            // Appended whenever the brand list was non-empty at the first read.
            spannableStringBuilder.append(" 品牌合作");
        }
        return spannableStringBuilder;
    }

    /**
     * i is the item's feed index, and index 0 is treated as the first item for the author id and
     * cover hiding below. A null progress becomes 0, while the default overload passes -1 instead.
     */
    public static final RedVideoData buildRedVideoData(NoteFeed noteFeed, int i, Long progress) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(noteFeed, "note");
        RedVideoData redVideoData = new RedVideoData();
        redVideoData.setNoteId(noteFeed.getId());
        redVideoData.setTrackId(noteFeed.getTrackId());
        redVideoData.setSourceType(VideoTrackModel.NoteType.VIDEO_FEED);
        ImageBean imageBean = (ImageBean) kotlin.collections.CollectionsKt.firstOrNull(noteFeed.getImageList());
        String realUrl = imageBean != null ? imageBean.getRealUrl() : null;
        // A missing cover is only logged; the build continues, and the cover URL becomes an empty
        // string.
        if (realUrl == null) {
            ErrorLogger.logError(new Exception("note cover is null, noteId: " + noteFeed.getId() + ", sourceId: " + noteFeed.getSourceNoteId()));
        }
        redVideoData.setMineZo(noteFeed.isFollowPage());
        // Single-follow notes always get an empty cover, even when a URL exists.
        if (noteFeed.isFromSingleFollow() || realUrl == null) {
            realUrl = "";
        }
        redVideoData.setCoverUrl(realUrl);
        VideoInfo video3 = noteFeed.getVideo();
        if (video3 != null) {
            redVideoData.setRatioWH(video3.getWhRatio());
            redVideoData.setVideoUrl(video3.getUrl());
        }
        VideoInfo video4 = noteFeed.getVideo();
        if (video4 != null) {
            // Each variable-quality entry becomes a VideoSource of description and URL, in list
            // order; a null or empty list leaves sources unset.
            List<VariableVideo> urlInfoList = video4.getUrlInfoList();
            if (urlInfoList != null && !urlInfoList.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                for (VariableVideo variableVideo : urlInfoList) {
                    arrayList.add(new RedVideoData.VideoSource(variableVideo.getDesc(), variableVideo.getUrl()));
                }
                redVideoData.setSources(arrayList);
            }
        }
        // The author id is filled only for index 0 with the switch on; every other item gets an
        // empty string.
        redVideoData.setAuthorId(i == 0 && FeatureSwitch.isAuthorIdEnabled() ? PlayerIdProvider.getId() : "");
        boolean is4G = NetworkConnManager.instance.is4G();
        boolean isWifi = NetworkConnManager.instance.isWifi();
        // With the hide-cover switch on, each item after the first drops its cover on 4G or Wi-Fi.
        // On other networks the cover set above stays.
        if (FeatureSwitch.isHideCoverEnabled() && i != 0 && (is4G || isWifi)) {
            redVideoData.setCoverUrl("");
        }
        redVideoData.setIndex(i);
        if (progress != null) {
            redVideoData.setProgress(progress.longValue());
        } else {
            redVideoData.setProgress(0L);
        }
        return redVideoData;
    }

    public static RedVideoData buildRedVideoData$default(NoteFeed noteFeed, int i, Long progress, int mask, Object marker) {
        // Only bit 4, the progress parameter, is checked. When it is set, progress becomes -1, so
        // an omitted progress differs from an explicit null, which becomes 0.
        if ((mask & 4) != 0) {
            progress = -1L;
        }
        return buildRedVideoData(noteFeed, i, progress);
    }

    /**
     * Chips are added in a fixed order: a goods chip first, then one per foot tag in list order,
     * then a filter chip last. Every chip's final flag records whether the note has a next step,
     * and i reaches only music chips.
     */
    public static final ArrayList<VideoTopicItemViewBinder.TopicItem> buildTopicItems(NoteFeed noteFeed, int i) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(noteFeed, "note");
        ArrayList<VideoTopicItemViewBinder.TopicItem> arrayList = new ArrayList<>();
        if (noteFeed.getRelatedGoods() != null) {
            noteFeed.getEnableBridgeCards();
        }
        RelatedGoods relatedGoods = noteFeed.getRelatedGoods();
        // The goods chip needs both related goods and bridge cards. Goods type 2 maps to SHOP, 4
        // to COUPONS and any other value to GOODS, and the type and goods count ride along as
        // extra data.
        if (relatedGoods != null && noteFeed.getEnableBridgeCards()) {
            int type = relatedGoods.getType();
            VideoTopicItemViewBinder.TopicType topicType = type != 2 ? type != 4 ? VideoTopicItemViewBinder.TopicType.GOODS : VideoTopicItemViewBinder.TopicType.COUPONS : VideoTopicItemViewBinder.TopicType.SHOP;
            String layerTitle = relatedGoods.getLayerTitle();
            String id = noteFeed.getId();
            VideoTopicItemViewBinder.TopicItem goodsItem = new VideoTopicItemViewBinder.TopicItem(topicType, layerTitle, null, id, null, null, noteFeed.getNextStep() != null);
            goodsItem.setExtra(new GoodsTagData(relatedGoods.getType(), relatedGoods.getGoodsNum()));
            arrayList.add(goodsItem);
        }
        for (FootTags footTags : noteFeed.getFootTags()) {
            // Tag type 1 maps to TOPIC, 2 to POSITION, 3 to COOPERATION, 4 to NEWPRODUCT and 6 to
            // MUSIC; any other type, such as 5, adds no chip.
            int type2 = footTags.getType();
            if (type2 != 1) {
                if (type2 != 2) {
                    if (type2 == 3) {
                        VideoTopicItemViewBinder.TopicType topicType = VideoTopicItemViewBinder.TopicType.COOPERATION;
                        String name = footTags.getName();
                        String link = footTags.getLink();
                        String animURL = footTags.getAnimURL();
                        arrayList.add(new VideoTopicItemViewBinder.TopicItem(topicType, name, link, noteFeed.getId(), null, animURL, noteFeed.getNextStep() != null, footTags.getId()));
                    } else if (type2 == 4) {
                        VideoTopicItemViewBinder.TopicType topicType = VideoTopicItemViewBinder.TopicType.NEWPRODUCT;
                        String name2 = footTags.getName();
                        String link2 = footTags.getLink();
                        String animURL2 = footTags.getAnimURL();
                        arrayList.add(new VideoTopicItemViewBinder.TopicItem(topicType, name2, link2, noteFeed.getId(), null, animURL2, noteFeed.getNextStep() != null, footTags.getId()));
                    } else if (type2 == 6) {
                        VideoTopicItemViewBinder.TopicType topicType = VideoTopicItemViewBinder.TopicType.MUSIC;
                        String name3 = footTags.getName();
                        String link3 = footTags.getLink();
                        String animURL3 = footTags.getAnimURL();
                        VideoTopicItemViewBinder.TopicItem musicItem = new VideoTopicItemViewBinder.TopicItem(topicType, name3, link3, noteFeed.getId(), null, animURL3, noteFeed.getNextStep() != null, footTags.getId());
                        // Only music chips carry the feed position and the note itself as extra
                        // data.
                        musicItem.setExtra(new VideoTopicItemViewBinder.TopicItem.MusicExtra(i, noteFeed));
                        arrayList.add(musicItem);
                    }
                } else {
                    VideoTopicItemViewBinder.TopicType topicType = VideoTopicItemViewBinder.TopicType.POSITION;
                    String name4 = footTags.getName();
                    String link4 = footTags.getLink();
                    String animURL4 = footTags.getAnimURL();
                    arrayList.add(new VideoTopicItemViewBinder.TopicItem(topicType, name4, link4, noteFeed.getId(), null, animURL4, noteFeed.getNextStep() != null, footTags.getId()));
                }
            } else {
                VideoTopicItemViewBinder.TopicType topicType = VideoTopicItemViewBinder.TopicType.TOPIC;
                String name5 = footTags.getName();
                String link5 = footTags.getLink();
                String animURL5 = footTags.getAnimURL();
                arrayList.add(new VideoTopicItemViewBinder.TopicItem(topicType, name5, link5, noteFeed.getId(), null, animURL5, noteFeed.getNextStep() != null, footTags.getId()));
            }
        }
        VideoInfo video = noteFeed.getVideo();
        if (video != null) {
            XhsFilterModel filter = video.getFilter();
            if (filter != null) {
                // A filter without an id adds nothing. Returning here gives the same list as
                // reaching the end, since the filter chip is last.
                if (filter.getFilterId() == null) {
                    return arrayList;
                }
                VideoTopicItemViewBinder.TopicType filterType = VideoTopicItemViewBinder.TopicType.FILTER;
                String filterEntranceName = filter.getFilterEntranceName();
                boolean hasName = !(filterEntranceName == null || filterEntranceName.length() == 0);
                if (!hasName) {
                    filterEntranceName = null;
                }
                // A null or empty entrance name falls back to the default string resource.
                if (filterEntranceName == null) {
                    filterEntranceName = ColorUtils.getString(com.lorvodex.matrix.R.string.matrix_filter_entrance_video_tag_txt);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(filterEntranceName, "SkinResourcesUtils.getSt…r_entrance_video_tag_txt)");
                }
                String id2 = noteFeed.getId();
                VideoInfo video2 = noteFeed.getVideo();
                XhsFilterModel filter2 = video2 != null ? video2.getFilter() : null;
                // Unlike the other chips, this one passes the filter model as its fifth argument
                // and uses an empty link.
                arrayList.add(new VideoTopicItemViewBinder.TopicItem(filterType, filterEntranceName, "", id2, filter2, null, noteFeed.getNextStep() != null));
            }
        }
        return arrayList;
    }

    public static final AdData buildAdTrackData(AdsInfo ad) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ad, "ad");
        // Starts from an AdData built with every constructor argument null, then copies the title,
        // id, link, background color and track id from the ad.
        AdData adData = new AdData(null, null, null, null, null, 31, null);
        adData.setTitle(ad.getTitle());
        adData.setId(ad.getId());
        adData.setLink(ad.getLink());
        adData.setBgColor(ad.getBgColor());
        adData.setAdsTrackId(ad.getAdsTrackId());
        return adData;
    }

    /**
     * Makes one row per vote option, in option order. Each row's share is count over total, so 3
     * of 12 gives 0.25, or -1 when the total is 0, which avoids dividing by zero. A row is marked
     * chosen when its id equals the sticker's voted option id, with two nulls counting as equal.
     * The voted state and vote id are copied to every row.
     */
    public final List<VoteActionListener> buildVoteOptions(VoteStickerBean voteStickerBean) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(voteStickerBean, "voteStickerBean");
        Iterable<VoteStickerOptionBean> voteOptions = voteStickerBean.getVoteOptions();
        // Preallocates to the option count when the options form a collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(voteOptions, 10));
        for (VoteStickerOptionBean voteStickerOptionBean : voteOptions) {
            arrayList.add(new VoteActionListener(voteStickerOptionBean.getOptionId(), voteStickerOptionBean.getOptionDesc(), voteStickerOptionBean.getCount(), voteStickerBean.getTotalCount() == 0 ? -1.0f : ((float) voteStickerOptionBean.getCount()) / ((float) voteStickerBean.getTotalCount()), kotlin.jvm.internal.Intrinsics.areEqual(voteStickerBean.getVoteOptionId(), voteStickerOptionBean.getOptionId()), voteStickerBean.getAlreadyVote(), voteStickerBean.getVoteId()));
        }
        return arrayList;
    }
}
