/*
 * Hosts two ShuntListFragment pages in a ViewPager tied to a SlidingTabLayout, with tab titles
 * from the shunt_status_titles string array. initTabs builds the fragments with a "type" argument
 * of 1 and 2 and attaches the adapter and the tab layout. It then selects and bolds the first tab
 * and installs a page listener that restyles every title whenever the page changes. closeShunt
 * finishes the activity.
 */
package xyh.net.index.mine.shunt;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import app.shunt.list.ShuntListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pager.TabPagerAdapter;

import xyh.net.R;
import xyh.net.base.BaseActivity;

public class MyShuntManagerActivity extends BaseActivity {

  ViewPager viewPager;
  SlidingTabLayout tabLayout;

  private TabPagerAdapter pagerAdapter;
  private List<String> titles = new ArrayList<>();

  private List<Fragment> fragments;

  public void closeShunt() {
    finish();
  }

  public void initTabs() {
    initBaseView();
    // onPageSelected loops over titles.size() tab views, so this array's length sets how many
    // titles are restyled.
    titles = Arrays.asList(getResources().getStringArray(R.array.shunt_status_titles));
    fragments = new ArrayList<>();
    // The adapter is given the fragments list while it is still empty; the loop below fills it
    // before setAdapter is called.
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

    //init pager fragments data
    for (int type = 1; type <= 2; type++) {
      // Each page gets a "type" equal to its index plus one, so page 0 gets 1 and page 1 gets 2.
      Bundle args;
      if (type == 1) {
        args = new Bundle();
        args.putInt("type", type);
        fragments.add(ShuntListFragment.newInstance(args));
      } else {
        args = new Bundle();
        args.putInt("type", type);
        fragments.add(ShuntListFragment.newInstance(args));
      }
    }
    // set viewpager adapter
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setViewPager(viewPager);
    // init selected and default tab
    tabLayout.setCurrentTab(0);
    // The first tab is bolded here because the page listener is added afterwards and does not run
    // for the initial page.
    tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    setupPageListener();
  }

  private void setupPageListener() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageSelected(int position) {
        for (int i = 0; i < titles.size(); i++) {
          TextView titleView = tabLayout.getTitleView(i);
          if (position != i) {
            titleView.setTextColor(Color.parseColor("#666666"));
            titleView.getPaint().setFakeBoldText(false);
          } else {
            titleView.setTextColor(Color.parseColor("#4279FF"));
            titleView.getPaint().setFakeBoldText(true);
          }
        }
      }
    });
  }
}
