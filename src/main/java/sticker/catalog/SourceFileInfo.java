/*
 * A Gson-mapped record describing one source file. Its JSON keys come from the SerializedName
 * annotations, and because the class has a no-argument constructor, keys missing from the JSON
 * leave the defaults below in place.
 */
package sticker.catalog;

import com.google.gson.annotations.SerializedName;

public final class SourceFileInfo {

    @SerializedName("source_file_id")
    public long fileId = 0;

    @SerializedName("source_file_version")
    public long version = 0;

    @SerializedName("source_file_type")
    public String fileType = "";

    @SerializedName("source_file_md5")
    public String fileMd5 = "";

    @SerializedName("source_file_url")
    public String fileUrl = "";

    @SerializedName("source_file_json")
    public String fileJson = "";

    @SerializedName("source_file_offline_tip")
    public String offlineTip = "";

    @SerializedName("source_file_online")
    public int online = 0;

    /**
     * All three getters return the same fileUrl field.
     */
    public final String getUrl() {
        return fileUrl;
    }

    public final String getSourceFileUrl() {
        return fileUrl;
    }

    public final String getFileUrl() {
        return fileUrl;
    }
}
