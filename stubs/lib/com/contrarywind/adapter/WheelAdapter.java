// Stands in for Android-PickerView's WheelAdapter (not on Maven Central): the items of a wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
