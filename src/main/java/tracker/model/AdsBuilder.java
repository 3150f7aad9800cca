package tracker.model;

/**
 * Fills a Ads; each setter overwrites the earlier value and returns this builder.
 */
public final class AdsBuilder {
    String id = "";
    AdsType adsType;

    public AdsBuilder setId(String value) {
        this.id = value;
        return this;
    }

    public AdsBuilder setAdsType(AdsType value) {
        this.adsType = value;
        return this;
    }

    public Ads build() {
        return new Ads(this);
    }
}
