package lib.core.swan.impl.map.location;

/** Told which place of the location list was chosen. */
public interface LocationSelectListener {
    void onLocationSelected(LocationItem item);
}
