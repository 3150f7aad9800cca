/*
 * Flattens a combined search response into one ordered list of adapter rows: a friends section, a
 * price section and then the tag groups. Most sections start with a title row, and prices and tag
 * groups are cut to a preview size with a trailing load row where entries were dropped. Section
 * order follows the order of the three blocks in buildSearchResults, and a final end row is
 * appended once the list reaches seven rows. The returned list is also kept in lastResults, so
 * clearResults empties the same instance a caller received.
 */
package tags.pages.search;

import android.content.Context;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.PageGroupItem;
import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PageSeekTypeResponse;
import com.lorvodex.tags.library.entity.PagesDefaultTypeAdapterModel;
import com.lorvodex.tags.library.entity.PagesPriceBean;
import com.lorvodex.tags.library.entity.PagesUserSuggestBean;

import java.util.ArrayList;

import app.sticker.pages.PageViewTypes;
import common.utils.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PagesResultMapper {

    /**
     * Holds the list most recently returned by buildSearchResults; each build replaces it rather
     * than merging into it, and it starts empty so clearResults works before any build.
     */
    public ArrayList<PagesDefaultTypeAdapterModel> lastResults = new ArrayList<PagesDefaultTypeAdapterModel>();

    public final ArrayList<PagesDefaultTypeAdapterModel> buildSearchResults(
            Context context,
            PageSeekTypeResponse result) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(result, "result");

        ArrayList<PagesDefaultTypeAdapterModel> resultArray =
                new ArrayList<PagesDefaultTypeAdapterModel>();

        // friends
        ArrayList<PagesUserSuggestBean> partFriends;
        // Friends are capped at the response's collapse count: with 10 friends and a limit of 4,
        // subList(0, 4) is copied into a new list; when the limit is at least the size, the
        // response's own list is used as is.
        if (result.getCollapseNum().getFriends() < result.getFriends().size()) {
            partFriends = new ArrayList<PagesUserSuggestBean>(result.getFriends().subList(0, result.getCollapseNum().getFriends()));
        } else {
            partFriends = result.getFriends();
        }
        if (!CollectionUtils.INSTANCE.isEmpty(partFriends)) {
            resultArray
                    .add(
                            PagesDefaultTypeAdapterModel.Companion.getTitleItem(
                                    context.getString(R.string
                                    .tag_pages_search_users_title)));
            // All shown friends go into a single row rather than one row per friend, unlike prices
            // and tag items, and no load row follows even when friends were cut.
            resultArray
                    .add(PagesDefaultTypeAdapterModel.Companion.getFriendsItem(partFriends));
        }

        // price
        if (!CollectionUtils.INSTANCE.isEmpty(result.getPrices())) {
            resultArray
                    .add(PagesDefaultTypeAdapterModel.Companion.getTitleItem(
                            context.getString(R.string.tag_pages_result_price_title)));

            int index = 0;
            for (PagesPriceBean price : result.getPrices()) {
                // The loop walks every price but adds only the first N, N being the collapse count
                // for prices; index keeps counting, so the condition stays false after the limit.
                if (index < result.getCollapseNum().getPrices()) {
                    resultArray
                            .add(PagesDefaultTypeAdapterModel.Companion.getPageItem(price
                                    .toPageItem()));
                }

                index++;
            }

            // A load row is added only when some prices were hidden; it carries the full converted
            // list, the first price's type and the limit so the expanded view can show the rest.
            // With 6 prices and a limit of 4, the rows are title, 4 prices, load.
            if ((result.getPrices().size() > result.getCollapseNum().getPrices())) {
                resultArray
                        .add(PagesDefaultTypeAdapterModel.Companion.getLoadItem(context.getString(com.lorvodex.tags
                                .library.R.string.tag_pages_result_price_load), result.getPrices().get(0).getType(),
                                PagesPriceBean.Companion.toPageItemList(result.getPrices()), result.getCollapseNum()
                                        .getPrices(), false));
            }
        }


        // tags
        ArrayList<PageGroupItem> tags = result.getTags();
        if (!CollectionUtils.INSTANCE.isEmpty(tags)) {
            int index = 0;
            // set when the first group starts with a custom item
            boolean onlyHasCustom = false;
            // Counts only groups that have items; empty groups produce no rows and must not affect
            // the preview limits below.
            int groupCount = 0;
            for (PageGroupItem pageGroupItem : tags) {
                ArrayList<PageItem> favItems = pageGroupItem.getPageItems();
                if (!CollectionUtils.INSTANCE.isEmpty(favItems)) {
                    groupCount++;
                }

                // Only the first group's first item can set onlyHasCustom; custom items in later
                // groups never switch to the custom layout.
                if (index == 0 && !CollectionUtils.INSTANCE.isEmpty(favItems)) {
                    PageItem item = favItems.get(0);
                    String firstType = item.getType();
                    if (PageViewTypes.Helper.INSTANCE.isCustomType(firstType)) {
                        onlyHasCustom = true;
                    }
                }

                index++;
            }

            boolean shouldReload = false;
            if (onlyHasCustom && groupCount > 0) {
                if (!CollectionUtils.INSTANCE.isEmpty(tags.get(0).getPageItems())) {
                    // Custom layout: an empty-custom marker, then every item of the first group
                    // with no title and no cap.
                    resultArray.add(PagesDefaultTypeAdapterModel.Companion.getEmptyCustomItem());

                    ArrayList<PageItem> pageItems = tags.get(0).getPageItems();
                    for (PageItem pageItem : pageItems) {
                        resultArray.add(PagesDefaultTypeAdapterModel.Companion.getPageItem(pageItem));
                    }

                    int myIndex = 0;
                    for (PageGroupItem pageGroupItem : tags) {
                        if (myIndex > 0) {
                            ArrayList<PageItem> pageItems1 = pageGroupItem.getPageItems();

                            if (!CollectionUtils.INSTANCE.isEmpty(pageItems1)) {
                                resultArray
                                        .add(PagesDefaultTypeAdapterModel.Companion.getTitleItem(
                                                pageGroupItem.getGroupName()));

                                int itemIndex = 0;
                                for (PageItem pageItem : pageItems1) {

                                    // groupCount here includes the first custom group, so 2 means
                                    // exactly one other non-empty group, which is shown in full;
                                    // with more groups, each later group is cut to three items.
                                    if (groupCount == 2) {
                                        resultArray
                                                .add(PagesDefaultTypeAdapterModel.Companion.getPageItem(
                                                        pageItem));
                                    } else if (itemIndex < 3) {
                                        resultArray
                                                .add(PagesDefaultTypeAdapterModel.Companion.getPageItem(
                                                        pageItem));
                                    }

                                    itemIndex++;
                                }

                                // A load row follows a group only when it was cut, meaning more
                                // than two counted groups and more than three items; the limit 3
                                // matches the cap above, and the row reuses the price section's
                                // load string.
                                if (groupCount > 2 && pageGroupItem.getPageItems().size() > 3) {
                                    resultArray
                                            .add(PagesDefaultTypeAdapterModel.Companion.getLoadItem(context.getString(com.lorvodex.tags
                                                    .library.R.string.tag_pages_result_price_load),
                                                            pageItems1.get(0).getType(),
                                                    pageItems1, 3, false));

                                }
                            }
                        }

                        myIndex++;
                    }
                } else {
                    shouldReload = true;
                }
            } else {
                shouldReload = true;
            }

            // Default layout: each non-empty group gets a title and its items; the full-list
            // threshold is 1 here, not 2 as above, because no group is emitted separately before
            // this loop.
            if (shouldReload) {
                for (PageGroupItem pageGroupItem : tags) {
                    ArrayList<PageItem> pageItems = pageGroupItem.getPageItems();
                    if (!CollectionUtils.INSTANCE.isEmpty(pageItems)) {
                        resultArray
                                .add(PagesDefaultTypeAdapterModel.Companion.getTitleItem(
                                        pageGroupItem.getGroupName()));

                        int itemIndex = 0;
                        for (PageItem pageItem : pageItems) {
                            if (groupCount == 1) {
                                resultArray
                                        .add(PagesDefaultTypeAdapterModel.Companion.getPageItem(
                                                pageItem));
                            } else if (itemIndex < 3) {
                                resultArray
                                        .add(PagesDefaultTypeAdapterModel.Companion.getPageItem(
                                                pageItem));
                            }

                            itemIndex++;
                        }

                        // Example: with two non-empty groups of 5 and 2 items, the rows are title,
                        // 3 items, load, title, 2 items.
                        if (groupCount > 1 && pageGroupItem.getPageItems().size() > 3) {
                            resultArray
                                    .add(PagesDefaultTypeAdapterModel.Companion.getLoadItem(context.getString(com.lorvodex.tags
                                            .library.R.string.tag_pages_result_price_load),
                                            pageItems.get(0).getType(),
                                            pageItems, 3, false));
                        }
                    }
                }
            }
        }

        // The count includes every row added above, titles and load rows too, so a result with 7
        // or more rows gets one end row appended.
        if (resultArray.size() >= 7) {
            resultArray
                    .add(PagesDefaultTypeAdapterModel.Companion.getEndItem());
        }

        lastResults = resultArray;
        return resultArray;
    }

    /**
     * Empties the list last returned by buildSearchResults in place and returns that same list, so
     * an adapter holding it sees no rows.
     */
    public final ArrayList<PagesDefaultTypeAdapterModel> clearResults() {
        lastResults.clear();
        return lastResults;
    }
}
