/*
 * Immutable pair of an upload id and its file id list, with the list kept by reference as passed
 * to the constructor.
 */
package app.evdeto;

import java.util.List;

public final class UploadRequest {
    public final List<String> fileIdList;
    public final String uploadId;

    public UploadRequest(String str, List<String> list) {
        this.uploadId = str;
        this.fileIdList = list;
    }

    public final String getUploadId() {
        return this.uploadId;
    }

    public final List<String> getFileIdList() {
        return this.fileIdList;
    }
}
