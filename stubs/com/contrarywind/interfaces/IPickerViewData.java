package com.contrarywind.interfaces;

/**
 * Stand-in for the wheel-picker library's item interface (the library is not served here): an item that a picker
 * wheel lists shows the text this returns.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
