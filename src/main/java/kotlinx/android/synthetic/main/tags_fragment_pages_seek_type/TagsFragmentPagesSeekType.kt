/*
 * Typed lookups of a typed results fragment's children by id, made through the fragment's root
 * view on every read. Each lookup throws NullPointerException when the fragment has no view or the
 * id is absent.
 */
package kotlinx.android.synthetic.main.tags_fragment_pages_seek_type

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.widget.NetErrorView

/** The views of tags_fragment_pages_seek_type that a typed results tab uses, by id. */
val Fragment.seekListView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.seekListView)!!
val Fragment.seekEndView: View get() = view!!.findViewById<View>(R.id.seekEndView)!!
val Fragment.callWeText: TextView get() = view!!.findViewById<TextView>(R.id.callWeText)!!
val Fragment.emptyPreRecommendView: View get() = view!!.findViewById<View>(R.id.emptyPreRecommendView)!!
val Fragment.emptySearchView: View get() = view!!.findViewById<View>(R.id.emptySearchView)!!
val Fragment.loadProgress: View get() = view!!.findViewById<View>(R.id.loadProgress)!!
val Fragment.netErrorView: NetErrorView get() = view!!.findViewById<NetErrorView>(R.id.netErrorView)!!
/**
 * Only emptySearchText and emptySearchBtn are new here. The other names match
 * tags_fragment_pages_default_type's, so the two packages can't both be imported unqualified.
 */
val Fragment.emptySearchText: TextView get() = view!!.findViewById<TextView>(R.id.emptySearchText)!!
val Fragment.emptySearchBtn: View get() = view!!.findViewById<View>(R.id.emptySearchBtn)!!
