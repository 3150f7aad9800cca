package matrix.profile.cards.loading

import com.lorvodex.matrix.R
import matrix.profile.cards.CollectItemBinder

/** A collected book. */
class CollectLoadingBinder : CollectItemBinder(R.string.matrix_profile_collect_kind_book)
