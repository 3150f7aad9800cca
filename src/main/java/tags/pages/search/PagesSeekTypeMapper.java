/*
 * Builds the row lists for a single search category, chosen by the string type of a PagesSeekType,
 * in two modes. buildDefaultResults lists the category's default entries under one title, and
 * buildSeekResults picks matching entries out of a search response's tag groups. For seek results,
 * filterPageItems selects items by type string across all groups, and findLeadingItem returns a
 * first item of type custom or create_page; both place that item at the top of the list. Each
 * build replaces lastResults with the list it returns, and clearResults empties that list in
 * place.
 */
package tags.pages.search;

import android.content.Context;

import com.lorvodex.tags.library.entity.PageDefaultTypeResponse;
import com.lorvodex.tags.library.entity.PageGroupItem;
import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PageSeekTypeResponse;
import com.lorvodex.tags.library.entity.PagesPriceBean;
import com.lorvodex.tags.library.entity.PagesSeekType;
import com.lorvodex.tags.library.entity.PagesSeekTypeAdapterModel;
import com.lorvodex.tags.library.entity.PagesUserSuggestBean;

import java.util.ArrayList;

import common.utils.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PagesSeekTypeMapper {

    /**
     * Points at the list last returned by either build method; the two methods share it, so
     * whichever ran last is what clearResults empties.
     */
    public ArrayList<PagesSeekTypeAdapterModel> lastResults
            = new ArrayList<PagesSeekTypeAdapterModel>();

    public final ArrayList<PagesSeekTypeAdapterModel> buildDefaultResults(
            Context context,
            PagesSeekType pagesSeekType,
            PageDefaultTypeResponse result) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pagesSeekType, "pagesSeekType");
        Intrinsics.checkParameterIsNotNull(result, "result");

        ArrayList<PagesSeekTypeAdapterModel> resultArray =
                new ArrayList<PagesSeekTypeAdapterModel>();

        // A switch on a string calls hashCode on it, so a null type throws NullPointerException;
        // an unknown type falls to default and returns an empty list, which still replaces
        // lastResults.
        switch (pagesSeekType.getType()) {
            // Each case reads the response list for its category and, if it has entries, adds one
            // title with the shared default title string followed by one row per entry; an empty
            // list adds nothing, not even the title.
            case "movie": {
                ArrayList<PageItem> pageItems = result.getMovies();
                if (!pageItems.isEmpty()) {
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getTitleItem(context
                                    .getString(com.lorvodex.tags.library.R.string.tags_pages_seek_default_title)));

                    for (PageItem pageItem : pageItems) {
                        resultArray
                                .add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem));
                    }
                }

                break;
            }
            case "goods": {
                ArrayList<PageItem> pageItems = result.getGoods();
                if (!pageItems.isEmpty()) {
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getTitleItem(context
                                    .getString(com.lorvodex.tags.library.R.string.tags_pages_seek_default_title)));

                    for (PageItem pageItem : pageItems) {
                        resultArray
                                .add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem));
                    }
                }

                break;
            }
            case "book": {
                ArrayList<PageItem> pageItems = result.getBooks();
                if (!pageItems.isEmpty()) {
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getTitleItem(context
                                    .getString(com.lorvodex.tags.library.R.string.tags_pages_seek_default_title)));

                    for (PageItem pageItem : pageItems) {
                        resultArray
                                .add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem));
                    }
                }

                break;
            }
            case "vendor": {
                ArrayList<PageItem> pageItems = result.getVendors();
                if (!pageItems.isEmpty()) {
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getTitleItem(context
                                    .getString(com.lorvodex.tags.library.R.string.tags_pages_seek_default_title)));

                    for (PageItem pageItem : pageItems) {
                        resultArray.add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem));
                    }
                }

                break;
            }
            case "brand": {
                ArrayList<PageItem> pageItems = result.getBrands();
                if (!pageItems.isEmpty()) {
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getTitleItem(context
                                    .getString(com.lorvodex.tags.library.R.string.tags_pages_seek_default_title)));

                    for (PageItem pageItem : pageItems) {
                        resultArray.add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem));
                    }
                }

                break;
            }
            case "location": {
                ArrayList<PageItem> pageItems = result.getLocations();
                if (!pageItems.isEmpty()) {
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getTitleItem(context
                                    .getString(com.lorvodex.tags.library.R.string.tags_pages_seek_default_title)));

                    for (PageItem pageItem : pageItems) {
                        resultArray.add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem));
                    }
                }

                break;
            }
            case "user": {
                // Users and prices are not PageItem, so each entry is converted with toPageItem
                // before it becomes a row.
                ArrayList<PagesUserSuggestBean> pageItems = result.getUsers();
                if (!pageItems.isEmpty()) {
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getTitleItem(context
                                    .getString(com.lorvodex.tags.library.R.string.tags_pages_seek_default_title)));

                    for (PagesUserSuggestBean pageItem : pageItems) {
                        resultArray
                                .add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem
                                        .toPageItem()));
                    }
                }

                break;
            }
            case "price": {
                ArrayList<PagesPriceBean> pageItems = result.getPrices();
                if (!pageItems.isEmpty()) {
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getTitleItem(context
                                    .getString(com.lorvodex.tags.library.R.string.tags_pages_seek_default_title)));

                    for (PagesPriceBean pageItem : pageItems) {
                        resultArray
                                .add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem
                                        .toPageItem()));
                    }
                }

                break;
            }
            default: {
                break;
            }
        }

        // Unlike buildSeekResults, no end row is appended here, however long the list is.
        lastResults = resultArray;
        return resultArray;
    }

    public final ArrayList<PagesSeekTypeAdapterModel> buildSeekResults(
            Context context,
            PagesSeekType pagesSeekType,
            PageSeekTypeResponse result) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pagesSeekType, "pagesSeekType");
        Intrinsics.checkParameterIsNotNull(result, "result");

        ArrayList<PagesSeekTypeAdapterModel> resultArray =
                new ArrayList<PagesSeekTypeAdapterModel>();

        // Most categories filter the response's tag groups by item type, and the type string
        // passed does not always equal the category name: movie selects movie_page items, and
        // location accepts both location and location_page.
        switch (pagesSeekType.getType()) {
            case "movie": {
                resultArray.addAll(filterPageItems(result.getTags(), "movie_page"));
                break;
            }
            case "goods": {
                resultArray.addAll(filterPageItems(result.getTags(), "goods"));
                break;
            }
            case "book": {
                resultArray
                        .addAll(filterPageItems(result.getTags(), "book_page"));
                break;
            }
            case "vendor": {
                resultArray.addAll(filterPageItems(result.getTags(), "vendor"));
                break;
            }
            case "brand": {
                resultArray
                        .addAll(filterPageItems(result.getTags(), "brand_page"));
                break;
            }
            case "location": {
                resultArray
                        .addAll(filterPageItems(result
                                .getTags(), "location", "location_page"));
                break;
            }
            case "user": {
                // The leading item goes in first so it sits right after the title that is inserted
                // at index 0 below.
                PageItem findLeadingItem = findLeadingItem(result);
                if (findLeadingItem != null) {
                    resultArray.add(PagesSeekTypeAdapterModel.Companion.getPageItem(findLeadingItem));
                }

                ArrayList<PagesUserSuggestBean> pageItems = result.getFriends();
                // The title is inserted at position 0 only when there are friends; with no
                // friends, a found leading item is returned alone without a title. With a leading
                // item and 3 friends, the rows are title, leading item, 3 friends.
                if (!CollectionUtils.INSTANCE.isEmpty(pageItems)) {
                    resultArray
                            .add(0, PagesSeekTypeAdapterModel.Companion.getTitleItem(pagesSeekType
                                    .getName()));

                    for (PagesUserSuggestBean pageItem : pageItems) {
                        // Friends keep their response order and come after the leading item.
                        resultArray
                                .add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem
                                        .toPageItem()));
                    }
                }

                break;
            }
            case "price": {

                // Same layout as the user case, with prices converted through toPageItem in place
                // of friends.
                PageItem findLeadingItem = findLeadingItem(result);
                if (findLeadingItem != null) {
                    resultArray.add(PagesSeekTypeAdapterModel.Companion.getPageItem(findLeadingItem));
                }

                ArrayList<PagesPriceBean> pageItems = result.getPrices();
                if (!CollectionUtils.INSTANCE.isEmpty(pageItems)) {
                    resultArray
                            .add(0, PagesSeekTypeAdapterModel.Companion.getTitleItem(pagesSeekType
                                    .getName()));

                    for (PagesPriceBean pageItem : pageItems) {
                        resultArray
                                .add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem
                                        .toPageItem()));
                    }
                }

                break;
            }

            default: {
                break;
            }
        }

        // End marker: a blank model is appended and its item type set to the end type. A title, a
        // leading item and five entries make 7 rows, enough for the marker.
        if (resultArray.size() >= 7) {
            resultArray.add(new PagesSeekTypeAdapterModel());
            resultArray.get(resultArray.size() - 1)
                    .setItem_type(PagesSeekTypeAdapterModel.Companion.getITEM_TYPE_END());
        }

        lastResults = resultArray;
        return resultArray;
    }

    public final ArrayList<PagesSeekTypeAdapterModel> filterPageItems(
            ArrayList<PageGroupItem> result,
            String... types) {
        ArrayList<PagesSeekTypeAdapterModel> resultArray =
                new ArrayList<PagesSeekTypeAdapterModel>();

        // An empty group list or an empty types argument returns an empty list.
        if (!result.isEmpty()) {
            boolean isArrayEmpty = false;
            if (types.length == 0) {
                isArrayEmpty = true;
            }

            if (isArrayEmpty) {
                return resultArray;
            }

            // Only the first item of the first group is checked; if it is custom or create_page,
            // it becomes the first row even when no item matches the requested types.
            ArrayList<PageItem> tagsFirstArray = result.get(0).getPageItems();
            if (!tagsFirstArray.isEmpty()) {
                PageItem itemPage = tagsFirstArray.get(0);
                String type = itemPage.getType();
                if (Intrinsics.areEqual(type, "custom") || Intrinsics.areEqual(type,
                        "create_page")) {
                    PageItem item = tagsFirstArray.get(0);
                    resultArray
                            .add(PagesSeekTypeAdapterModel.Companion.getPageItem(item));
                }
            }

            // Items are added in group order, then item order, and group names are not used. An
            // item is added once per matching entry in types, so duplicate entries in types would
            // duplicate rows.
            for (PageGroupItem group : result) {
                for (PageItem pageItem : group.getPageItems()) {
                    for (String type : types) {
                        if (Intrinsics.areEqual(pageItem.getType(), type)) {
                            resultArray
                                    .add(PagesSeekTypeAdapterModel.Companion.getPageItem(pageItem));
                        }
                    }
                }
            }
        }

        return resultArray;
    }

    /**
     * Empties the last returned list in place; a caller still holding that list sees it cleared.
     */
    public final void clearResults() {
        lastResults.clear();
    }

    /**
     * Returns the first item of the first tag group when its type is exactly custom or
     * create_page, and null when there are no groups, the first group is empty, or the type is
     * anything else. It makes the same check as filterPageItems, so the user and price cases get
     * the same leading row as the filtered categories.
     */
    public final PageItem findLeadingItem(PageSeekTypeResponse result) {
        boolean isEmpty = false;
        if (result.getTags().isEmpty()) {
            isEmpty = true;
        }

        if ((!isEmpty) && (!result.getTags().get(0).getPageItems().isEmpty())) {
            PageItem item = result.getTags().get(0).getPageItems().get(0);
            String type = item.getType();
            if (Intrinsics.areEqual(type, "custom")) {
                return item;
            }

            if (Intrinsics.areEqual(type, "create_page")) {
                return item;
            }
        }

        return null;
    }
}
