package app.profile.compilation

/**
 * What the compilation strip asks of the note list that holds it. Its binders take nothing from
 * their host, so the contract names no member.
 */
interface CompilationDependency
