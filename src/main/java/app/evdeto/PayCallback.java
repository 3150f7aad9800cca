package app.evdeto;

/** Told how a payment goes: the progress dialog's show and hide, then its success or failure. */
public interface PayCallback {

    void showProgressDialog();

    void hideProgressDialog();

    void onPaySuccess(String orderId, String result);

    void onPayFailed(String orderId, String code, String message, Throwable error);
}
