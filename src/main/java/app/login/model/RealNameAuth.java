/*
 * Carries a name, an identity card number and a token as an action whose parent value is the empty
 * string. The three fields are fixed at construction and read through getters.
 */
package app.login.model;

import app.core.arch.action.Action;

public class RealNameAuth extends Action<String> {
    public final String name;
    public final String idCard;
    public final String token;

    public RealNameAuth(String name, String idCard, String token) {
        super("");
        this.name = name;
        this.idCard = idCard;
        this.token = token;
    }

    public final String getIdCard() {
        return this.idCard;
    }

    public final String getName() {
        return this.name;
    }

    public final String getToken() {
        return this.token;
    }
}
