/*
 * Response wrapper: an integer result plus a ResultInfo payload, which stays null until set.
 */
package com.lorvodex.uploader.api.internal;

public final class MixedTokenEntity {
    public int result;
    public ResultInfo data;

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final ResultInfo getData() {
        return this.data;
    }

    public final void setData(ResultInfo data) {
        this.data = data;
    }
}
