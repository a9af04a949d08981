/*
 * A screen that ignores the back key. openAuthStatus finishes it and then starts
 * CompanyAuthStatusActivity_.
 */
package xyh.net.index.mine.certification;

import android.content.Intent;

import xyh.net.base.BaseActivity;

public class SubmitExamineActivity extends BaseActivity {
    public SubmitExamineActivity(){

    }
    @Override
    public void onBackPressed(){

    }
    public void openAuthStatus(){
        this.finish();
        Intent intent = new Intent(this, CompanyAuthStatusActivity_.class);
        startActivity(intent);
    }

}
