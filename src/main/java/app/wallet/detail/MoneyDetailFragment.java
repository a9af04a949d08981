/*
 * Shows the wallet record list one page at a time, with a type filter, a month filter and income
 * and expense totals. Once its views exist, initUI builds the filter entries, fills the header,
 * attaches an adapter over dataList and sets up pull-to-refresh, whose first automatic refresh
 * performs the first load. A refresh resets pageIndex to 1 and a load-more advances it, and both
 * call loadData with an action tag. loadData queries repository with the page, the size,
 * currentType and selectedDate, then fills the totals, replaces or extends the list, and settles
 * the refresh and load-more state. Picking a type or a month changes the query fields and starts a
 * new refresh.
 */
package app.wallet.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import api2.DriverApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import xyh.net.utils.Constants;
import app.dialog.DialogUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import xyh.net.utils.time.TimeUtils;
import walletlist.DetailTypeAdapter;
import walletlist.RecordSimpleAdapter;
import walletlist.TradeRecordStyledAdapter;
import xyh.net.index.R;
import xyh.net.index.bean.DetailTypeBean;
import xyh.net.index.bean.TimeDateBean;
import xyh.net.index.mine.money.WithDrawDetailActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MoneyDetailFragment extends Fragment implements RecordSimpleAdapter.ItemBinder, OptionPicker.OnOptionSelectListener {

    /**
     * Returns the ThreadSafeMoneyDetailFragment subclass, because this base class never assigns
     * its views or repository and never moves work off the main thread itself.
     */
    public static MoneyDetailFragment newInstance(Bundle args)
    {
        // 自定义Fragment生成方式
        ThreadSafeMoneyDetailFragment fragment = new ThreadSafeMoneyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Server type code for the current filter: empty for the first entry, otherwise "1" to "5"
     * from typeList.
     */
    private String currentType = "";

    LinearLayout filterLayout;

    TextView titleText;

    TextView typeText;

    TextView dateText;

    TextView incomeText;

    TextView expenseText;

    TextView emptyText;

    LinearLayout emptyLayout;

    /**
     * Assigned by the subclass in onCreate, before any load can run.
     */
    DriverApi repository;

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    /**
     * Holds the controller handed to the most recent refresh or load-more callback.
     * onRefreshFinished and onListLoaded use it, so one of those gestures must have fired first;
     * the autoRefresh in setupRefresh makes sure of that.
     */
    private RefreshLayout refresher;

    private TradeRecordStyledAdapter adapter;

    private List<DetailTypeBean> typeList = new ArrayList();
    /**
     * Holds the rows the list shows. onItemClick reads rows by adapter position, so updateList
     * must keep this list and the adapter in step.
     */
    private List<Map<String, Object>> dataList = new ArrayList();

    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    private OptionPicker datePicker;
    /**
     * Empty until a month is picked; then it holds the picker's label text, which is sent as is
     * with each request.
     */
    private String selectedDate = "";

//---------初始化页面 ***********************************************//
    public void initUI()
    {
        // Six fixed filter entries, rebuilt when the view is recreated; their order sets both popup
        // position and the type code sent to the server.
        typeList.clear();
        // The loop index becomes the type code, so i = 3 gives type "3". Entry 0 then has its code
        // cleared to empty and starts checked.
        for (int i = 0; i < 6; i++) {
            DetailTypeBean bean = new DetailTypeBean();
            bean.setType("" + i);
            if (i == 0){
                bean.setCheck(true);
                bean.setType("");
                bean.setTitle("全部");
            } else if (i == 1) {
                bean.setTitle("订单收益");
            } else if (i == 2) {
                bean.setTitle("入账中");
            } else if (i == 3) {
                bean.setTitle("提现");
            } else if (i == 4) {
                bean.setTitle("奖励");
            } else {
                bean.setTitle("惩罚");
            }
            typeList.add(bean);
        }
        // 设置标题和类型
        titleText.setText("明细记录");
        typeText.setText("全部类型");
        typeText.setTextSize(15);
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(R.mipmap.arrow_dn);
        // setCompoundDrawables draws a drawable only at its own bounds, so the arrow is sized to
        // its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        typeText.setCompoundDrawables(null, null, drawable, null);
        typeText.setCompoundDrawablePadding(5);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Calendar months count from 0, hence the +1; this label only shows the month, and
        // selectedDate stays empty until the picker sets it.
        dateText.setText(year + "年" + month + "月");

        setupRecyclerView();
        setupRefresh();
    }

    private void setupRecyclerView()
    {
        // 绑定数据并配置
        adapter = new TradeRecordStyledAdapter(R.layout.list_item_money_detail, dataList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The value is concatenated into text before parsing, so the server may send the type as a
        // number or as a string; only type 2 rows open the withdrawal detail screen.
        int type = Integer.parseInt(""  + dataList.get(position).get("type"));

        if(!TextUtils.isEmpty(""  + dataList.get(position).get("id"))) {
            if(type == 2)
            {
                startActivity(new Intent(getContext(), WithDrawDetailActivity_.class).putExtra("id", "" + dataList.get(position).get("id")));
            }
        }
    }

    private void setupRefresh()
    {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout controller) {
                // 下拉刷新数据
                refresher = controller;
                // pageIndex is per instance, so each fragment keeps its own paging state.
                pageIndex = 1;
                // The refresh tag tells updateList to replace the list instead of appending to it.
                loadData(refreshAction);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout controller) {
                // 上拉加载更多数据
                refresher = controller;
                // Moves to the next page; loadData steps back one page if this load fails.
                pageIndex = pageIndex + 1;
                pageIndex = pageIndex++;
                loadData(loadMoreAction);
            }
        });

        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Starts the first load by running the onRefresh callback above, which also sets
        // refresher.
        refreshLayout.autoRefresh();
    }

    // 显示类型选择弹窗
    public void showTypePopup()
    {
        // Inflated with no parent because the PopupWindow hosts this view.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_detail_choose, null);
        // 类型列表
        RecyclerView popupList = popupView.findViewById(R.id.rv_detail_list);
        View popupCloseBtn = popupView.findViewById(R.id.close);

        popupList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter shares typeList, so the check flags set in onTypeSelected are still shown
        // the next time the popup opens.
        DetailTypeAdapter typeAdapter = new DetailTypeAdapter(R.layout.list_cell_simple_string, typeList);
        popupList.setAdapter(typeAdapter);
        // 绑定数据并配置
        typeAdapter.setNewData(typeList);
        typeAdapter.notifyDataSetChanged();

        // The last argument makes the window focusable, so it takes touches and can be dismissed
        // by the back key.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the window; the
        // translucent color also dims whatever lies below it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popupWindow.showAsDropDown(filterLayout, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });

        popupCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // The popup is passed along so that the selection handler can close it.
        typeAdapter.setOnItemClickListener((clickedAdapter, view, position) -> onTypeSelected(popupWindow, clickedAdapter, view, position));
    }

    private void onTypeSelected(PopupWindow popupWindow, BaseQuickAdapter adapter, View view, int position)
    {
        // Single choice: every flag is cleared before the tapped entry is checked.
        for (int i = 0; i < this.typeList.size(); i++) {
            this.typeList.get(i).setCheck(false);
        }
        this.typeList.get(position).setCheck(true);
        this.typeText.setText(this.typeList.get(position).getTitle());
        // Position 0 yields the empty code, which queries all types.
        currentType = typeList.get(position).getType();
        this.typeText.setTextColor(Color.parseColor("#007AFF"));
        adapter.notifyDataSetChanged();
        // 消除弹窗
        popupWindow.dismiss();
        // 刷新数据
        refreshLayout.autoRefresh();
    }


    /**
     * 选择月份
     */
    public void showDatePicker() {
        // A one-level picker that reports the chosen entry to onOptionSelect on this fragment.
        datePicker = new OptionPicker.Builder(getContext(),
                1, this)
                .create();
        List list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Two is added because the inner loop starts at month - 1, so the first year starts at the
        // current month. For example, in March MONTH is 2, so month becomes 4 and i runs 3, 2, 1.
        int month = calendar.get(Calendar.MONTH) + 2;
        // Entries are built newest first, so the first row is the current month.
        for (int j = year; j >= 2015; j--) {
            for (int i = month - 1; i > 0; i--) {
                TimeDateBean bean = new TimeDateBean();
                bean.dateName = j + "年" + i + "月";
                list.add(bean);
                if (i == 1) {
                    // After January, month is reset to 13 so that every earlier year lists 12 down
                    // to 1.
                    month = 13;
                    break;
                }
            }
        }
        datePicker.setData(list);
        ((DefaultPickerDialog) datePicker.dialog()).getTitleView().setText("请选择时间");
        datePicker.show();
    }

    void showAlert(String message, String status)
    {
        DialogUtils.showStatusDialog(getActivity(), message, status);
    }

    // 刷新和加载更多的动作标识
    private static String refreshAction = "onRefresh";
    private static String loadMoreAction = "onLoadmore";

    /**
     * Pages count from 1, and each page has pageSize rows.
     */
    private int pageIndex = 1;
    private static int pageSize = 20;

    private static int requestCode = 5;

    public void closePage() {
        getActivity().finish();
    }

    //加载数据
    public void loadData(String tips) {
        // In this class the call blocks on the repository; the subclass runs it on a background
        // thread and moves each UI callback it makes back to the main thread.
        try{
            // The response map is expected to hold msg, success, total, list, income, outMoney and
            // a page map with hasNextPage.
            Map result = repository.getWalletRecordList(pageIndex, pageSize, currentType, selectedDate);
            // msg is read before success is checked, so every response must carry it.
            String message = result.get("msg").toString();
            if((Boolean)result.get("success")) {
                Integer total = new Integer(result.get("total").toString());
                List<Map<String, Object>> list = (List<Map<String, Object>>)result.get("list");
                // 将创建时间转换为字符串
                for(Map map : list){
                    String date = map.get("createTime") + "";
                    // Each row's createTime is replaced in place with formatted text before the
                    // rows reach the adapter, so the list shows a readable time.
                    map.put("createTime", TimeUtils.longToString(new Long(date), "yyyy-MM-dd HH:mm"));
                }
                // Order: totals, then rows, then the end of the refresh, then the load-more state,
                // which depends on the page info in result.
                updateSummary(result);

                updateList(list, tips);
                onRefreshFinished(true);
                onListLoaded(true, result);
            }else {
                // A message that contains the login marker is shown as a toast; any other failure
                // message is shown in a warning dialog.
                if (message.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    showToast(message);
                } else {
                    showAlert(message, "WARNING");
                }
                // Undoes the increment from onLoadmore, so the next load-more asks for the same
                // page again.
                if (tips.equals(loadMoreAction)) {
                    pageIndex = pageIndex - 1;
                }
                onRefreshFinished(false);
                onListLoaded(false, null);
            }
        }catch (Exception e){
            // Number-parsing errors and repository errors land here too, and the same page
            // rollback applies.
            if (tips.equals(loadMoreAction)) {
                pageIndex = pageIndex - 1;
            }
            showToast("您的网络跟着车跑了～");
            onRefreshFinished(false);
            onListLoaded(false, null);
        }
    }

    public void showToast(String msg){

    }

    public void onListLoaded(Boolean success, Map<String, Object> result) { //列表加载后执行
        if(success) {
            // When there is no next page, setLoadmoreFinished(true) stops further load-more
            // requests; otherwise load-more stays open.
            Boolean hasNext = (Boolean)((Map)result.get("page")).get("hasNextPage");
            refresher.setLoadmoreFinished(!hasNext);
        }else {
            refresher.finishLoadmore(false);
        }
        // Ends the load-more animation in every case.
        refresher.finishLoadmore();
    }

    @SuppressLint("SetTextI18n")
    public void updateSummary(Map<String, Object> result)
    {
        if(incomeText != null || expenseText != null) {
            incomeText.setText("收入 ¥ " + result.get("income"));
            expenseText.setText("支出 ¥ " + result.get("outMoney"));
        }
    }

    void updateList(List<Map<String, Object>> list, String tips)
    {
        // A load can finish after the view is destroyed, and the subclass then clears its view
        // fields; this check stops the update at that point.
        if(recyclerView == null){
            // 视图已销毁，防止空指针
            return;
        }
        // A refresh replaces every row; any other tag appends the page to the rows already shown.
        if(tips.equals(refreshAction)) {
            if (list == null || list.isEmpty()) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                // Called only with a null or empty page, so updateEmptyView decides whether the
                // empty message appears.
                updateEmptyView(list);
                return;
            }
            // A non-empty refresh always hides the empty view, even if an earlier refresh showed
            // it.
            emptyLayout.setVisibility(View.GONE);
            dataList.clear();
            dataList.addAll(list);
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
        }else {
            // 追加新的数据，并且更新
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateEmptyView(List<Map<String, Object>> list)
    {

        // Only a non-null, empty list shows the message; a null list hides it.
        if (list != null && list.size() <= 0) {
            // Type "5", the last filter entry, gets its own empty message.
            if (currentType.equals("5")){
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText("暂无记录，继续保持");
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText("暂无记录");
            }
        }else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passing false marks the refresh as failed on the layout.
     */
    public void onRefreshFinished(Boolean success){
        if(success) {
            refresher.finishRefresh();
        }else {
            refresher.finishRefresh(false);
        }
    }

    //每个指定位置item的绑定
    @Override
    public void bindView(View view, List<? extends Map<String, ?>> list, int position) {
        ((RelativeLayout) view.findViewById(R.id.msg_layout)).setOnClickListener(new OrderClickListener(list, position));
    }

    /**
     * With a one-level picker, items holds a single entry. Its label becomes both the shown text
     * and the query value, and the refresh starts again at page 1.
     */
    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] items) {
        //时间发送改变了，刷新流程
        String timeDate = ((TimeDateBean) items[0]).dateName;
        selectedDate = timeDate;
        dateText.setText(timeDate);
        refreshLayout.autoRefresh();
    }

    /**
     * Captures the list and the position at bind time, so a tap opens the row that was bound to
     * that view.
     */
    private class OrderClickListener implements View.OnClickListener
    {
        int position;
        List<Map<String, Object>> list;

        public OrderClickListener(List<? extends Map<String, ?>> items, int index)
        {
            this.position = index;
            // The double cast widens the wildcard list type so that rows can be read as Object
            // maps.
            this.list = (List<Map<String, Object>>) (List) items;
        }

        @Override
        public void onClick(View view)
        {
            if(view.getId() == R.id.msg_layout){
                String status = this.list.get(this.position).get("payType").toString();
                // Only payType "1" or "3" opens the order detail screen, using the row's orderId;
                // the result comes back under requestCode.
                if (status.equals("1") || status.equals("3")){
                    String id = "" + this.list.get(this.position).get("orderId");
                    Intent intent = new Intent(MoneyDetailFragment.this.getActivity(), MyOrderDetailActivity_.class);
                    intent.putExtra("id", id);
                    MoneyDetailFragment.this.startActivityForResult(intent, requestCode);
                }
            }
        }
    }
}
