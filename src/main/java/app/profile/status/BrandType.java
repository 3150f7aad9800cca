/*
 * Plain enum of three brand kinds, with NONE listed first.
 */
package app.profile.status;

public enum BrandType {

    NONE,

    BRAND,

    BRAND_COOPERATE
}
