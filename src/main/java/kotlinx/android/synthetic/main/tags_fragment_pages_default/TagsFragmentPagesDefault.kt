/*
 * Typed lookups of a fragment's children by id. Each property goes through the fragment's root
 * view, so it throws NullPointerException when read before that view is created or after it is
 * destroyed. It throws the same way when the id is missing from the layout. Every read repeats the
 * tree search.
 */
package kotlinx.android.synthetic.main.tags_fragment_pages_default

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.pages.record.TagsAddRecordLayout
import com.lorvodex.tags.library.widget.NetErrorView

/** The views of tags_fragment_pages_default that the tag picker's default page uses, by id. */
val Fragment.cfpd_location_open_layout: View get() = view!!.findViewById<View>(R.id.cfpd_location_open_layout)!!
val Fragment.seekTypeScroll: View get() = view!!.findViewById<View>(R.id.seekTypeScroll)!!
val Fragment.seekTypeLayout: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.seekTypeLayout)!!
/**
 * historyLayout, historyTags and historyDeleteBtn share their names with properties in
 * tags_fragment_pages_default_type's package, so importing both into one file makes those names
 * ambiguous.
 */
val Fragment.historyLayout: View get() = view!!.findViewById<View>(R.id.historyLayout)!!
val Fragment.historyTags: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.historyTags)!!
val Fragment.historyDeleteBtn: View get() = view!!.findViewById<View>(R.id.historyDeleteBtn)!!
val Fragment.addRecordLayout: TagsAddRecordLayout get() = view!!.findViewById<TagsAddRecordLayout>(R.id.addRecordLayout)!!
val Fragment.cfpd_content_recycler: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.cfpd_content_recycler)!!
val Fragment.cfpd_net_error_view: NetErrorView get() = view!!.findViewById<NetErrorView>(R.id.cfpd_net_error_view)!!
