package tracker.model;

/**
 * Kind of an advert.
 * Each constant is written to the wire as its ordinal.
 */
public enum AdsType {
    ADS_TYPE_GOODS
}
