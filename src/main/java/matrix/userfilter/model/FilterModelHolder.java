/*
 * Declares an empty final class with no fields or methods.
 */
package matrix.userfilter.model;

public final class FilterModelHolder {

}
