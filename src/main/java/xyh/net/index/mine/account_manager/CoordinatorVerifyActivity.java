/*
 * Shows the review status of a coordinator application and decides where the action button leads.
 * refreshStatusView reads the stored app config for the contact text and switches the icon, title
 * and button label on status, and onClick reacts to that same status value.
 */
package xyh.net.index.mine.account_manager;

import xyh.net.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import xyh.net.base.ActivityCollector;

import xyh.net.utils.JumpUtil;

import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.BaseActivity;
import xyh.net.setting.VerifyCodeActivity_;

public class CoordinatorVerifyActivity
  extends BaseActivity
{
  ImageView statusImage;
  TextView statusText;
  TextView tipText;
  Button actionButton;
  int status;
  AppConfigPref_ appConfigPref;
  String phoneNumber;
  
  void refreshStatusView()
  {
    // Parses the stored JSON config on each refresh to get the contact text shown in the tip.
    AppConfig appConfig = AppConfig.getAppConfig(this.appConfigPref.appConfigJsonStr().get());
    // The default tip is set before the status check, so any status other than 1 or 3 still shows
    // it while the icon, title and button keep their layout defaults.
    this.tipText.setText(
      "平台工作人员将会在3个工作日内联\n系您，您也可以联系 " + appConfig.getCompanyInfoVo().getTele400Desc());
    int status = this.status;
    if (status != 1)
    {
      if (status != 3) {
        return;
      }
      // Status 3 switches to the not-passed icon and relabels the button so that a tap starts a
      // fresh form.
      this.statusImage.setImageResource(R.mipmap.icon_coordinator_nopass);
      this.statusText.setText("审核失败");
      this.tipText.setText("请重新填写，您也可以联系\n" + appConfig.getCompanyInfoVo().getTele400Desc());
      this.actionButton.setText("重新填写");
    }
    else
    {
      this.statusImage.setImageResource(R.mipmap.icon_coordinator_wait);
      this.statusText.setText("审核中");
      this.tipText.setText(
        "平台工作人员将会在3个工作日内联\n系您，您也可以联系 " + appConfig.getCompanyInfoVo().getTele400Desc());
      this.actionButton.setText("我知道了");
    }
  }
  
  public void onClick(View view)
  {
    if (view.getId() == xyh.net.R.id.action_button) {
      if (this.status == 3)
      {
        // A failed review closes this page and reopens the form; any other status closes the
        // code-verification page, the form and this page together.
        finish();
        JumpUtil.overlay(this, CoordinatorProActivity_.class);
      }
      else
      {
        ActivityCollector
          .finishActivity(VerifyCodeActivity_.class);
        ActivityCollector.finishActivity(CoordinatorProActivity_.class);
        finish();
      }
    }
  }
}
