/*
 * Declares an empty final class with no fields or methods.
 */
package trend.banner.event;

public final class TrendBannerEvents {

}
