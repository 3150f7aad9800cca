/*
 * Holds a list of RobusterToken upload targets; the list starts empty, so a fresh instance
 * iterates to nothing, but the setter accepts any list, null included.
 */
package com.lorvodex.uploader.api.internal;

import com.lorvodex.uploader.api.RobusterToken;

import java.util.ArrayList;

public final class ResultInfo {
    public ArrayList<RobusterToken> cloud_upload_base_info = new ArrayList<>();

    public final ArrayList<RobusterToken> getCloud_upload_base_info() {
        return this.cloud_upload_base_info;
    }

    public final void setCloud_upload_base_info(ArrayList<RobusterToken> cloud_upload_base_info) {
        this.cloud_upload_base_info = cloud_upload_base_info;
    }


}
