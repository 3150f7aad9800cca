package com.tencent.cos.xml.transfer;

/** Stand-in for the COS XML SDK (not served by a registry): slice size and the size above which files are sliced. */
public class TransferConfig {
    public final long sliceSizeForUpload;
    public final long divisionForUpload;

    private TransferConfig(Builder builder) {
        sliceSizeForUpload = builder.sliceSize;
        divisionForUpload = builder.division;
    }

    public static class Builder {
        private long sliceSize = 1024 * 1024;
        private long division = 2 * 1024 * 1024;

        public Builder setSliceSizeForUpload(long sliceSize) {
            this.sliceSize = sliceSize;
            return this;
        }

        public Builder setDivisionForUpload(long division) {
            this.division = division;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
