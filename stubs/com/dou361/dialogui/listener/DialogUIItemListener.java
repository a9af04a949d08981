// Stand-in for DialogUI (com.dou361.dialogui, not served by Maven Central): only the members this app calls.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {
    /** Called with the text and the position of the tapped sheet item. */
    public abstract void onItemClick(CharSequence text, int position);

    /** Called when the bottom button of a sheet is tapped. */
    public void onBottomBtnClick() {
    }
}
