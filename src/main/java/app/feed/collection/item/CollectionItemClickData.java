/*
 * Immutable value that pairs an item's adapter position with its NoteFeed. The item controller
 * builds one on each click and hands it to the click consumer. Two instances are equal when their
 * positions match and their NoteFeeds are equal.
 */
package app.feed.collection.item;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionItemClickData {
  public final int position;

  public final NoteFeed data;

  public int getPosition() {
    return position;
  }

  public NoteFeed getData() {
    return data;
  }

  public CollectionItemClickData(int position, NoteFeed data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    this.position = position;
    this.data = data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CollectionItemClickData) {
      CollectionItemClickData that = (CollectionItemClickData) o;
      return this.position == that.getPosition()
           && Intrinsics.areEqual(this.data, that.getData());
    }
    return false;
  }

  @Override
  public int hashCode() {
    NoteFeed data = this.data;
    int dataHash = data != null ? data.hashCode() : 0;
    // Example: position 2 with a data hash of 100 gives 2 * 31 + 100 = 162.
    return Integer.hashCode(this.position) * 31 + dataHash;
  }

  @Override
  public String toString() {
    return "CollectionItemClickData(position=" + position
        + ", data=" + data
        + ")";
  }
}
