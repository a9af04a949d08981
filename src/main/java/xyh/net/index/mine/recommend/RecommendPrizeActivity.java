/*
 * Shows three counts and lets the user share a link, open the rules page or go to the money
 * screen. refresh rebuilds the base view and calls loadShareContent. That method fetches share
 * fields from rewardApi, stores them in shareBuilder and fills the counts from the same response.
 * share later reads the stored fields into a OnekeyShare dialog, so it uses the last successful
 * load rather than making a new request. openWebView asks requestApi for an article URL by key and
 * opens it in WebViewActivity_.
 */
package xyh.net.index.mine.recommend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import api2.DriverApi;

import app.util.ComponentFactory;
import app.dialog.DialogUtils;
import app.prefs.SharePrefs;
import app.driver.api2.RemoteApi;
import xyh.net.utils.webview.ebean.WebInfo;

import java.util.Map;

import xyh.net.base.BaseActivity;
import xyh.net.index.mine.money.MeMoneyActivity_;
import xyh.net.utils.webview.activity.WebViewActivity_;

public class RecommendPrizeActivity extends BaseActivity {
    DriverApi requestApi;

    RemoteApi rewardApi;
    SharePrefs shareBuilder;
    ComponentFactory userSession;

    private final int mode = 1;
    public TextView countTotal;
    public TextView countDone;
    public TextView countIng;

    public void onBackClick() {
        finish();

    }

    public void onShareClick() {
        share();
    }

    public void onMoneyClick() {

        // Checks the static login state first; when not logged in, it shows a warning and starts
        // nothing.
        if (!ComponentFactory.isLoggedIn()) {
            showMessage("请先登录", "WARNING");
            return;
        }

        Intent intent = new Intent(this, MeMoneyActivity_.class);
        startActivityForResult(intent, 1);
    }


    public void onRewardRulesClick() {
        openWebView("推荐规则", "rewardRules");
    }


    void openWebView(String title, String way) {
        try {
            Map<String, Object> loginResult = requestApi.getArticleManagement(way);
            // Concatenating with "" turns a missing value into the text "null" instead of
            // throwing. success is checked null-safe, so a missing flag shows the message.
            String msg = loginResult.get("msg") + "";
            Boolean success = (Boolean) loginResult.get("success");
            // Only used on success; a missing url would be passed on as "null".
            String articleUrl = loginResult.get("url") + "";
            if (success != null && success)  {

                Intent intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("webInfo", new WebInfo(title, articleUrl));
                startActivity(intent);
            } else {
                showMessage(msg, "WARNING");
            }

        } catch (Exception e) {

            showMessage("网络请求错误", "WARNING");

        }
    }

    public void loadShareContent() {
        try {
            Map<String, Object> loginResult = rewardApi.fetchCityList();
            // A missing "msg" or "success" throws here. The catch only prints the stack trace, so
            // the user sees no dialog and the counts stay as they were.
            String msg = loginResult.get("msg").toString();
            if ((Boolean) loginResult.get("success")) {
                shareBuilder.clear();
                // Every field is written as a string, so a key missing from the response is stored
                // as "null".
                shareBuilder.openEditor().
                        title().put("" + loginResult.get("title")).
                        titleUrl().put("" + loginResult.get("titleUrl")).
                        text().put("" + loginResult.get("text")).
                        imageUrl().put("" + loginResult.get("ImageUrl")).
                        url().put("" + loginResult.get("url")).
                        site().put("" + loginResult.get("site")).
                        siteUrl().put("" + loginResult.get("siteUrl")).
                        apply();
                // Counts come from the same response as the share fields and change only when
                // success is true.
                showCounts(loginResult);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        // The base view is set up before the load, which fills the count views.
        initBaseView();
        loadShareContent();
    }

    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    @SuppressLint("SetTextI18n")
    public void showCounts(Map<String, Object> result) {
        // A missing key shows as "null" rather than failing.
        countTotal.setText(result.get("countTotal") + "");
        countDone.setText(result.get("countDone") + "");
        countIng.setText(result.get("countIng") + "");
    }

    public void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // Each value is read back from what loadShareContent last stored.
        oks.setTitle(shareBuilder.title().get());
        oks.setTitleUrl(shareBuilder.titleUrl().get());
        oks.setText(shareBuilder.text().get());
        oks.setImageUrl(shareBuilder.imageUrl().get());
        oks.setUrl(shareBuilder.url().get());
        oks.setSite(shareBuilder.site().get());
        oks.setSiteUrl(shareBuilder.siteUrl().get());
        oks.show(this);
    }
}
