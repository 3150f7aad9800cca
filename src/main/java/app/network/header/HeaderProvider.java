/*
 * Contract for a source of one HTTP header, giving its name and its value.
 */
package app.network.header;

public interface HeaderProvider {

    String getHeaderName();

    String getHeaderValue();

}
