/*
 * Builds a centred confirm dialog whose view tree (title, content and a two-button row) is made
 * once in init. The chained setters only store values in fields, and onCreate copies them onto the
 * views, the card background and the window size when the dialog is first created. Button taps go
 * to the listener at the same index or fall back to dismiss. dismiss plays the exit animation on
 * the root view, and the dismissing flag keeps repeat calls from starting it twice before the real
 * close.
 */
package app.modules.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.modules.widgets.dialog.anim.DialogAnimation

/**
 * A centred dialog that asks the user to confirm: an optional title, the content and a row of buttons (cancel, then
 * confirm). Each button runs the listener given at its position, or closes the dialog when it has none. Set up with
 * the chained calls before [show].
 */
class ConfirmDialog(context: Context) : Dialog(context) {
    private var titleShown = true
    private var titleText: CharSequence = ""
    private var contentText: CharSequence = ""
    /**
     * By default the content text is centred vertically and aligned to the start edge.
     */
    private var contentGravity = Gravity.CENTER_VERTICAL or Gravity.START
    private var cornerRadiusDp = 3f
    private var showAnimation: DialogAnimation? = null
    private var dismissAnimation: DialogAnimation? = null
    private var buttonListeners: List<DialogButtonListener> = emptyList()
    private var dismissing = false

    /**
     * Converts dp to pixels; at density 3 the 20 dp padding below becomes 60 px.
     */
    private val density = context.resources.displayMetrics.density
    private val root = LinearLayout(context)
    val titleView = TextView(context)
    val contentView = TextView(context)
    val buttons = listOf(TextView(context), TextView(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        root.orientation = LinearLayout.VERTICAL
        val padding = (20 * density).toInt()
        titleView.setPadding(padding, padding, padding, 0)
        titleView.textSize = 17f
        titleView.setTextColor(Color.BLACK)
        contentView.setPadding(padding, padding, padding, padding)
        contentView.textSize = 15f
        contentView.setTextColor(Color.DKGRAY)
        root.addView(titleView)
        root.addView(contentView)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        // Index 0 is the cancel button and index 1 is the confirm button, so the listeners passed
        // to setButtonListeners line up in that order.
        val texts = listOf(android.R.string.cancel, android.R.string.ok)
        buttons.forEachIndexed { index, button ->
            button.setText(texts[index])
            button.gravity = Gravity.CENTER
            button.textSize = 15f
            button.setTextColor(if (index == 0) Color.DKGRAY else Color.rgb(0xFF, 0x27, 0x41))
            button.setPadding(0, padding / 2, 0, padding / 2)
            // getOrNull gives null when there are fewer listeners than buttons: with one listener,
            // cancel runs it and confirm dismisses. A listener that is present runs instead of
            // dismiss, so it has to close the dialog itself if it should.
            button.setOnClickListener { buttonListeners.getOrNull(index)?.onButtonClick() ?: dismiss() }
            // Width 0 with weight 1 on both buttons splits the row evenly between them.
            row.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(row)
    }

    /**
     * This and the setters after it only record values; they reach the views in onCreate.
     */
    fun isTitleShow(show: Boolean): ConfirmDialog = apply { titleShown = show }

    fun title(text: CharSequence): ConfirmDialog = apply { titleText = text }

    fun content(text: CharSequence): ConfirmDialog = apply { contentText = text }

    fun contentGravity(gravity: Int): ConfirmDialog = apply { contentGravity = gravity }

    /** The corner radius of the dialog's card, in dp. */
    fun cornerRadius(radiusDp: Float): ConfirmDialog = apply { cornerRadiusDp = radiusDp }

    fun showAnim(animation: DialogAnimation): ConfirmDialog = apply { showAnimation = animation }

    fun dismissAnim(animation: DialogAnimation): ConfirmDialog = apply { dismissAnimation = animation }

    /** The buttons' listeners, in the buttons' order. */
    fun setButtonListeners(vararg listeners: DialogButtonListener) {
        // Replaces any earlier listeners, and unlike the other setters it does not return the
        // dialog for chaining.
        buttonListeners = listeners.toList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per dialog instance, so values set after the first show do not reach
        // the views.
        titleView.visibility = if (titleShown) TextView.VISIBLE else TextView.GONE
        titleView.text = titleText
        contentView.text = contentText
        contentView.gravity = contentGravity
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // With the default of 3 dp at density 2, the corners get a 6 px radius.
            cornerRadius = cornerRadiusDp * density
        }
        setContentView(root)
        // The transparent window lets the rounded white card show instead of the default window
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog takes 80% of the screen width: 864 px on a 1080 px screen.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog is shown, so the show animation replays on every show.
        showAnimation?.start(root)
    }

    /** Closes the dialog, after the dismiss animation when one is set. */
    override fun dismiss() {
        val animation = dismissAnimation
        // With no exit animation, or when the dialog is not on screen, it closes at once.
        if (animation == null || !isShowing) {
            super.dismiss()
            return
        }
        // A second dismiss during the exit animation is ignored, so the real close happens once.
        if (dismissing) {
            return
        }
        dismissing = true
        animation.start(root) {
            // The flag is cleared before closing so a later show and dismiss can animate again.
            dismissing = false
            super.dismiss()
        }
    }
}
