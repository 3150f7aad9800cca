package matrix.collect.draft

/**
 * The draft entry of the profile's collect tab. The collect tab's component serves as its dependency
 * ([DraftEntryModuleDependency]); no member of it is asked for yet.
 */
class DraftEntryBuilder {
    interface DraftEntryModuleDependency
}
