/*
 * Downloads a URL to a file path when subscribed and reports whole-percent progress through a
 * Flowable emitter. The request runs synchronously on the subscribing thread. Any existing file at
 * the path is deleted and missing parent directories are created, then the body is streamed into
 * the file. A percent is emitted only when the content length is known and only when the value
 * changes. Progress, completion and errors reach the emitter only while it is not cancelled, and
 * IOExceptions are wrapped in RuntimeException.
 */
package app.net.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadOnSubscribe implements FlowableOnSubscribe<Integer> {

    private final String url;
    private final OkHttpClient client;
    private final String path;

    public DownloadOnSubscribe(String url, OkHttpClient client, String path) {
        this.url = url;
        this.client = client;
        this.path = path;
    }

    public final void subscribe(FlowableEmitter<Integer> emitter) {
        Request request = new Request.Builder().get().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            File file = new File(path);
            // Deleting first means an earlier copy of the file does not survive this download
            // attempt, even when the checks below fail.
            if (file.exists()) {
                file.delete();
            }
            // getParentFile() is null for a bare file name, so the path must include a directory
            // part.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Catches a failed mkdirs or a parent that is an ordinary file. The body is closed
            // before erroring so the connection is released.
            if (!file.getParentFile().isDirectory()) {
                if (response.body() != null) {
                    response.body().close();
                }
                if (!emitter.isCancelled()) {
                    emitter.onError(new RuntimeException("can not save image to a directory"));
                }
                return;
            }
            // A non-2xx status counts as a failure even when a body is present.
            if (response.body() == null || !response.isSuccessful()) {
                if (response.body() != null) {
                    response.body().close();
                }
                if (!emitter.isCancelled()) {
                    emitter.onError(new RuntimeException("get response fail."));
                }
                return;
            }

            // contentLength() is -1 when the server sends no length, and the total > 0 check then
            // turns off progress reporting.
            long total = response.body().contentLength();
            int preProgress = -1;
            int progress = 0;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = response.body().byteStream();
                byte[] buffer = new byte[8092];

                int len = 0;
                outputStream = new FileOutputStream(file);
                long sumLen = 0L;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                    sumLen += len;
                    // 只有知道总长度时才回调百分比进度
                    if (total > 0) {
                        // The product is computed in long, then truncated. For example, 4,000 of
                        // 16,000 bytes gives 4000*100/16000 = 25.
                        progress = (int) (sumLen * 100 / total);
                        // Many reads within the same percent produce only one onNext.
                        if (preProgress != progress) {
                            if (!emitter.isCancelled()) {
                                emitter.onNext(progress);
                            }
                            preProgress = progress;
                        }
                    }
                }
                if (!emitter.isCancelled()) {
                    emitter.onComplete();
                }
            } finally {
                // Both streams are closed on success and on failure, and closing the body stream
                // also releases the response body.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Covers IO failures from execute, read and write alike.
            if(!emitter.isCancelled()){
                emitter.onError(new RuntimeException(e));
            }
        }
    }

}
