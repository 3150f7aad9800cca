/*
 * Presents a rectangle of a row-major byte frame, dataWidth bytes per row, to ZXing as luminance.
 * Bytes are read straight from the frame, offset by the crop's left and top.
 */
package app.camera.qrscan;

import com.google.zxing.LuminanceSource;

public final class PlanarYuvLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public PlanarYuvLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        boolean fits;
        // The crop's right edge must stay within dataWidth and its bottom within dataHeight. For
        // example, left 100 and width 600 need 700 <= 640, so the constructor throws.
        if (left + width > dataWidth || top + height > dataHeight) {
            fits = false;
        } else {
            fits = true;
        }
        if (fits) {
            this.data = data;
            this.dataWidth = dataWidth;
            this.dataHeight = dataHeight;
            this.left = left;
            this.top = top;
            return;
        }
        throw new IllegalArgumentException("Crop rectangle does not fit within image data.".toString());
    }

    public byte[] getRow(int y, byte[] row) {
        boolean inRange;
        byte[] rowBytes = row;
        if (y >= 0 && y < getHeight()) {
            inRange = true;
        } else {
            inRange = false;
        }
        if (inRange) {
            int width = getWidth();
            // The caller's array is reused when it is long enough; otherwise a new one of the crop
            // width is made. Example: with top 10, left 20 and dataWidth 640, row 0 starts at 10 *
            // 640 + 20 = 6420.
            if (rowBytes == null || rowBytes.length < width) {
                rowBytes = new byte[width];
            }
            byte[] source = this.data;
            if (source != null) {
                System.arraycopy(source, ((y + this.top) * this.dataWidth) + this.left, rowBytes, 0, width);
            }
            return rowBytes;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Requested row is outside the image: ");
        sb.append(y);
        throw new IllegalArgumentException(sb.toString().toString());
    }

    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        int dataWidth = this.dataWidth;
        // A crop covering the whole frame returns the frame array itself, so callers see and can
        // change it; otherwise a new width * height array is filled.
        if (width == dataWidth && height == this.dataHeight) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = (this.top * dataWidth) + this.left;
        // When the crop spans full rows its bytes are contiguous and one copy is enough; otherwise
        // each crop row is copied and the source offset advances by dataWidth.
        if (width == dataWidth) {
            byte[] source = this.data;
            if (source != null) {
                System.arraycopy(source, inputOffset, matrix, 0, area);
            }
            return matrix;
        }
        for (int row = 0; row < height; row++) {
            byte[] source = this.data;
            if (source != null) {
                System.arraycopy(source, inputOffset, matrix, row * width, width);
            }
            inputOffset += this.dataWidth;
        }
        return matrix;
    }
}
