/*
 * Serializes a request value to JSON with a Gson adapter into an in-memory buffer, then wraps
 * those bytes as a JSON request body.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

	/**
	 * Sent as the body's content type, matching the UTF-8 writer used below.
	 */
	private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private final Gson gson;
	private final TypeAdapter<T> adapter;

	public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		Intrinsics.checkParameterIsNotNull(gson, "gson");
		Intrinsics.checkParameterIsNotNull(adapter, "adapter");
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public RequestBody convert(T value) throws IOException {
		Buffer buffer = new Buffer();
		// Characters are UTF-8 encoded straight into the buffer's output stream.
		Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
		// The writer comes from gson, so its writer settings apply to every request body.
		JsonWriter jsonWriter = gson.newJsonWriter(writer);
		adapter.write(jsonWriter, value);
		// Closing also closes the stream writer, so encoded bytes still held by it reach the
		// buffer before it is read; otherwise the body could be truncated.
		jsonWriter.close();
		// Reads out every buffered byte, so the body is a fixed byte string built once per call.
		RequestBody body = RequestBody.create(MEDIA_TYPE, buffer.readByteString());
		Intrinsics.checkExpressionValueIsNotNull(body, "RequestBody.create(MEDIA\u2026 buffer.readByteString())");
		return body;
	}
}
