/*
 * Shows two log tabs in one content frame. A radio choice records currentTab and calls showTab,
 * which fills the frame in a new fragment transaction. initView must run after tabGroup is bound;
 * it creates the empty arguments bundle and selects the first tab.
 */
package xyh.net.index.mine.money;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import app.wallet.detail.MoneyDetailFragment;
import app.wallet.detail.PendingLogFragment;

import xyh.net.R;
import xyh.net.base.BaseActivity;

public class MoneyOutLogActivity extends BaseActivity {
    FrameLayout contentFrame;
    RadioGroup tabGroup;
    /**
     * Static, so the last chosen tab, "0" or "1", is shared across instances.
     */
    public static String currentTab = "0";
    public MoneyDetailFragment currentFragment;
    public Bundle arguments;

    private void hideCurrentFragment(FragmentTransaction transaction) {
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
    }

    /**
     * With a currentFragment it is hidden and shown again in the same transaction; otherwise the
     * frame is replaced with a new fragment, MoneyDetailFragment for "0" and PendingLogFragment
     * for any other id, both given the same arguments.
     */
    private void showTab(String tabId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideCurrentFragment(transaction);
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            if (tabId.equals("0")) {
                transaction.replace(R.id.content_frame, MoneyDetailFragment.newInstance(arguments));
            } else {
                transaction.replace(R.id.content_frame, PendingLogFragment.newInstance(arguments));

            }
        }
        transaction.commit();
    }

    public void initView() {
        arguments = new Bundle();
        setupTabs();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The first tab is checked and shown before the listener is attached, so that initial check
     * doesn't call openTab; audit_tab maps to "0" and money_detail_tab to "1".
     */
    private void setupTabs() {
        tabGroup.check(R.id.audit_tab);
        currentTab = "0";
        showTab("0");
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.audit_tab:
                    currentTab = "0";
                    openTab(MoneyOutLogActivity.this, "0");
                    break;
                case R.id.money_detail_tab:
                    currentTab = "1";
                    openTab(MoneyOutLogActivity.this, "1");
                    break;
                default:
                    break;
            }

        });

    }

    /**
     * Static entry point used by the tab listener to reach the private showTab.
     */
    static void openTab(MoneyOutLogActivity moneyDetail, String tabId) {
        moneyDetail.showTab(tabId);
    }

}
