/*
 * Immutable pair of two ints, a goods type and a goods count, with value equality.
 */
package app.feed.action;

import app.utils.HashUtils;

public final class GoodsTagData {
    public final int goodsType;
    public final int goodsCount;

    public GoodsTagData(int goodsType, int goodsCount) {
        this.goodsType = goodsType;
        this.goodsCount = goodsCount;
    }

    public final int getGoodsCount() {
        return this.goodsCount;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GoodsTagData) {
                GoodsTagData goodsTagData = (GoodsTagData) obj;
                // Both ints must match. There are no reference fields, so no null case arises.
                if (this.goodsType == goodsTagData.goodsType && this.goodsCount == goodsTagData.goodsCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines goodsType first and goodsCount second with multiplier 31. Swapping the two
        // values usually gives a different hash: h(a)*31+h(b) differs from h(b)*31+h(a) unless
        // h(a) equals h(b).
        return HashUtils.hash(this.goodsType) * 31 + HashUtils.hash(this.goodsCount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GoodsTagData(goodsType=");
        sb.append(this.goodsType);
        sb.append(", goodsCount=");
        sb.append(this.goodsCount);
        sb.append(")");
        return sb.toString();
    }
}
