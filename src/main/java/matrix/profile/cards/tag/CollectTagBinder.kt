package matrix.profile.cards.tag

import com.lorvodex.matrix.R
import matrix.profile.cards.CollectItemBinder

/** A collected movie. */
class CollectTagBinder : CollectItemBinder(R.string.matrix_profile_collect_kind_movie)
