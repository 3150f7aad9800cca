package matrix.profile.cards.image

import com.lorvodex.matrix.R
import matrix.profile.cards.CollectItemBinder

/** A collected place (and any tag type without a card of its own). */
class CollectImageBinder : CollectItemBinder(R.string.matrix_profile_collect_kind_poi)
