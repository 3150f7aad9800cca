package app.base.http.internal.adapter;

/** Adapts an upload client's calls to the caller's call type. */
public interface UploadCallAdapter {
}
