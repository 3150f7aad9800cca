package app.profile.notelist

/**
 * What a profile note list's children may ask of the list's component. No child of the first
 * commit asks it for a member, so the contract names none.
 */
interface NoteListDependency
