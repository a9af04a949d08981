/*
 * Account overview screen: three tab pages for bill lists, with a header holding this month's bill
 * label, the amount owed and the income label. initViews builds the tabs and styles the first
 * title. The page listener keeps the selected title larger and bold as the user swipes. Each
 * onResume fetches the bill summary again through loadAccountData and either fills the header or
 * shows a warning dialog.
 */
package xyh.net.index.mine.account_manager;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import api2.DriverApi;

import app.bill.ui.BillListFragment;
import xyh.net.index.mine.account_manager.DeferredOrderFragment;
import xyh.net.index.mine.account_manager.PaidFragment;

import app.dialog.DialogUtils;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import pager.TabPagerAdapter;

import xyh.net.base.BaseActivity;

public class MyAccountManagerActivity
  extends BaseActivity
{
  ImageView backButton;
  SlidingTabLayout tabLayout;
  TextView needPayText;
  TextView monthBillText;
  TextView incomeText;
  ViewPager viewPager;
  DriverApi accountDataSource;
  /**
   * Replaced in initViews by the fixed-size list from the string array; its size drives the
   * title-styling loop.
   */
  List<String> titles = new ArrayList();
  private TabPagerAdapter pagerAdapter;
  List<Fragment> fragments = new ArrayList();
  
  private void setupTabListener()
  {
    this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageSelected(int position)
      {
        // Restyles every title on each selection: the selected tab becomes 16 and bold, the rest
        // 14 and plain.
        for (int i = 0; i < MyAccountManagerActivity.this.titles.size(); i++)
        {
          TextView textView = MyAccountManagerActivity.this.tabLayout.getTitleView(i);
          if (position == i)
          {
            textView.setTextSize(16.0F);
            textView.getPaint().setFakeBoldText(true);
          }
          else
          {
            textView.setTextSize(14.0F);
            textView.getPaint().setFakeBoldText(false);
          }
        }
      }
      
      @Override
      public void onPageScrollStateChanged(int position) {}
      
      @Override
      public void onPageScrolled(int position, float offsetSafe, int pixelOffset) {}
    });
  }
  
  public void loadAccountData()
  {
    try
    {
      // The call runs on the calling thread, which is the UI thread when it comes from onResume.
      Map<String, Object> data = this.accountDataSource.getBill();
      // Concatenation turns a missing message into the text "null" instead of failing.
      String msg = "" + data.get("msg");
      // A missing or false success flag counts as failure; a non-Boolean value would throw
      // ClassCastException and end in the generic error dialog.
      Boolean state = (Boolean)data.get("success");
      if ((state != null) && (state.booleanValue())) {
        showAccountInfo(data);
      } else {
        showWarning(msg, "WARNING");
      }
    }
    catch (Exception e)
    {
      // Any exception from the request or from parsing shows one generic network-error warning.
      showWarning("网络请求错误", "WARNING");
    }
  }
  
  public void closePage()
  {
    finish();
  }
  
  public void initViews()
  {
    initBaseView();
    
    this.titles = Arrays.asList(getResources().getStringArray(R.array.account_manager_titles));
    
    // The three fragments are added after this list is given to the adapter and before the adapter
    // is attached to the pager.
    this.fragments = new ArrayList();
    this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments, this.titles);
    
    // One empty Bundle is passed to all three fragment factories.
    Bundle arguments = new Bundle();
    
    this.fragments.add(BillListFragment.newInstance(arguments));
    this.fragments.add(DeferredOrderFragment.newInstance(arguments));
    this.fragments.add(PaidFragment.newInstance(arguments));
    this.viewPager.setAdapter(this.pagerAdapter);
    this.tabLayout.setViewPager(this.viewPager);
    
    // The first title is styled by hand, since the page listener is added later and only reacts to
    // later selections.
    TextView textView = this.tabLayout.getTitleView(0);
    textView.setTextSize(16.0F);
    textView.getPaint().setFakeBoldText(true);
    
    setupTabListener();
  }
  
  void showWarning(String message, String type)
  {
    DialogUtils.showStatusDialog(this, message, type);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Reloading here refreshes the header every time the page returns to the foreground.
    loadAccountData();
  }
  
  @SuppressLint({"SetTextI18n"})
  public void showAccountInfo(Map<String, Object> data)
  {
    // With nowMonth 5 the label reads "5月账单"; a missing key prints "null" in its place.
    this.monthBillText.setText(data.get("nowMonth") + "月账单");
    this.needPayText.setText("" + data.get("needPayMoney"));
    this.incomeText.setText(data.get("nowMonth") + "月收款金额（元)");
  }
}
