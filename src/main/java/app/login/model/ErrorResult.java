/*
 * Holds a stage, a code and a message as an action built with an empty-string value. All three
 * fields are fixed at construction and read through getters.
 */
package app.login.model;

import app.core.arch.action.Action;

public class ErrorResult extends Action<String> {
    public final String stage;
    public final String code;
    public final String msg;

    public ErrorResult(String stage, String code, String msg) {
        super("");
        this.stage = stage;
        this.code = code;
        this.msg = msg;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getStage() {
        return this.stage;
    }
}
