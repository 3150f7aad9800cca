/*
 * View contract for a note feed list, parameterised by ActionDispatcherBase. Implementations show,
 * prepend and append note feeds, update like, collect, follow and result state per item, hide or
 * remove items, and show dislike tags, an empty state, a footer guide, a recommendation card,
 * lottery results and goods panels. Most calls address an item by an int position.
 * getPositionByNoteId gives that position for a note id, so callers holding only an id go through
 * it before any position-based update.
 */
package app.notes.feed;

import app.action.ActionResult;
import app.base.mvp.BaseView;
import platform.modules.feed.video.detail.entities.NoteGuideConfig;
import app.core.matrix.feature.prop.PropInfo;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.PurchaseGoodsResp;
import com.lorvodex.matrix.minezo.entities.SwanGoods;
import com.lorvodex.matrix.notedetail.r10.entities.DislikeBean;
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MineZoView extends BaseView<ActionDispatcherBase> {
    void showRecommendCard(@Nullable PropInfo propInfo);
    void removeItemAt(int position);

    void prependNotes(@Nullable List<NoteFeed> notes);

    void showNotes(@Nullable List<NoteFeed> notes);

    void appendNotes(@Nullable List<NoteFeed> notes);

    void updateItemState(int position, @Nullable ActionResult state);

    void updateCollectState(int position, boolean isCollected);

    void updateLikeState(int position, boolean isLiked);

    void updateFollowState(int position, boolean isFollowed);

    void showDislikeReasons(@Nullable List<DislikeBean> tags);

    void hideItemAt(int position);

    void showDislikeTags(@NotNull List<DislikeBean> tag);

    /**
     * Returns the position that the position-taking methods of this interface expect for the given
     * note id.
     */
    int getPositionByNoteId(@NotNull String id);

    void showEmpty();

    void showFooterItem(@NotNull NoteGuideConfig guideConfig);

    void showPurchaseGoods(int i, @NotNull List<PurchaseGoodsResp.GoodsItem> goodsItems, @NotNull String str);

    void showLotteryResult(@Nullable LotteryResponse lotteryResponse, boolean showLoading, int iconTextColor, @NotNull String iconType);

    void showSwanGoods(int i, @NotNull List<SwanGoods.SwanGoodsItems> swanGoodsItems, @NotNull String str);
}
