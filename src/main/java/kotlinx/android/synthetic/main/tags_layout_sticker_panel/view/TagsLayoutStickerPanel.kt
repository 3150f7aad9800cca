/*
 * Typed access to the children of a view holding the sticker panel layout. Each property searches
 * that view's tree by id on every read, keeps no reference, and throws NullPointerException
 * through !! when the id is not found. Tabs, search field, pager, list, error view and progress
 * are all reached the same way.
 */
package kotlinx.android.synthetic.main.tags_layout_sticker_panel.view

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.widget.NetErrorView
import com.lorvodex.widgets.XYTabLayout

/** The views of tags_layout_sticker_panel that the sticker panel uses, by id. */
val View.stickerView: LinearLayout get() = findViewById<LinearLayout>(R.id.stickerView)!!
val View.recommendTab: LinearLayout get() = findViewById<LinearLayout>(R.id.recommendTab)!!
val View.stickerTab: XYTabLayout get() = findViewById<XYTabLayout>(R.id.stickerTab)!!
val View.spaceLine: View get() = findViewById<View>(R.id.spaceLine)!!
val View.searchIcon: View get() = findViewById<View>(R.id.searchIcon)!!
val View.searchTab: LinearLayout get() = findViewById<LinearLayout>(R.id.searchTab)!!
val View.searchEdit: EditText get() = findViewById<EditText>(R.id.searchEdit)!!
val View.deleteBtn: View get() = findViewById<View>(R.id.deleteBtn)!!
val View.cancelText: TextView get() = findViewById<TextView>(R.id.cancelText)!!
/**
 * Code that touches the pager or the list often, such as in page or scroll callbacks, pays for a
 * tree search on each read unless it keeps the view in a local or field.
 */
val View.stickerViewPager: ViewPager get() = findViewById<ViewPager>(R.id.stickerViewPager)!!
val View.hotStickerText: TextView get() = findViewById<TextView>(R.id.hotStickerText)!!
val View.dynamicStickerRv: RecyclerView get() = findViewById<RecyclerView>(R.id.dynamicStickerRv)!!
val View.stickerErrorView: NetErrorView get() = findViewById<NetErrorView>(R.id.stickerErrorView)!!
val View.loadingProgress: View get() = findViewById<View>(R.id.loadingProgress)!!
