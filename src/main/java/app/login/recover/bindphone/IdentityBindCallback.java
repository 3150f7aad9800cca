/*
 * Callback that the bind presenter invokes when an SMS code request succeeds.
 */
package app.login.recover.bindphone;

public interface IdentityBindCallback {
    void onBindSuccess();
}
