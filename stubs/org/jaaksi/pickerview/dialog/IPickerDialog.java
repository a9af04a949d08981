// Stand-in for jaaksi PickerView (org.jaaksi.pickerview, not served by Maven Central): only the members this app calls.
package org.jaaksi.pickerview.dialog;

/** The window a picker is shown in. */
public interface IPickerDialog {
    void showDialog();

    void dismissDialog();
}
