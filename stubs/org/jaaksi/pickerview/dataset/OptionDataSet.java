// Stand-in for jaaksi PickerView (org.jaaksi.pickerview, not served by Maven Central): only the members this app calls.
package org.jaaksi.pickerview.dataset;

import java.util.List;

/** One option: its shown text, its value, and the options of the next level under it. */
public interface OptionDataSet {
    CharSequence getCharSequence();

    String getValue();

    List<? extends OptionDataSet> getSubs();
}
