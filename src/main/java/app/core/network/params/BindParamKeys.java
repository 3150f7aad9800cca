package app.core.network.params;

/** The form fields that carry a third-party sign-in's proof when its account is bound (sent by name). */
public enum BindParamKeys {
    token,
    openid,
    code
}
