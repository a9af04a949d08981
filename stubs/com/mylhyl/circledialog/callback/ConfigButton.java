// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
