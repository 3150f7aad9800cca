/*
 * Builds and sends the store home's analytics events through a small set of private builders. Each
 * event starts in event, which fixes the page to the mall home and sets the action and item type,
 * and a builder (banner, card, live or liveCard) or the method itself then fills the event,
 * request, app or timing sections before calling track. Nullable inputs are turned into "" before
 * they are set, so a missing value goes out as an empty string. No state is kept between calls, so
 * they can be made in any order. Most public methods share a builder and differ only in their name
 * and the order of their parameters.
 */
package app.modules.matrix.common.track

import app.feed.banner.StoreBannerItem
import app.feed.banner.TopTabs
import app.modules.matrix.common.tracking.StoreLiveTrack
import app.tracker.event.EventTracker
import com.lorvodex.matrix.v2.store.entities.feeds.NoteData
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * The store home's events: its banners, strips, columns and carousels (position, id, link, model
 * type, title), the feed cards of a category tab (id, track id, position, category and tab), live
 * cards (title, room id, model type, link), the category tabs, the cart, and the page's show,
 * exposure and stay time. Each call builds one event on the mall home page and tracks it.
 */
object StripIntellectTracker {

    /**
     * Returns the tracker before track() so that callers can add their own sections first; every
     * event of this object starts here, so all of them are sent on the mall home page.
     */
    private fun event(action: ActionType, item: ItemType): EventTracker =
        EventTracker()
            .configureData { it.setPage(CapaTag.mall_home) }
            .configureEvent { it.setAction(action); it.setItemType(item) }

    /**
     * Puts id and title in the event section as target id and name, and pos, link and modelType in
     * the app section as index, link and subtype. Title defaults to "", so a caller that passes no
     * title sends an empty target name; trackStripClick(2, null, "l", "m") sends target id "",
     * index 2, link "l", subtype "m".
     */
    private fun banner(action: ActionType, pos: Int, id: String?, link: String?, modelType: String?, title: String? = "") =
        event(action, ItemType.mall_banner)
            .configureEvent { it.setTargetId(id ?: ""); it.setTargetName(title ?: "") }
            .configureApp { it.setIndex(pos); it.setLink(link ?: ""); it.setSubtype(modelType ?: "") }
            .track()

    /**
     * The feed card's own place goes in the app index and the tab's place in the app position;
     * trackId goes in the request section. Reason type and name default to "", so plain cards send
     * them empty.
     */
    private fun card(action: ActionType, item: ItemType, id: String?, trackId: String?, pos: Int, categoryId: String?,
                     tabName: String?, tabPosition: Int, reasonType: String? = "", reasonName: String? = "") =
        event(action, item)
            .configureEvent { it.setTargetId(id ?: "") }
            .configureRequest { it.setTrackId(trackId ?: "") }
            .configureApp {
                // Both pos and tabPosition are plain Ints next to each other at every call site,
                // so swapping them compiles but reports the card's place as the tab's.
                it.setIndex(pos); it.setTag(categoryId ?: ""); it.setChannelTabName(tabName ?: "")
                it.setPosition(tabPosition); it.setTypeName(reasonType ?: ""); it.setReason(reasonName ?: "")
            }
            .track()

    /**
     * Room id, title and link go in the timing section rather than the event section, and no index
     * is sent, so these events carry no place in a list.
     */
    private fun live(action: ActionType, title: String?, liveId: String?, modelType: String?, link: String?) =
        event(action, ItemType.live_card)
            .configureTiming { it.setRoomId(liveId ?: ""); it.setTitle(title ?: ""); it.setLink(link ?: "") }
            .configureApp { it.setSubtype(modelType ?: "") }
            .track()

    /** A live card in a category tab's feed. [extra] is sent as the card's target name. */
    private fun liveCard(action: ActionType, categoryId: String?, tabPosition: Int, tabName: String?, pos: Int, extra: String?, roomId: String?) =
        event(action, ItemType.live_card)
            .configureEvent { it.setTargetName(extra ?: "") }
            .configureTiming { it.setRoomId(roomId ?: "") }
            .configureApp { it.setIndex(pos); it.setTag(categoryId ?: ""); it.setChannelTabName(tabName ?: ""); it.setPosition(tabPosition) }
            .track()

    /**
     * Maps its arguments onto banner: message becomes the target name, source the subtype and url
     * the link.
     */
    @JvmStatic
    fun track(index: Int, message: String?, id: String?, source: String?, url: String?) =
        banner(ActionType.click, index, id, url, source, message)

    /**
     * This and the next four click methods have the same body; only their names differ.
     */
    @JvmStatic
    fun trackStripIntellectClick(pos: Int, title: String?, id: String?, modelType: String?, link: String?) = banner(ActionType.click, pos, id, link, modelType, title)

    @JvmStatic
    fun trackBannerItemClick(pos: Int, title: String?, id: String?, modelType: String?, link: String?) = banner(ActionType.click, pos, id, link, modelType, title)

    @JvmStatic
    fun trackItemClick(pos: Int, title: String?, id: String?, modelType: String?, link: String?) = banner(ActionType.click, pos, id, link, modelType, title)

    @JvmStatic
    fun trackMultiColumnClick(pos: Int, title: String?, id: String?, modelType: String?, link: String?) = banner(ActionType.click, pos, id, link, modelType, title)

    @JvmStatic
    fun trackGoodsClick(pos: Int, title: String?, id: String?, modelType: String?, link: String?) = banner(ActionType.click, pos, id, link, modelType, title)

    @JvmStatic
    fun trackColumnItemImpression(pos: Int, title: String?, id: String?, modelType: String?, link: String?) =
        banner(ActionType.impression, pos, id, link, modelType, title)

    /**
     * Same as the click methods above but with pos last, so its arguments are not in banner's
     * order.
     */
    @JvmStatic
    fun trackBusinessBannerClick(title: String?, id: String?, modelType: String?, link: String?, pos: Int) = banner(ActionType.click, pos, id, link, modelType, title)

    @JvmStatic
    fun trackBusinessGoodsClick(title: String?, id: String?, modelType: String?, link: String?, pos: Int) = banner(ActionType.click, pos, id, link, modelType, title)

    @JvmStatic
    fun trackColumnBusinessImpression(title: String?, id: String?, modelType: String?, link: String?, pos: Int) =
        banner(ActionType.impression, pos, id, link, modelType, title)

    /**
     * No title is passed, so the target name is sent as "".
     */
    @JvmStatic
    fun trackStripClick(pos: Int, id: String?, link: String?, modelType: String?) = banner(ActionType.click, pos, id, link, modelType)

    @JvmStatic
    fun trackCardClick(pos: Int, id: String?, link: String?, modelType: String?) = banner(ActionType.click, pos, id, link, modelType)

    @JvmStatic
    fun trackStripImpression(pos: Int, id: String?, link: String?, modelType: String?) = banner(ActionType.impression, pos, id, link, modelType)

    /**
     * Takes modelType before link, the reverse of trackStripClick, although both end up in the
     * same fields.
     */
    @JvmStatic
    fun trackCarouselClick(pos: Int, id: String?, modelType: String?, link: String?) = banner(ActionType.click, pos, id, link, modelType)

    @JvmStatic
    fun trackEntranceClick(pos: Int, id: String?, modelType: String?, link: String?) = banner(ActionType.click, pos, id, link, modelType)

    /**
     * Takes id before pos; the event is the same impression as trackStripImpression's.
     */
    @JvmStatic
    fun trackCarouselImpression(id: String?, pos: Int, modelType: String?, link: String?) = banner(ActionType.impression, pos, id, link, modelType)

    @JvmStatic
    fun trackEntranceImpression(id: String?, pos: Int, modelType: String?, link: String?) = banner(ActionType.impression, pos, id, link, modelType)

    /** A banner page scrolled into view. */
    @JvmStatic
    fun trackPageSelect(id: String?, pos: Int, modelType: String?, link: String?) = banner(ActionType.impression, pos, id, link, modelType)

    /** [tab] says which column set the image sits in ("one-column-three", "intellect-two-column" ...). */
    @JvmStatic
    fun trackConfigurableImageClick(pos: Int, id: String?, link: String?, type: String?, tabIndex: Int, tab: String?) =
        event(ActionType.click, ItemType.mall_banner)
            .configureEvent { it.setTargetId(id ?: ""); it.setTargetName(type ?: "") }
            .configureApp { it.setIndex(pos); it.setLink(link ?: ""); it.setSubtype(tab ?: ""); it.setPosition(tabIndex) }
            .track()

    /**
     * Delegates unchanged: type becomes the target name, tab the subtype and tabIndex the app
     * position.
     */
    @JvmStatic
    fun trackColumnItemClick(pos: Int, id: String?, link: String?, type: String?, tabIndex: Int, tab: String?) =
        trackConfigurableImageClick(pos, id, link, type, tabIndex, tab)

    /**
     * Reports only the first banner of the item; when data is empty, firstOrNull gives null and
     * banner sends both link and title as "".
     */
    @JvmStatic
    fun trackBannerImpression(pos: Int, item: StoreBannerItem) =
        banner(ActionType.impression, pos, item.id, item.data.firstOrNull()?.link, item.bannerLayout.modelType, item.data.firstOrNull()?.title)

    /** Each banner of a multi-banner row is one impression, at its place in the row. */
    @JvmStatic
    fun trackMultiBannerImpression(item: StoreBannerItem) = item.data.forEachIndexed { pos, data ->
        banner(ActionType.impression, pos, item.id, data.link, item.bannerLayout.modelType, data.title)
    }

    /**
     * This and the next three click methods have the same body and send the same live card event.
     */
    @JvmStatic
    fun trackLiveTitleClick(title: String?, liveId: String?, modelType: String?, link: String?) = live(ActionType.click, title, liveId, modelType, link)

    @JvmStatic
    fun trackLiveItemClick(title: String?, liveId: String?, modelType: String?, link: String?) = live(ActionType.click, title, liveId, modelType, link)

    @JvmStatic
    fun trackLiveCardClick(title: String?, liveId: String?, modelType: String?, link: String?) = live(ActionType.click, title, liveId, modelType, link)

    @JvmStatic
    fun trackRecommendLiveClick(title: String?, liveId: String?, modelType: String?, link: String?) = live(ActionType.click, title, liveId, modelType, link)

    @JvmStatic
    fun trackLiveBannerImpression(title: String?, liveId: String?, modelType: String?, link: String?) = live(ActionType.impression, title, liveId, modelType, link)

    /**
     * Of StoreLiveTrack only title, liveId, modelType and link are read; status, position,
     * anchorId, userId and id are not sent.
     */
    @JvmStatic
    fun trackLiveBannerClick(item: StoreLiveTrack) = live(ActionType.click, item.title, item.liveId, item.modelType, item.link)

    /**
     * Overload chosen by argument type: a StoreLiveTrack goes here, four strings go to the one
     * above.
     */
    @JvmStatic
    fun trackLiveBannerImpression(item: StoreLiveTrack) =
        live(ActionType.impression, item.title, item.liveId, item.modelType, item.link)

    /**
     * Not the same as the four-string trackLiveCardClick: this overload goes through liveCard and
     * sends the tab and place in the feed instead of the title and link.
     */
    @JvmStatic
    fun trackLiveCardClick(categoryId: String?, tabPosition: Int, tabName: String?, pos: Int, extra: String?, roomId: String?) =
        liveCard(ActionType.click, categoryId, tabPosition, tabName, pos, extra, roomId)

    @JvmStatic
    fun trackLiveCardImpression(categoryId: String?, tabPosition: Int, tabName: String?, pos: Int, extra: String?, roomId: String?) =
        liveCard(ActionType.impression, categoryId, tabPosition, tabName, pos, extra, roomId)

    /**
     * Unlike the five-argument trackGoodsClick, which sends a mall_banner event through banner,
     * this overload sends a mall_goods event through card with the track id and reason.
     */
    @JvmStatic
    fun trackGoodsClick(pos: Int, categoryId: String?, tabName: String?, tabPosition: Int, id: String?, trackId: String?,
                        reasonType: String?, reasonName: String?) =
        card(ActionType.click, ItemType.mall_goods, id, trackId, pos, categoryId, tabName, tabPosition, reasonType, reasonName)

    @JvmStatic
    fun trackGoodsImpression(id: String?, trackId: String?, pos: Int, categoryId: String?, tabName: String?, tabPosition: Int,
                             reasonType: String?, reasonName: String?) =
        card(ActionType.impression, ItemType.mall_goods, id, trackId, pos, categoryId, tabName, tabPosition, reasonType, reasonName)

    /**
     * Sends mall_banner through card with no reason, so reason type and name go out as "".
     */
    @JvmStatic
    fun trackNormalCardClick(id: String?, trackId: String?, pos: Int, categoryId: String?, tabName: String?, tabPosition: Int) =
        card(ActionType.click, ItemType.mall_banner, id, trackId, pos, categoryId, tabName, tabPosition)

    @JvmStatic
    fun trackCardImpression(id: String?, trackId: String?, pos: Int, categoryId: String?, tabName: String?, tabPosition: Int) =
        card(ActionType.impression, ItemType.mall_banner, id, trackId, pos, categoryId, tabName, tabPosition)

    /**
     * sourceId is sent as the target id, and the track id is always "".
     */
    @JvmStatic
    fun trackRecommendCardClick(pos: Int, categoryId: String?, tabName: String?, tabPosition: Int, sourceId: String?) =
        card(ActionType.click, ItemType.mall_banner, sourceId, "", pos, categoryId, tabName, tabPosition)

    /**
     * Note id, type and author id go in the request section; nulls become "".
     */
    @JvmStatic
    fun trackNoteClick(id: String?, pos: Int, type: String?, userId: String?) =
        event(ActionType.click, ItemType.note)
            .configureRequest { it.setNoteId(id ?: ""); it.setNoteTypeName(type ?: ""); it.setAuthorId(userId ?: "") }
            .configureApp { it.setIndex(pos) }
            .track()

    /**
     * Reads note.id, note.type and note.user.id as they are, with no "" defaults.
     */
    @JvmStatic
    fun trackNoteImpression(note: NoteData, pos: Int) =
        event(ActionType.impression, ItemType.note)
            .configureRequest { it.setNoteId(note.id); it.setNoteTypeName(note.type); it.setAuthorId(note.user.id) }
            .configureApp { it.setIndex(pos) }
            .track()

    /**
     * A tab chosen by a swipe ([byScroll], type name "slide") or a tap ("click"); the tab's id and name
     * are sent, or none past the list's end.
     */
    @JvmStatic
    fun trackTabSelected(pos: Int, tabs: List<TopTabs>, byScroll: Boolean) =
        event(ActionType.goto_channel_tab, ItemType.channel_tab_target)
            .configureApp {
                // getOrNull covers a pos outside the list: with three tabs, pos 5 sends index 5
                // with an empty tag and channel tab name.
                it.setIndex(pos); it.setTag(tabs.getOrNull(pos)?.id ?: ""); it.setChannelTabName(tabs.getOrNull(pos)?.name ?: "")
                it.setTypeName(if (byScroll) "slide" else "click")
            }
            .track()

    /**
     * Sends only index 0, with no tab id or name.
     */
    @JvmStatic
    fun trackFirstCategoryShow() = event(ActionType.impression, ItemType.channel_tab_target).configureApp { it.setIndex(0) }.track()

    /**
     * The cart is told apart from other labels by the target name "cart" alone.
     */
    @JvmStatic
    fun trackCartClick() = event(ActionType.click, ItemType.mall_goods_list_label).configureEvent { it.setTargetName("cart") }.track()

    /**
     * Pageview here and impression in trackStoreExposure; the item type is the same for both.
     */
    @JvmStatic
    fun trackStoreShown() = event(ActionType.pageview, ItemType.DEFAULT_3).track()

    @JvmStatic
    fun trackStoreExposure() = event(ActionType.impression, ItemType.DEFAULT_3).track()

    /** [timeCost]: milliseconds the store page was visible. */
    @JvmStatic
    fun trackStoreStayTime(timeCost: Long) =
        event(ActionType.page_end, ItemType.DEFAULT_3).configureRequest { it.setDuration(timeCost.toFloat()) }.track()
}
