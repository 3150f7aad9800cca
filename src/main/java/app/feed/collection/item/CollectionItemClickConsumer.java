/*
 * Base consumer for item clicks. accept unpacks each CollectionItemClickData into its position and
 * NoteFeed and passes them to onItemClick, which subclasses implement.
 */
package app.feed.collection.item;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionItemClickConsumer implements Consumer<CollectionItemClickData> {

    @Override
    public void accept(CollectionItemClickData clickData) {
        Intrinsics.checkParameterIsNotNull(clickData, "t");
        onItemClick(clickData.getPosition(), clickData.getData());
    }

    /**
     * adapterPosition is -1 when the click arrives before the item's first data update.
     */
    public abstract void onItemClick(int adapterPosition, NoteFeed data);

}
