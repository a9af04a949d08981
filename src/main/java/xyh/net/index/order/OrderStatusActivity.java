/*
 * Turns seven check boxes into a single-choice status picker and passes the choice on through a
 * shared static field. Each selectStatusOptionN clears every box in statusBoxes and then checks
 * one, so at most one stays checked. Confirm writes the tag of the checked box into
 * Constants.ORDER_STATUS, and cancel writes an empty string; both then close the screen. The
 * window is shown full screen with no title, and page time is reported to the analytics SDK in
 * onResume and onPause.
 */
package xyh.net.index.order;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import xyh.net.utils.Constants;

public class OrderStatusActivity extends AppCompatActivity{

    LinearLayout rootLayout;

    CheckBox statusOption1;

    CheckBox statusOption2;

    CheckBox statusOption3;

    CheckBox statusOption4;

    CheckBox statusOption5;

    CheckBox statusOption6;

    CheckBox statusOption7;

    Button confirmButton;

    Button cancelButton;

    /**
     * Must be filled before any select, confirm or cancel call, since uncheckAll and getCheckedTag
     * iterate it.
     */
    List<CheckBox> statusBoxes;

    //窗口的样式
    private void setupWindow(){
        //无标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Scans in list order and returns the tag text of the first box that is both checked and
     * tagged. It returns "" for an empty list, for no checked box, or when the checked boxes have
     * no tag. Example: boxes 2 and 5 both checked and tagged gives box 2's tag.
     */
    public static String getCheckedTag(List<CheckBox> boxes){
        //取第一个被选中且有tag的
        String checkedTag = "";
        for(CheckBox box: boxes){
            if(box.getTag()!=null&&box.isChecked()){
                checkedTag = box.getTag().toString();
                break;
            }
        }
        return checkedTag;
    }

    public static void uncheckAll(List<CheckBox> boxes){
        for(CheckBox box: boxes){
            box.setChecked(false);
        }
    }

    /**
     * General form of the selectStatusOptionN methods: clearing first keeps the choice exclusive.
     */
    public void selectBox(CheckBox checkBox){
        uncheckAll(statusBoxes);
        checkBox.setChecked(true);
    }

    public void selectStatusOption1() {
        uncheckAll(statusBoxes);
        statusOption1.setChecked(true);
    }

    public void selectStatusOption4() {
        uncheckAll(statusBoxes);
        statusOption4.setChecked(true);
    }

    public void selectStatusOption6() {
        uncheckAll(statusBoxes);
        statusOption6.setChecked(true);
    }

    public void selectStatusOption2() {
        uncheckAll(statusBoxes);
        statusOption2.setChecked(true);
    }

    public void selectStatusOption3() {
        uncheckAll(statusBoxes);
        statusOption3.setChecked(true);
    }

    public void selectStatusOption5() {
        uncheckAll(statusBoxes);
        statusOption5.setChecked(true);
    }

    public void confirmButton(){
        //选择生效的checkbox进行
        Constants.ORDER_STATUS = getCheckedTag(statusBoxes);
        finish();
    }

    public void selectStatusOption7() {
        uncheckAll(statusBoxes);
        statusOption7.setChecked(true);
    }

    public void cancelButton(){
        // Cancel also resets the shared value, so a status chosen earlier is dropped.
        Constants.ORDER_STATUS = "";
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, so this stays directly
        // after super.onCreate.
        setupWindow();
    }

    /**
     * 友盟统计页面代码
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
