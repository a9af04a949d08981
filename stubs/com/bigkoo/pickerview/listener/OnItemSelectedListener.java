// Stand-in for Android-PickerView 3.2.x (com.bigkoo:pickerview, not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
