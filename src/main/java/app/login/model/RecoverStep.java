/*
 * Declares five steps, START first and END last, carrying no data.
 */
package app.login.model;

public enum RecoverStep {
    START,
    PHONE_WITHOUT_SOCIAL_ACCOUNT,
    PHONE_SOCIAL_ACCOUNT,
    BIND_SUCCEED,
    END;
}
