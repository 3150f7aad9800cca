/*
 * Callbacks to switch the display and exchange states and to show a detail with error text.
 */
package app.tracker.display;

public interface TrackerListener {

    /**
     * 切换显示状态
     */
    void setDisplayActive(boolean active);

    /**
     * 切换交换状态
     */
    void setExchangeActive(boolean active);

    /**
     * 显示详情
     */
    void showDetail(String detail, String errorDetail);

}
