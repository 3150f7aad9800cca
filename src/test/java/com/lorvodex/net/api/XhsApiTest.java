/*
 * Calls PageApi through the main, edith and other-domain clients against StandInServer, which a
 * @Before starts again for every test. The cases cover unwrapping an envelope's data, turning a
 * failed result into ServerError, skipping the unwrap with @NoUnwrap, and the other-domain
 * client's String converter passing the body through unchanged.
 */
package com.lorvodex.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lorvodex.skynet.utils.ServerError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.net.annotations.NoUnwrap;
import app.network.retrofit.RetrofitManager;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.http.GET;
import retrofit2.http.Query;
import standin.StandInServer;

/**
 * Requests through the services that XhsApi hands out, as the Application registered them, to the
 * stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class XhsApiTest {

    /** Endpoints of the back end, as the app's services declare them. */
    interface PageApi {
        @GET("api/sns/v2/page/topic")
        Observable<JsonObject> getTopicBaseInfo(@Query("page_id") String pageId);

        /**
         * Same endpoint as above; here the annotation keeps success and data at the top level of
         * what the caller gets.
         */
        @NoUnwrap
        @GET("api/sns/v2/page/topic")
        Single<JsonObject> getTopicEnvelope(@Query("page_id") String pageId);

        @GET("api/sns/v1/note/like")
        Single<JsonObject> like(@Query("oid") String noteId);
    }

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void mainServiceDecodesTheEnvelopesDataOffTheMainThread() {
        AtomicReference<String> thread = new AtomicReference<>();
        // doOnNext runs on the thread that emits the decoded value, so the recorded name shows
        // where the result was delivered.
        JsonObject topic = XhsApi.INSTANCE.getMainService(PageApi.class).getTopicBaseInfo("p1")
                .doOnNext(t -> thread.set(Thread.currentThread().getName()))
                .blockingFirst();

        assertEquals("Slow mornings", topic.getAsJsonObject("page_info").get("name").getAsString());
        // The thread name is the failure message, so a wrong thread shows up by name.
        assertTrue(thread.get(), thread.get().startsWith("api_network_"));
        assertTrue(server.received().contains("GET /api/sns/v2/page/topic?page_id=p1"));
    }

    @Test
    public void failedResultBecomesServerError() throws Exception {
        // test() subscribes at once; the await below blocks for up to 10 s for the terminal event.
        TestObserver<JsonObject> observer = XhsApi.INSTANCE.getEdithService(PageApi.class).like("no-such-note").test();

        observer.await(10, TimeUnit.SECONDS);
        observer.assertError(ServerError.class);
        ServerError error = (ServerError) observer.errors().get(0);
        // The code and message come from the failed result: -1 and the server's text naming the
        // unknown id.
        assertEquals(-1, error.getErrorCode());
        assertEquals("no such item: no-such-note", error.getMessage());
    }

    /** Another domain's answer to a call that asks for text comes back as it is: plain text, or a JSON array. */
    @Test
    public void otherDomainsTextComesBackAsItIs() throws Exception {
        // The converter comes from the other-domain client's Retrofit for a String return with no
        // annotations, the shape of a call that asks for text.
        Converter<ResponseBody, String> text = RetrofitManager.companion.getClient("retrofit_for_other_domain").retrofit
                .responseBodyConverter(String.class, new Annotation[0]);

        assertEquals("saved", text.convert(ResponseBody.create(MediaType.get("text/plain"), "saved")));
        // A JSON body comes back as raw text, not parsed, so the array keeps its quotes and
        // brackets.
        assertEquals("[\"a\",\"b\"]", text.convert(ResponseBody.create(MediaType.get("application/json"), "[\"a\",\"b\"]")));
    }

    @Test
    public void noUnwrapHandsOnTheWholeEnvelope() {
        JsonObject envelope = XhsApi.INSTANCE.getEdithService(PageApi.class).getTopicEnvelope("p1").blockingGet();

        assertTrue(envelope.get("success").getAsBoolean());
        assertEquals("p1", envelope.getAsJsonObject("data").get("module_id").getAsString());
    }
}
