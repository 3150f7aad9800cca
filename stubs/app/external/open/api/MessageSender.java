package app.external.open.api;

/** Stand-in for the call-share SDK's sender: hands a message of a kind to the phone's call app. */
public interface MessageSender {
    void send(int kind, WebpageMessage message);
}
