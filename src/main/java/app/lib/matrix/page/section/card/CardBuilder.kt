/*
 * Builds, wires and fills one card in a feed list. The builder inflates the card layout, and an
 * anonymous component injects into a fresh controller a presenter over that view, the update and
 * lifecycle streams, the page's action subject and the video flag. Attaching the controller
 * subscribes to the presenter's tap streams and turns each tap into an event that carries the
 * card's position at that moment, pushed to the action subject. Each data update stores the
 * position provider and the feed, and has the presenter redraw every view.
 */
package app.lib.matrix.page.section.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.core.utils.rx.subscribeWithScope
import app.core.utils.view.clicks
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BaseLinker
import app.framework.BasePresenter2
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding3.view.longClicks
import com.lorvodex.matrix.R
import com.lorvodex.matrix.feed.item.action.event.TitleBarFollowEvent
import com.lorvodex.matrix.feed.item.action.event.TitleBarMenuEvent
import com.lorvodex.matrix.feed.item.action.event.TitleBarNoteEvent
import com.lorvodex.matrix.feed.item.action.event.TitleBarUserEvent
import com.lorvodex.matrix.minezo.entities.FriendPostFeed
import com.lorvodex.matrix.v2.card.event.CommentClickEvent
import com.lorvodex.matrix.v2.card.event.ImageClickEvent
import com.lorvodex.matrix.v2.card.event.ImageLongClickEvent
import com.lorvodex.matrix.v2.card.event.ImageStickerClickEvent
import com.lorvodex.tags.library.event.CapaStickerClickEvent
import com.lorvodex.tags.library.sticker.widget.CapaScaleView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import lorvodex.lifecycle.HolderEvent
import lorvodex.lifecycle.LifecycleComponentController
import matrix.followfeed.items.binder.FeedParentComponent

/**
 * Builds one card of a feed page's list: a post's author, its first image (a video's cover) and the
 * note's title, text and counts. Taps go to the page's action subject by the card's position.
 */
class CardBuilder(dependency: FeedParentComponent) : BaseBuilder2<LinearLayout, CardLinker, FeedParentComponent>(dependency) {

    /**
     * Each update carries a function that gives the position, not a fixed number, so every tap
     * reads the card's current position rather than the one it had when it was bound.
     */
    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, FriendPostFeed, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>,
        isVideo: Boolean
    ): CardLinker {
        val view = createView(parentViewGroup)
        // Each inject creates a new CardPresenter over this card's view and asks the page for an
        // action subject through createActionSubject when it runs.
        val component = object : BaseComponent<CardController> {
            override fun inject(controller: CardController) {
                controller.presenter = CardPresenter(view)
                controller.updateDataObservable = updateObservable
                controller.lifecycleObservable = lifecycleObservable
                controller.actionSubject = dependency.createActionSubject()
                controller.isVideo = isVideo
            }
        }
        // The controller is built with no state, and its fields come only from the component
        // above.
        return CardLinker(view, CardController(), component)
    }

    /** A page whose list holds these cards. */
    interface ParentComponent : FeedParentComponent

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LinearLayout =
        inflater.inflate(R.layout.matrix_feed_note_card, parentViewGroup, false) as LinearLayout
}

class CardLinker(view: LinearLayout, controller: CardController, component: BaseComponent<CardController>) :
    BaseLinker<LinearLayout, CardController, CardLinker, BaseComponent<CardController>>(view, controller, component)

class CardController : LifecycleComponentController<CardPresenter, CardController, CardLinker, FriendPostFeed>() {
    /**
     * This is lateinit, so it must be injected before the first tap calls send.
     */
    lateinit var actionSubject: PublishSubject<Any>
    var isVideo = false
    /**
     * Until the first update this stays -1, so any event sent before data arrives carries position
     * -1.
     */
    private var position: () -> Int = { -1 }
    private var feed: FriendPostFeed? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Merging both ids makes a tap on the avatar or the nickname send the same user event.
        presenter.clicks(R.id.feedCardAvatar, R.id.feedCardNickname).subscribeWithScope(this, { send(TitleBarUserEvent(position())) })
        presenter.clicks(R.id.feedCardFollow).subscribeWithScope(this, { send(TitleBarFollowEvent(position())) })
        presenter.clicks(R.id.feedCardMore).subscribeWithScope(this, { send(TitleBarMenuEvent(position())) })
        presenter.clicks(R.id.feedCardTitle, R.id.feedCardDesc).subscribeWithScope(this, { send(TitleBarNoteEvent(position())) })
        presenter.clicks(R.id.feedCardComments).subscribeWithScope(this, { send(CommentClickEvent(position())) })
        // A video's cover opens the video feed; an image shows or clears its stickers.
        presenter.clicks(R.id.feedCardImage).subscribeWithScope(this, {
            // For an image the event carries the image frame and index 0, so the page acts on the
            // first image.
            send(if (isVideo) TitleBarNoteEvent(position()) else ImageClickEvent(position(), presenter.imageLayout(), 0))
        })
        presenter.imageLongClicks().subscribeWithScope(this, {
            // Nothing is sent when the feed is not yet set or has no note or image.
            feed?.noteList?.firstOrNull()?.imageList?.firstOrNull()?.let { send(ImageLongClickEvent(position(), it, 0)) }
        })
        presenter.stickerClicks().subscribeWithScope(this, { send(ImageStickerClickEvent(position(), it)) })
    }

    private fun send(event: Any) = actionSubject.onNext(event)

    /**
     * The payload is ignored, so every update rebinds the whole card.
     */
    override fun onUpdateData(positionProvider: () -> Int, item: FriendPostFeed, payload: Any?) {
        position = positionProvider
        feed = item
        presenter.bind(item, isVideo)
    }
}

class CardPresenter(view: LinearLayout) : BasePresenter2<LinearLayout>(view) {

    fun bind(feed: FriendPostFeed, isVideo: Boolean) {
        // Only the first note is read, so the feed must hold at least one note.
        val note = feed.noteList[0]
        // The feed's own user is used when its id is set; otherwise the note's author is shown.
        val user = if (feed.user.id.isNullOrEmpty()) note.user else feed.user
        view.findViewById<SimpleDraweeView>(R.id.feedCardAvatar).setImageURI(user.images ?: "")
        text(R.id.feedCardNickname).text = user.nickname
        text(R.id.feedCardFollow).setText(if (user.isFollowed) R.string.matrix_has_follow else R.string.matrix_feed_card_follow)
        // With no image the view gets an empty URI, so a recycled card does not keep the previous
        // cover.
        view.findViewById<SimpleDraweeView>(R.id.feedCardImage).setImageURI(note.imageList.firstOrNull()?.url ?: "")
        text(R.id.feedCardVideoMark).visibility = if (isVideo) View.VISIBLE else View.GONE
        text(R.id.feedCardTitle).apply {
            text = note.title
            // An empty title collapses the title view so that the description moves up.
            visibility = if (note.title.isEmpty()) View.GONE else View.VISIBLE
        }
        text(R.id.feedCardDesc).text = note.desc
        // The counts are formatted into string resources rather than shown as bare numbers.
        text(R.id.feedCardLikes).text = context.getString(R.string.matrix_feed_card_likes, note.likedCount)
        text(R.id.feedCardComments).text = context.getString(R.string.matrix_feed_card_comments, note.commentsCount)
    }

    /** The image's frame, which also holds its sticker layer. */
    fun imageLayout(): FrameLayout = view.findViewById(R.id.feedCardImageLayout)

    /** Subscribed on the main thread: the page's list may build a card's holder ahead on a background thread. */
    fun clicks(vararg ids: Int): Observable<Unit> =
        Observable.merge(ids.map { view.findViewById<View>(it).clicks() }).subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Long presses come only from the image view, and the controller maps each one to the first
     * image of the first note.
     */
    fun imageLongClicks(): Observable<Unit> =
        view.findViewById<View>(R.id.feedCardImage).longClicks().subscribeOn(AndroidSchedulers.mainThread())

    /**
     * A tap on a tag shown on the image. The sticker layer shows a note's tags to a viewer (source 1), where a tag
     * takes taps while it shows; set on the main thread, as the layer's source needs its looper.
     */
    fun stickerClicks(): Observable<CapaStickerClickEvent> = Observable.create<CapaStickerClickEvent> { emitter ->
        view.findViewById<CapaScaleView>(R.id.photoFloatingStickerView).apply {
            setSourceType(1)
            // Each subscription replaces the layer's listener, so only the latest subscriber
            // receives taps, and the stream never completes.
            onPageClickListener = object : CapaScaleView.OnPageClickListener {
                override fun onPageClick(event: CapaStickerClickEvent) = emitter.onNext(event)
            }
        }
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * The text views are looked up again on every bind, with nothing cached between updates.
     */
    private fun text(id: Int): TextView = view.findViewById(id)
}
