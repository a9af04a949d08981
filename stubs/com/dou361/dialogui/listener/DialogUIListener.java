// Stand-in for DialogUI (com.dou361.dialogui, not served by Maven Central): only the members this app calls.
package com.dou361.dialogui.listener;

public abstract class DialogUIListener {
    public abstract void onPositive();

    public abstract void onNegative();
}
