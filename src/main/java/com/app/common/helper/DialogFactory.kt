package com.app.common.helper

import android.content.Context
import com.app.common.ui.PickerDialog

/** Makes the onboarding pages' pickers. */
object DialogFactory {
    /** A picker of one list of options: [onSelect] hears the index confirmed, [onChange] each index turned to. */
    @JvmStatic
    fun createOptionsPicker(context: Context, title: String, onSelect: (Int) -> Unit, onChange: (Int) -> Unit) =
        PickerDialog.Builder(context, title, onSelect, onChange)
}
