package tracker.event.model.entities;

/**
 * The collection fields of an event: which collection (series) of notes, and whose it is.
 */
public interface CollectionInfoBuilder {
    CollectionInfoBuilder collectionId(String collectionId);

    CollectionInfoBuilder collectionName(String collectionName);

    CollectionInfoBuilder userId(String userId);
}
