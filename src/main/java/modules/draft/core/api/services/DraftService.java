package modules.draft.core.api.services;

/**
 * The local drafts, as a service found in comm.event.ServiceRegistry.
 */
public interface DraftService {
    /**
     * The bytes all local drafts take on disk, measured on the calling thread; null when unknown.
     */
    Long getAllDraftSizeSync();
}
