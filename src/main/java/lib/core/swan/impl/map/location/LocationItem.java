package lib.core.swan.impl.map.location;

import com.lorvodex.swan.impl.map.location.model.SelectedLocationInfo;

/** One row of the location list: the place, whether it is the chosen one, and whether its address is left out. */
public class LocationItem {
    public SelectedLocationInfo info;
    public boolean selected;
    public boolean hideAddress;

    public LocationItem(SelectedLocationInfo info, boolean selected, boolean hideAddress) {
        this.info = info;
        this.selected = selected;
        this.hideAddress = hideAddress;
    }
}
