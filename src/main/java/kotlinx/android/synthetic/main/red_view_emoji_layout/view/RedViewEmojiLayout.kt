package kotlinx.android.synthetic.main.red_view_emoji_layout.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.redview.R

/** The views of red_view_emoji_layout that EmoJiLayout uses, by id. */
val View.rv_emotion: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_emotion)!!
val View.emoji_delete: ImageView get() = findViewById<ImageView>(R.id.emoji_delete)!!
