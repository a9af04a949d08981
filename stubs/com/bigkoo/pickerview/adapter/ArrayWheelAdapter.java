// Stand-in for Android-PickerView 3.2.x (com.bigkoo:pickerview, not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/** Wheel rows backed by a list. */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }
}
