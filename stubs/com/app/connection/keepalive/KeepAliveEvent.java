/* Stand-in for the long-connection push client's events (the push server cannot be had): called members only. */
package com.app.connection.keepalive;

public final class KeepAliveEvent {

    /** One message pushed on a topic. */
    public static final class Message {
        private final String topic;
        private final String messageInfo;

        public Message(String topic, String messageInfo) {
            this.topic = topic;
            this.messageInfo = messageInfo;
        }

        public String getTopic() {
            return topic;
        }

        public String getMessageInfo() {
            return messageInfo;
        }
    }
}
