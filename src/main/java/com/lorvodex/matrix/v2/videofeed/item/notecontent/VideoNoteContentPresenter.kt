/*
 * Sets up and fills the text and topic area of a video note item. bindContent turns the note's
 * description, mentions and hashtags into rich text and hands it, with info text and topic items,
 * to the view. onInit, run from didLoad, wires click handlers, link handling, margins and the two
 * horizontal topic lists. Expanding starts from a tap on the collapsed text through
 * view.expandNote, while the expand layout and the expanded text route through toggleExpand back
 * to view.collapseNote.
 */
package com.lorvodex.matrix.v2.videofeed.item.notecontent

import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.feed.action.VideoItemTopicAction
import app.feed.expand.NoteExpandView
import app.minezo.noteclick.NoteFeedUtils

import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.notedetail.widgets.EllipsizedTextView
import com.lorvodex.matrix.v2.nns.shop.VideoShopDialog
import com.lorvodex.matrix.v2.nns.shop.VideoShopInfo

import app.framework.BasePresenter2
import app.richtext.CommentRichText
import app.notes.track.NoteTrackUtils
import app.theme.ColorUtils

import io.reactivex.subjects.PublishSubject


class VideoNoteContentPresenter(view: VideoNoteContentView) : BasePresenter2<VideoNoteContentView>(view) {

    /**
     * Packs the note's id, type and author id, the fixed "video" string and NoteTrackUtils
     * tracking extras into a VideoShopInfo, then builds and shows the dialog at once.
     */
    fun showShopDialog(activity: XhsActivity, note: NoteFeed, position: Int, isSelf: Boolean, source: String, sourceNoteId: String, layerTitle: String) {
        VideoShopDialog(
            activity,
            VideoShopInfo(
                note.id,
                position,
                isSelf,
                source,
                sourceNoteId,
                "video",
                note.type,
                note.user.id,
                NoteTrackUtils.getTrackExtra(note), layerTitle)
        ).show()
    }


    fun bindContent(note: NoteFeed, position: Int) {
        // The mention list is built first so buildRichText can link each @ user inside the
        // description.
        val atList = CommentRichText.toAtUserList(note.ats)
        // Whitespace at both ends is dropped before the rich text is built.
        val noteRichText = note.desc.trim()
        val richContent = CommentRichText.buildRichText(view.context, noteRichText, atList, note.hashTag, note.id)
        view.setNoteAndTags(richContent, NoteFeedUtils.buildNoteInfoText(note), NoteFeedUtils.buildTopicItems(note, position))
    }

    fun setNoteExpandListener(iNoteExpandListener: NoteExpandView) {
        // The listener is only stored on the view; nothing in this presenter invokes it.
        view.onNoteExpandListener = iNoteExpandListener
    }

    fun toggleExpand() {
        // This only ever collapses; expanding goes through view.expandNote from the content text
        // click set in onInit.
        view.collapseNote()
    }

    fun getTopicActionSubject2(): PublishSubject<VideoItemTopicAction> {
        // Returns the view's own subject, so subscribers receive exactly what the view emits.
        return view.topicActionSubject
    }

    override fun didLoad() {
        super.didLoad()
        // onInit should run once per view: each call adds another item decoration to both topic
        // lists, which would stack their gaps.
        onInit()
    }

    fun onInit() {
        val noteContent = view.findViewById<EllipsizedTextView>(R.id.noteContentText)
        val layoutParams = noteContent.layoutParams as FrameLayout.LayoutParams
        // The 62dp end margin becomes pixels with the system display metrics and is then
        // truncated, e.g. density 3.0 gives 186 px.
        layoutParams.marginEnd = android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_DIP,
            62f,
            Resources.getSystem().displayMetrics
        ).toInt()
        view.findViewById<EllipsizedTextView>(R.id.noteContentText).setOnClickListener { view.expandNote() }
        view.findViewById<LinearLayout>(R.id.noteExpandLayout).setOnClickListener { toggleExpand() }
        view.findViewById<TextView>(R.id.noteExpandContentText).setOnClickListener { toggleExpand() }
        // LinkMovementMethod makes clickable spans in these texts respond to taps instead of
        // showing as plain text.
        view.findViewById<TextView>(R.id.timeAndBrandInfo).movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<EllipsizedTextView>(R.id.noteContentText).movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps a tapped link from leaving a colored background behind.
        view.findViewById<EllipsizedTextView>(R.id.noteContentText).highlightColor =
        ResourcesCompat.getColor(view.context.resources, android.R.color.transparent, null)
        view.findViewById<TextView>(R.id.noteExpandContentText).movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.noteExpandContentText).highlightColor =
        ResourcesCompat.getColor(view.context.resources, android.R.color.transparent, null)

        val collapseHintStr = "\u6536\u8d77"
        val spannable = SpannableStringBuilder(collapseHintStr)
        val visualColor = ForegroundColorSpan(
            ColorUtils.getColor(R.color.xhsTheme_colorWhitePatch1_alpha_60)
        )
        // The span runs from 0 to the full length, so every character of the hint takes the theme
        // color.
        spannable.setSpan(visualColor, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.collapseHintTextView).text = spannable

        view.findViewById<com.lorvodex.matrix.base.widgets.slidedrawer.NestedHorizontalRecyclerView>(R.id.matrixTopicList).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 5dp gap after each topic item
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only the right offset is set, so at density 2.0 each item, the last one
                    // included, is followed by 10 px.
                    outRect.set(0, 0, android.util.TypedValue.applyDimension(
                        android.util.TypedValue.COMPLEX_UNIT_DIP,
                        5f,
                        Resources.getSystem().displayMetrics
                    ).toInt(), 0)
                }
            })
        }


        // This list gets the same horizontal layout and the same 5dp trailing gap as
        // matrixTopicList.
        view.findViewById<com.lorvodex.matrix.base.widgets.slidedrawer.NestedHorizontalRecyclerView>(R.id.outTopicList).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.set(0, 0, android.util.TypedValue.applyDimension(
                        android.util.TypedValue.COMPLEX_UNIT_DIP,
                        5f,
                        Resources.getSystem().displayMetrics
                    ).toInt(), 0)
                }
            })
        }
    }


}
