/*
 * Shows the order list screen: a four-tab pager of order lists, a popup for choosing one order
 * status, and a search field. The binding subclass supplies views and dependencies and then calls
 * setTitleText, initStatusList and initViews. initViews builds the pager and listeners, and
 * initStatusList rebuilds the eight status entries. A confirmed status is stored in the shared
 * Constants.ORDER_STATUS and announced as an OrderChangEvent on the EventBus. A search submitted
 * from the keyboard is posted as a TextHolder carrying the trimmed text.
 */
package app.order;

import xyh.net.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.DialogUtils;
import xyh.net.index.order.event.OrderChangEvent;
import app.reserved.TextHolder;
import org.greenrobot.eventbus.EventBus;

import com.flyco.tablayout.SlidingTabLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.StatusAdapter;

import xyh.net.utils.Constants;
import app.util.LoginHelper;

import xyh.net.index.order.SearchOrderActivity_;
import xyh.net.index.order.bean.OrderStatus;

import app.driver.api2.RemoteApi;

public class OrderListFragment extends Fragment {
    public OrderPagerAdapter pagerAdapter;
    OrderStatus currentStatus;
    LoginHelper presenter;
    View maskView;
    SlidingTabLayout tabLayout;
    TextView titleView;
    ImageView backButton;
    ViewPager viewPager;
    LinearLayout filterLayout;
    TextView filterText;
    EditText searchInput;
    RemoteApi loadingDialog;
    private String orderId;
    /**
     * Shared by the popup's adapter and its click handlers, so checking an entry changes what the
     * adapter draws; index 0 is the "all" entry.
     */
    private List<OrderStatus> statusList = new ArrayList<>();
    /**
     * One Bundle is handed to every page's newInstance; getItem rewrites its "id" entry, and the
     * confirm handler can clear "keyWord" in it.
     */
    Bundle args = new Bundle();

    private void showStatusPopup() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_dialog_layout, null);

        RecyclerView recyclerView = popupView.findViewById(R.id.rv_list);
        View confirmView = (TextView) popupView.findViewById(R.id.tv_confirm);
        View resetView = (TextView) popupView.findViewById(R.id.tv_reset);

        // Four status cells per row, so the eight entries fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final StatusAdapter statusAdapter = new StatusAdapter(R.layout.item_order_status, statusList);
        recyclerView.setAdapter(statusAdapter);
        statusAdapter.setNewData(statusList);
        statusAdapter.notifyDataSetChanged();

        // Full width and focusable, so the popup takes input until it is dismissed, and a touch
        // outside closes it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Sets a translucent colour drawable as the popup's backdrop behind the grid.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popupWindow.showAsDropDown(filterLayout);

        // Hides the mask that openStatusFilter shows, whichever way the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });

        // Single selection: only the tapped status stays checked
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < statusList.size(); i++) {
                    statusList.get(i).setCheck(false);
                }
                statusList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checked entry writes its code and name; because the item handler keeps a
                // single entry checked, that entry decides the filter. Entry 0 also clears the
                // search keyword. Example: tap the waitPay entry, confirm, and ORDER_STATUS
                // becomes "waitPay" while filterText shows its name.
                for (int i = 0; i < statusList.size(); i++) {
                    if (i == 0 && statusList.get(i).isCheck()) {
                        if (args != null) {
                            args.putString("keyWord", "");
                        }
                        Constants.ORDER_STATUS = (statusList.get(i).getOrderStatus());
                        filterText.setText(statusList.get(i).getOrderStatusName() + "");
                    } else if (statusList.get(i).isCheck()) {
                        Constants.ORDER_STATUS = (statusList.get(i).getOrderStatus());
                        filterText.setText(statusList.get(i).getOrderStatusName() + "");
                    }
                }
                // Posted even when the selection has not changed, so listeners hear of every
                // confirm.
                EventBus.getDefault().post(new OrderChangEvent());
                popupWindow.dismiss();
            }
        });

        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores the "all" selection and the global status, but it does not update
                // filterText or post an event; no OrderChangEvent goes out until the next confirm.
                for (int i = 0; i < statusList.size(); i++) {
                    if (i == 0) {
                        statusList.get(i).setCheck(true);
                    } else {
                        statusList.get(i).setCheck(false);
                    }
                }
                statusAdapter.notifyDataSetChanged();
                Constants.ORDER_STATUS = ("all");
            }
        });
    }

    public void finishActivity() {
        getActivity().finish();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void initStatusList() {
        // initViews runs first, so the pager and listeners are built before the status list is
        // refilled.
        initViews();
        if (statusList != null) {
            statusList.clear();
        }
        // Rebuilds all eight entries from scratch, so any earlier choice is lost and entry 0
        // ("all") becomes the checked one.
        for (int i = 0; i < 8; i++) {
            currentStatus = new OrderStatus();
            currentStatus.setCheck(false);
            if (i == 0) {
                currentStatus.setCheck(true);
                currentStatus.setOrderStatus(("all"));
                currentStatus.setOrderStatusName(("全部"));
            } else if (i == 1) {
                currentStatus.setOrderStatus(("waitPay"));
                currentStatus.setOrderStatusName(("待支付"));
            } else if (i == 2) {
                currentStatus.setOrderStatus(("waitGet"));
                currentStatus.setOrderStatusName(("待接单"));
            } else if (i == 3) {
                currentStatus.setOrderStatus(("getOrder"));
                currentStatus.setOrderStatusName(("待安排车"));
            } else if (i == 4) {
                currentStatus.setOrderStatus(("arrangementCar"));
                currentStatus.setOrderStatusName(("待出发"));
            } else if (i == 5) {
                currentStatus.setOrderStatus(("getClient"));
                currentStatus.setOrderStatusName(("行驶中"));
            } else if (i == 6) {
                currentStatus.setOrderStatus(("sendBill"));
                currentStatus.setOrderStatusName(("已发送账单"));
            } else {
                currentStatus.setOrderStatus(("finish"));
                currentStatus.setOrderStatusName(("已完成"));
            }
            statusList.add(currentStatus);
        }
    }

    public void initViews() {
        hideKeyboard();

        // Arguments must be set on the fragment; a missing or empty "id" leaves the back button in
        // its layout state.
        orderId = getArguments().getString("id", "");
        if (orderId != null && !"".equals(orderId)) {
            backButton.setVisibility(View.VISIBLE);
        }

        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        // With four pages and an offscreen limit of 4, all four pages are created and kept alive
        // instead of being destroyed on swipe.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Tab 0 starts bold to match the first page; the listener below then keeps only the
        // current tab bold.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);

        // Only the selected tab title is drawn bold
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Loops over exactly four titles, matching getCount.
                for (int i = 0; i < 4; i++) {
                    TextView tv_title = tabLayout.getTitleView(i);
                    if (position != i) {
                        tv_title.getPaint().setFakeBoldText(false);
                    } else {
                        tv_title.getPaint().setFakeBoldText(true);
                    }
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; returning true consumes every editor action,
                // including ones not handled here.
                if (actionId == 3) {
                    hideKeyboard();
                    EventBus.getDefault().post(new TextHolder(searchInput.getText().toString().trim()));
                }
                return true;
            }
        });
    }

    /**
     * Shows the dialog on the caller's thread; the binding subclass overrides this to post it to
     * the UI thread.
     */
    void showMessage(String title, String content) {
        DialogUtils.showStatusDialog(getActivity(), title, content);
    }

    /**
     * The mask is shown once the popup is open and hidden again by the popup's dismiss listener.
     */
    public void openStatusFilter() {
        showStatusPopup();
        maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void openSearch() {
        // Search needs a logged-in user; otherwise a warning dialog is shown and no activity
        // starts.
        if (!LoginHelper.isLoggedIn()) {
            showMessage("请先登录", "WARNING");
            return;
        }
        Intent intent = new Intent(getContext(), SearchOrderActivity_.class);
        startActivityForResult(intent, 123);
    }

    public void setTitleText() {
        titleView.setText("订单");
    }

    public class OrderPagerAdapter extends FragmentStatePagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Writes the current orderId into the shared args before building any page, so every
            // page gets the same id.
            args.putString("id", orderId);
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position != 3) {
                            return null;
                        }
                        return app.order.list.OrderListFragment3.newInstance(args);
                    }
                    return app.order.list.OrderListFragment2.newInstance(args);
                }
                return app.order.list.OrderListFragment.newInstance(args);
            }
            // Position 0 uses OrderListFragment2 from this package, and positions 1 to 3 come from
            // app.order.list; positions outside 0 to 3 return null, and getCount keeps the pager
            // from asking for them.
            return OrderListFragment2.newInstance(args);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem.
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position != 3) {
                            return null;
                        }
                        return "专属客户";
                    }
                    return "优享约车";
                }
                return "定制包车";
            }
            return "全部";
        }
    }
}
