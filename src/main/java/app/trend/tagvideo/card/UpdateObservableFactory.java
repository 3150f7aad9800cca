/*
 * Dagger factory for the update stream of triples: a position supplier, the TagCard and an untyped
 * payload object. These three parts match the arguments of TagListController.onUpdateData, where a
 * non-empty payload List marks a partial update. The stream is read from the scope module's update
 * method, and a null result throws.
 */
package app.trend.tagvideo.card;

import com.lorvodex.matrix.v2.trend.entities.TagCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class UpdateObservableFactory implements Factory<Observable<Triple<Function0<Integer>, TagCard, Object>>> {
  private final TagVideoBuilder.TagVideoScope scope;

  public UpdateObservableFactory(TagVideoBuilder.TagVideoScope scope) {
    this.scope = scope;
  }

  public static UpdateObservableFactory create(TagVideoBuilder.TagVideoScope scope) {
    return new UpdateObservableFactory(scope);
  }

  public static Observable<Triple<Function0<Integer>, TagCard, Object>> provideUpdateObservable(
      TagVideoBuilder.TagVideoScope scope) {
    Observable<Triple<Function0<Integer>, TagCard, Object>> result = scope.update();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Observable<Triple<Function0<Integer>, TagCard, Object>> get() {
    return provideUpdateObservable(scope);
  }
}
