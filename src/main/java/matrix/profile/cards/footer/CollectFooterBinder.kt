package matrix.profile.cards.footer

import com.lorvodex.matrix.R
import matrix.profile.cards.CollectItemBinder

/** A collected brand. */
class CollectFooterBinder : CollectItemBinder(R.string.matrix_profile_collect_kind_brand)
