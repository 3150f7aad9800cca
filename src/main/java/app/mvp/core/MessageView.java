package app.mvp.core;

/** A view that can tell the user something in a short message. */
public interface MessageView {
    void showMessage(String message);
}
