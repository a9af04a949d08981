/*
 * Takes an order search keyword, broadcasts it trimmed as a TextHolder on the default EventBus,
 * returns RESULT_OK and closes. It has two entry points: submitSearch, and the keyboard's search
 * action bound in bindEditorAction. They differ only in the "keyWord" extra: submitSearch sends an
 * empty string, while the keyboard path sends the trimmed text.
 */
package xyh.net.index.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.reserved.TextHolder;

import org.greenrobot.eventbus.EventBus;

import xyh.net.base.BaseActivity;

@SuppressLint("Registered")
public class SearchOrderActivity extends BaseActivity {

    TextView keywordView;

    /**
     * Listeners get the keyword through the EventBus event, while the result intent's "keyWord" is
     * always "".
     */
    public void submitSearch(){
        hideKeyboard();
        //搜索的关键字
        EventBus.getDefault().post(new TextHolder(keywordView.getText().toString().trim()));
        Intent intent = new Intent();
        intent.putExtra("keyWord","");
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet; in that case the
        // keyboard is left as it is.
        View v = getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void bindEditorAction(){
        applyTransparentStatusBar();
        //监听软键盘搜索
        keywordView.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false in every case also lets
                // the system run its default handling of the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideKeyboard();
                    EventBus.getDefault().post(new TextHolder(keywordView.getText().toString().trim()));
                    Intent intent = new Intent();
                    intent.putExtra("keyWord",keywordView.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return false;
            }
        });
    }
}
