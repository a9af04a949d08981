// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
