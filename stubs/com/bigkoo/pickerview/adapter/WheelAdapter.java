// Stand-in for Android-PickerView 3.2.x (com.bigkoo:pickerview, not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.adapter;

/** The rows of a wheel. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
