package matrix.profile.cards.video

import com.lorvodex.matrix.R
import matrix.profile.cards.CollectItemBinder

/** A collected product. */
class CollectVideoBinder : CollectItemBinder(R.string.matrix_profile_collect_kind_product)
