// Stands in for Android-PickerView's IPickerViewData (not on Maven Central): an item that gives the text a wheel shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
