package com.lorvodex.tags.library.pages.record

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.TagsRecordItem
import com.lorvodex.tags.library.event.CapaPageItemClickEvent
import lib.common.utils.event.AppEventBus

/**
 * The sheet where the user writes a record (check-in) of their own: its name, its count and one of
 * the offered units. Confirming posts it as a record tag, as a tap on a suggested record does.
 */
class TagsCustomRecordFragment : DialogFragment() {

    /** Read from the arguments, so a fragment the system recreates offers the same units and history. */
    private val units: ArrayList<String>
        get() = arguments?.getStringArrayList("units") ?: ArrayList()
    private val historyRecords: ArrayList<TagsRecordItem>
        get() = arguments?.getParcelableArrayList("historyRecords") ?: ArrayList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.tags_fragment_custom_record)
        val nameEdit = dialog.findViewById<EditText>(R.id.customRecordName)
        val countEdit = dialog.findViewById<EditText>(R.id.customRecordCount)
        val unitLayout = dialog.findViewById<LinearLayout>(R.id.customRecordUnits)
        var unit = units.firstOrNull() ?: ""
        units.forEach { name ->
            unitLayout.addView(TextView(requireContext()).apply {
                text = name
                setPadding(24, 12, 24, 12)
                setOnClickListener { unit = name }
            })
        }
        dialog.findViewById<TextView>(R.id.customRecordConfirm).setOnClickListener {
            val name = nameEdit.text.toString().trim()
            // A record needs a name, and one already in the history is not made twice.
            if (name.isNotEmpty() && historyRecords.none { it.recordName == name }) {
                val record = TagsRecordItem()
                record.recordName = name
                record.recordUnit = unit
                record.recordCount = countEdit.text.toString().toIntOrNull() ?: 1
                AppEventBus.post(CapaPageItemClickEvent.Companion.createFromRecord(record))
                dismissAllowingStateLoss()
            }
        }
        return dialog
    }

    companion object {
        fun newInstance(units: ArrayList<String>, historyRecords: ArrayList<TagsRecordItem>): TagsCustomRecordFragment {
            return TagsCustomRecordFragment().also {
                it.arguments = Bundle().apply {
                    putStringArrayList("units", ArrayList(units))
                    putParcelableArrayList("historyRecords", ArrayList(historyRecords))
                }
            }
        }

        fun show(context: Context, fragment: TagsCustomRecordFragment?) {
            val activity = context as? FragmentActivity ?: return
            fragment?.show(activity.supportFragmentManager, "TagsCustomRecordFragment")
        }
    }
}
