/*
 * Builds a bottom menu sheet entirely in code. The chained setters only record values in private
 * fields. onCreate, which Dialog runs before the dialog is first shown, reads those fields to
 * style the title, list and cancel views and to size the window, so settings changed after the
 * first show are not applied. The three views are public and created together with the dialog, but
 * onCreate overwrites their text, colours and padding.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LayoutAnimationController
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.modules.widgets.dialog.DialogItemClickListener

/**
 * A menu sheet at the bottom of the screen: an optional title above a list of [items] and a cancel row. A picked
 * item goes to the item click listener with its position; the sheet itself stays open until the listener closes it.
 * The sheet comes in with its window, so the view to animate from (`animateView`) is not needed. Set up with the
 * chained calls before [show].
 */
class CommentMenuDialog(context: Context, private val items: Array<String>, @Suppress("UNUSED_PARAMETER") animateView: View?) :
    Dialog(context) {
    private var titleShown = true
    private var titleText: CharSequence = ""
    private var titleSizeSp = 14f
    private var titleLines = 1
    private var cornerRadiusDp = 5f
    private var layoutAnimation: LayoutAnimationController? = null
    private var itemClickListener: DialogItemClickListener? = null

    private val density = context.resources.displayMetrics.density
    val titleView = TextView(context)
    val listView = ListView(context)
    val cancelView = TextView(context)

    /**
     * The no-title feature has to be requested before any content is set, so it is requested in
     * init rather than in onCreate.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun isTitleShow(show: Boolean): CommentMenuDialog = apply { titleShown = show }

    fun title(text: CharSequence): CommentMenuDialog = apply { titleText = text }

    /**
     * Dialog's own title handling is replaced, so a title set this way goes into the custom title
     * view instead of the window title that init removes. A null title becomes empty text.
     */
    override fun setTitle(title: CharSequence?) {
        titleText = title ?: ""
    }

    fun titleTextSize(sizeSp: Float): CommentMenuDialog = apply { titleSizeSp = sizeSp }

    /**
     * Alias of titleTextSize; both set the same size in sp.
     */
    fun setTitleSize(sizeSp: Float): CommentMenuDialog = titleTextSize(sizeSp)

    fun setTitleNumberOfLines(lines: Int): CommentMenuDialog = apply { titleLines = lines }

    /** The corner radius of the sheet's card, in dp. */
    fun cornerRadius(radiusDp: Float): CommentMenuDialog = apply { cornerRadiusDp = radiusDp }

    /** How the rows come in; null shows them at once. */
    fun layoutAnimation(animation: LayoutAnimationController?): CommentMenuDialog = apply { layoutAnimation = animation }

    /**
     * Only one listener is held, and a later call replaces the earlier one. Without a listener,
     * picking a row does nothing and the sheet stays open.
     */
    fun setOnItemClickListener(listener: DialogItemClickListener) {
        itemClickListener = listener
    }

    fun setItemClickListener(listener: DialogItemClickListener) = setOnItemClickListener(listener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is 12 dp in pixels, truncated. For example, at density 2.75 it is 33 px, and half
        // of it, 16 px, becomes the gap above the cancel row.
        val padding = (12 * density).toInt()
        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        card.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // The radius is converted from dp here, so cornerRadius has to be called before the
            // first show to take effect.
            cornerRadius = cornerRadiusDp * density
        }
        titleView.visibility = if (titleShown) View.VISIBLE else View.GONE
        titleView.text = titleText
        titleView.maxLines = titleLines
        titleView.gravity = Gravity.CENTER
        titleView.setTextColor(Color.GRAY)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp)
        titleView.setPadding(padding, padding, padding, padding)
        card.addView(titleView)
        // Each row shows one of the items strings in the platform's one-line layout, so a position
        // given to the listener is an index into items.
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        listView.layoutAnimation = layoutAnimation
        // The listener is read when a row is clicked, not when the views are built, so a listener
        // set after show still receives picks.
        listView.setOnItemClickListener { parent, view, position, id ->
            itemClickListener?.onItemClick(parent, view, position, id)
        }
        card.addView(listView)
        cancelView.setText(android.R.string.cancel)
        cancelView.gravity = Gravity.CENTER
        cancelView.setTextColor(Color.DKGRAY)
        cancelView.setPadding(padding, padding, padding, padding)
        // Cancel only dismisses the sheet; the item listener is not told.
        cancelView.setOnClickListener { dismiss() }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, 0, padding, padding)
        root.addView(card)
        root.addView(cancelView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = padding / 2
        })
        // The cancel row gets its own rounded white background, separate from the card, so the two
        // appear as separate panels with the gap between them.
        cancelView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = cornerRadiusDp * density
        }
        setContentView(root)
        // Clearing the window's default background leaves only the rounded card and cancel row
        // visible. Bottom gravity, full width and wrapped height then place them as a sheet along
        // the bottom edge.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
