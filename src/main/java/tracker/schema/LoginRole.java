package tracker.schema;

/**
 * How the user is signed in. Written to the wire as its ordinal.
 */
public enum LoginRole {
    DEFAULT_38,
    LOGIN_ROLE_VISITOR_PRELOADED,
    LOGIN_ROLE_VISITOR_NONPRELOADED,
    LOGIN_ROLE_LOGIN
}
