/*
 * Not a window: the sheet is a LinearLayout added to and removed from decorView, so isShowing is
 * simply whether it has a parent. The bar's three views take equal thirds of its width, and the
 * wheel's value is the option index, 0 to size - 1, after setPicker fills its labels from each
 * option's toString. Builder collects the callbacks and needs setDecorView before build.
 */
package com.app.common.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import app.utils.display.DensityUtils

/**
 * A wheel of options shown at the bottom of [decorView] under a bar with cancel, the title and confirm: turning the
 * wheel tells [onChange] the index, confirm hands the index to [onSelect]; either button closes it.
 */
class PickerDialog<T>(
    context: Context,
    title: String,
    private val decorView: ViewGroup,
    private val onSelect: (Int) -> Unit,
    private val onChange: (Int) -> Unit
) {
    private val wheel = NumberPicker(context)
    private val cancelButton = TextView(context)
    private val confirmButton = TextView(context)
    private val sheet = LinearLayout(context)

    init {
        sheet.orientation = LinearLayout.VERTICAL
        sheet.setBackgroundColor(Color.WHITE)
        val bar = LinearLayout(context)
        val padding = DensityUtils.dpToPx(16f)
        cancelButton.text = context.getString(android.R.string.cancel)
        confirmButton.text = context.getString(android.R.string.ok)
        val titleView = TextView(context).apply { text = title; gravity = Gravity.CENTER; setTextColor(Color.BLACK) }
        listOf(cancelButton, titleView, confirmButton).forEach {
            it.setPadding(padding, padding, padding, padding)
            bar.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        sheet.addView(bar)
        sheet.addView(wheel)
        cancelButton.setOnClickListener { dismiss() }
        // The sheet is removed before onSelect runs, so the callback sees the picker already
        // closed.
        confirmButton.setOnClickListener {
            dismiss()
            onSelect(wheel.value)
        }
        wheel.setOnValueChangedListener { _, _, index -> onChange(index) }
    }

    fun setPicker(options: List<T>) {
        // Clearing the labels first means the old array is never indexed by a range larger than it
        // covers while minValue and maxValue change; the new labels go in last, once the range
        // fits them, e.g. three options give 0..2 with three labels.
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = maxOf(options.size - 1, 0)
        wheel.displayedValues = options.map { it.toString() }.toTypedArray()
    }

    fun getConfirmButton(): TextView = confirmButton

    fun getCancelButton(): TextView = cancelButton

    /** The index the wheel stands at. */
    fun getSelected(): Int = wheel.value

    fun setSelected(index: Int) {
        wheel.value = index
    }

    fun isShowing(): Boolean = sheet.parent != null

    fun show() {
        if (isShowing()) return
        // Gravity.BOTTOM in FrameLayout params places the sheet at the bottom when decorView is a
        // FrameLayout.
        decorView.addView(sheet, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun dismiss() {
        (sheet.parent as? ViewGroup)?.removeView(sheet)
    }

    /** Gathers what a [PickerDialog] needs before it is built; the decor view is where it shows. */
    class Builder(
        private val context: Context,
        private val title: String,
        private val onSelect: (Int) -> Unit,
        private val onChange: (Int) -> Unit
    ) {
        private var decorView: ViewGroup? = null

        fun setDecorView(decorView: ViewGroup): Builder {
            this.decorView = decorView
            return this
        }

        /**
         * decorView!! throws when setDecorView was not called first.
         */
        fun build(): PickerDialog<Any> = PickerDialog(context, title, decorView!!, onSelect, onChange)
    }
}
