package com.lorvodex.matrix;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import app.account.AccountManager;
import app.net.client.HttpClientHolder;
import app.platform.util.thread.ThreadPools;
import app.tracker.core.AgentInfo;
import app.tracker.event.EventType;
import app.tracker.event.TrackerMode;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import proto.data.tracker.custom.ProtoMessage;
import proto.data.tracker.model.ProtoEnvelope;

/**
 * The app's side of the tracking agent: it answers with the signed-in user and their session, and hands each event's
 * bytes on to the back end ({@value #PATH} and the event's type name: new-tracker, apm or hybrid). The uploads go
 * one after another on a thread of their own, so no page waits for them; one the back end does not take is dropped.
 */
final class AppAgentInfo implements AgentInfo {
    static final String PATH = "api/tracker/v1/";
    private static final MediaType BYTES = MediaType.get("application/octet-stream");
    private static final ExecutorService UPLOADS = ThreadPools.createExecutor("tracker-upload");

    @Override
    public String getUserId() {
        return AccountManager.getUserInfo().getUserid();
    }

    @Override
    public String getUserToken() {
        return AccountManager.getUserInfo().getSessionId();
    }

    @Override
    public void onTrackEvent(EventType type, ProtoEnvelope envelope, byte[] data, TrackerMode mode) {
        upload(type, data);
    }

    @Override
    public void onTrackEventCustom(EventType type, ProtoMessage message, byte[] data, TrackerMode mode) {
        upload(type, data);
    }

    /** A hybrid event may come without bytes, and the network may not be set up yet: neither has anything to send. */
    private static void upload(EventType type, byte[] data) {
        OkHttpClient client = HttpClientHolder.instance.getClient();
        if (data == null || client == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(NetworkClients.server().resolve(PATH + type.getTypeName()))
                .post(RequestBody.create(BYTES, data))
                .build();
        UPLOADS.execute(() -> {
            try (Response ignored = client.newCall(request).execute()) {
                // The answer carries nothing the agent reads.
            } catch (IOException e) {
                // The back end is out of reach: the event is dropped.
            }
        });
    }
}
