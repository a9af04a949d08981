/*
 * Shows a paged list of money records that can be filtered by record type and by month. Once views
 * are bound, setTitle fills the type filter, sets up the toolbar and starts an automatic refresh.
 * The refresh and load-more listeners set currentPage and call getCompanyList. That method fetches
 * a page from mineService with the current type and time, then passes the result to setMoneyPrice,
 * setAdapterView, setRefresh and setLoadMore. Picking a month or a type stores it in time or type
 * and triggers a new refresh, so each filter change reloads from page 1.
 */
package xyh.net.index.mine.money;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.picker.OptionPicker;

import xyh.net.R;
import xyh.net.index.bean.DetailTypeBean;
import xyh.net.index.bean.TimeDateBean;
import xyh.net.index.mine.money.adapter.MoneyDetailTypeAdapter;
import xyh.net.index.mine.money.adapter.MoneyOutLogAdapter;
import xyh.net.index.mine.money.adapter.MoneyOutLogListAdapter;
import xyh.net.index.mine.service.MyService;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.utils.Constants;
import xyh.net.utils.dialog.DialogUtils;
import xyh.net.utils.time.TimeUtils;

/**
 * Acts as the month picker's selection listener and as the MoneyOutLogAdapter row callback. Create
 * it through newInstance or the builder so that MoneyOutLogFragment_ supplies the views, the
 * service and the threading.
 */
public class MoneyOutLogFragment extends Fragment implements MoneyOutLogAdapter.OnSetMyView, OptionPicker.OnOptionSelectListener {

    /**
     * Request code used when MoneyOpearting opens the order detail screen.
     */
    private static int MY_MONEY_DETAIL_ACTIVITY = 5;

    /**
     * Page number sent to the service. It is static, so every instance of this class shares it;
     * the listeners reset it to 1 on refresh and raise it by one on load more.
     */
    private static int currentPage=1;
    /**
     * Number of records requested per page.
     */
    private static int pageSize=20;
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    /**
     * Tags passed to getCompanyList so it knows whether to replace or append rows and whether to
     * roll back currentPage on failure.
     */
    private static String ON_REFRESH="onRefresh";
    private static String ON_LOADMORE="onLoadmore";

    LinearLayout my_toolbar;
    TextView title;
    TextView tv_toolbar_right_text;
    TextView tv_detailed_time;
    TextView tv_income;
    TextView tv_expenditure;
    TextView tv_no_data_text;
    LinearLayout llNoData;

    RecyclerView money_out_money_list_view;
    SmartRefreshLayout money_out_money_refreshLayout;
    /** 详细类型 */
    private String type = "";
    private MoneyOutLogAdapter simpleAdapter;

    /**
     * The six filter entries built by setTitle and shown in the type popup. After a selection
     * exactly one is marked checked, and that mark persists between popup openings.
     */
    private List<DetailTypeBean> detailTypeList = new ArrayList<>();
    /**
     * Rows shown by the list adapter. setAdapterView replaces its contents on refresh, and the
     * item click handler reads the clicked position from it.
     */
    private List<Map<String, Object>> listMap = new ArrayList<>();
    /**
     * Month label chosen in the picker, sent to the service unchanged. It stays empty until a
     * month is picked, even though the date label already shows the current month.
     */
    private String time="";
    MyService mineService;
    /**
     * Refresh layout handed to the latest refresh or load-more callback. setRefresh and
     * setLoadMore use it, so getCompanyList must only run after one of those callbacks has fired.
     */
    private RefreshLayout thisRefreshLayout;

    /**
     * Builds the MoneyOutLogFragment_ subclass, not this class, so binding and background loading
     * are in place.
     */
    public static MoneyOutLogFragment newInstance(Bundle args) {
        MoneyOutLogFragment fragment = new MoneyOutLogFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onViewChanged once views are bound. It rebuilds the six filter entries on every
     * call, so a recreated view does not add more to detailTypeList.
     */
    public void setTitle() {
        detailTypeList.clear();
        // Index 0 is the 全部 entry with an empty type, and it starts checked. Indexes 1 to 5 use
        // their index as the type string, so picking 惩罚 sets type to "5".
        for (int i = 0; i < 6; i++) {
            DetailTypeBean bean = new DetailTypeBean();
            bean.setType(i+"");
            if (i==0) {
                bean.setCheck(true);
                bean.setType("");
                bean.setTitle("全部");
            }else if (i==1) {
                bean.setTitle("订单收益");
            }else if (i==2) {
                bean.setTitle("入账中");
            }else if (i==3) {
                bean.setTitle("提现");
            }else if (i==4) {
                bean.setTitle("奖励");
            }else {
                bean.setTitle("惩罚");
            }
            detailTypeList.add(bean);
        }
        title.setText("明细记录");
        tv_toolbar_right_text.setText("全部类型");
        tv_toolbar_right_text.setTextSize(15);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_downward);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_toolbar_right_text.setCompoundDrawables(null, null, drawable, null); // 设置右图标
        tv_toolbar_right_text.setCompoundDrawablePadding(5);
        Calendar c = Calendar.getInstance();
        int Year = c.get(Calendar.YEAR);// 当前年
        // Calendar.MONTH is zero-based, hence the +1 for the displayed month.
        int month = c.get(Calendar.MONTH) + 1;
        tv_detailed_time.setText(Year + "年" + month + "月");
        // initData must run before initListener, because the autoRefresh in initListener leads to
        // setAdapterView, which uses the adapter created in initData.
        initData();
        initListener();
    }

    private void initListener() {
        // Load more fires automatically when the list reaches its end. The setting below keeps it
        // available even when one page does not fill the screen.
        money_out_money_refreshLayout.setEnableAutoLoadmore(true);
        money_out_money_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                thisRefreshLayout= refreshlayout;
                // A refresh always starts again from page 1, which is how filter changes reload
                // the list from the top.
                currentPage = 1;
                getCompanyList(ON_REFRESH);
            }
        });
        money_out_money_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout=refreshlayout;
                // The page number goes up before the request and is rolled back if the request
                // fails.
                currentPage=currentPage+1;
                getCompanyList(ON_LOADMORE);
            }
        });
        money_out_money_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Starts the first load by firing the refresh listener, which also stores the layout that
        // setRefresh and setLoadMore need.
        money_out_money_refreshLayout.autoRefresh();
    }
    private MoneyOutLogListAdapter adapter;
    private void initData() {
        adapter = new MoneyOutLogListAdapter(R.layout.item_money_out_log,listMap);
        money_out_money_list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        money_out_money_list_view.setAdapter(adapter);
        // Reads the row from listMap at the clicked position. Only rows whose "type" is 2 and
        // whose id is non-empty open the withdrawal detail screen; a "type" value that is not an
        // integer throws NumberFormatException here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int thisType = Integer.parseInt(listMap.get(position).get("type")+"");
            String incomeId = listMap.get(position).get("id")+"";
            if (!TextUtils.isEmpty(incomeId) && thisType == 2) {
                startActivity(new Intent(getContext(),WithDrawDetailActivity_.class)
                        .putExtra("id",incomeId));
            }
        });
    }

    public void back() {
        getActivity().finish();
    }

    private OptionPicker mPicker;
    /**
     * Builds a fresh one-column picker on every tap, listing months newest first from the current
     * month back to January 2015.
     */
    public void setDetailTime() {
        mPicker = new OptionPicker.Builder(getContext(), 1, this)
                .create();
        List<TimeDateBean> datas = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int Year = c.get(Calendar.YEAR);// 当前年
        // month starts one above the current month because the inner loop decrements m before
        // using it. In March it starts at 4, which yields 3月, 2月, 1月 for the current year.
        int month = c.get(Calendar.MONTH) + 2;
        int thisYear = Year;
        //从当前月份倒序列出到2015年1月
        while (Year <= thisYear && thisYear >= 2015) {
            int m = month;
            while (month <= m) {
                TimeDateBean bean = new TimeDateBean();
                // When m reaches 0 the year is done. month becomes 13 so the next year lists 12月
                // down to 1月, and thisYear drops by one; once thisYear falls below 2015 the outer
                // loop stops.
                if (m == 0) {
                    month = 13;
                    thisYear--;
                    break;
                }
                m--;
                // The step that brings m to 0 adds no entry, so no 0月 label appears.
                if (m != 0) {
                    bean.dateName = thisYear + "年" + m + "月";
                    datas.add(bean);
                }
                month--;
            }
            // Year is lowered along with thisYear, so the outer condition Year <= thisYear keeps
            // holding and only the 2015 bound ends the loop.
            Year--;
        }
        mPicker.setData(datas);
        ((DefaultPickerDialog) mPicker.dialog()).getTitleView().setText("请选择时间");
        mPicker.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] selectedOption) {
        // The label is stored in the form year年month月 without zero padding and sent to the service
        // on the refresh that autoRefresh starts.
        time = ((TimeDateBean)selectedOption[0]).dateName;
        tv_detailed_time.setText(time);
        money_out_money_refreshLayout.autoRefresh();
    }

    /**
     * Opens the type filter as a popup below the toolbar. It is built from the shared
     * detailTypeList, so the previous choice stays checked.
     */
    public void setTv_toolbar_right_text() {
        View popContent = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_detail_type, null);
        RecyclerView rvList = popContent.findViewById(R.id.rv_detail_list);
        View view = popContent.findViewById(R.id.view);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        MoneyDetailTypeAdapter adapter = new MoneyDetailTypeAdapter(R.layout.item_money_detail_type,detailTypeList);
        rvList.setAdapter(adapter);
        adapter.setNewData(detailTypeList);
        adapter.notifyDataSetChanged();

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
        // focusable.
        PopupWindow popWindow = new PopupWindow(popContent, -1, -2, true);//自定义popupwindow
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popWindow.showAsDropDown(my_toolbar, 0, 0);
        popWindow.update();

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popWindow.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Clears every check mark, checks the picked entry, stores its type and reloads from page
        // 1. For 全部 the type becomes the empty string.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            for (int i = 0; i < detailTypeList.size(); i++) {
                detailTypeList.get(i).setCheck(false);
            }
            detailTypeList.get(position).setCheck(true);
            tv_toolbar_right_text.setText(detailTypeList.get(position).getTitle());
            type = detailTypeList.get(position).getType();
            tv_toolbar_right_text.setTextColor(Color.parseColor("#007AFF"));
            adapter1.notifyDataSetChanged();
            popWindow.dismiss();
            money_out_money_refreshLayout.autoRefresh();
        });

    }



    /**
     * Runs on a background thread through the MoneyOutLogFragment_ override. It reports back
     * through setMoneyPrice, setAdapterView, setRefresh and setLoadMore, which that subclass posts
     * to the UI thread.
     */
    public void getCompanyList(String loadType) {
        try {
            Map result=mineService.getOutMoneyList(currentPage,pageSize,type,time);
            // A missing msg or success key throws here and is handled by the catch block like a
            // network failure.
            String msg=result.get("msg").toString();
            Boolean successState=(Boolean)result.get("success");
            if(successState){
                //总数
                Integer total=new Integer(result.get("total").toString());
                List<Map<String,Object>> list= (List<Map<String,Object>>)result.get("list");
                //  将时间设置为字符串
                for(Map<String,Object> item:list){
                    // createTime is rewritten in place from a numeric string to text formatted
                    // yyyy-MM-dd HH:mm before the rows reach the adapter. A non-numeric value
                    // throws and ends in the catch block.
                    String createTime = item.get("createTime") + "";
                    Long lTime=new Long(createTime);
                    item.put("createTime", TimeUtils.longToString(lTime,"yyyy-MM-dd HH:mm"));
                }
                // 设置显示金额
                setMoneyPrice(result);
                //设置adapterView
                setAdapterView(list, loadType);
                //设置下拉刷新状态
                setRefresh(true);
                //设置上拉加载状态
                setLoadMore(true,result);

            }else{
                // 失败，弹出错误信息
                if(msg.indexOf(Constants.LOGIN_FALLSE)!=-1){// 登录失效
                    // Messages containing Constants.LOGIN_FALLSE go here instead of to the warning
                    // popup.
                    careteNoLoginDataView(msg);
                }else{//其他错误，直接弹窗
                    msg(msg, "WARNING");
                }
                // A failed load more undoes the increment made in the load-more listener, so the
                // next attempt asks for the same page again.
                if (ON_LOADMORE.equals(loadType)) currentPage--;
                //设置下拉刷新状态
                setRefresh(false);
                //设置上拉加载状态
                setLoadMore(false,null);
            }
        }catch(Exception e){
            // Any exception, from the request or from parsing its result, ends here with a generic
            // network warning and the same page rollback.
            Log.w("MoneyOutLogFragment", "getCompanyList failed", e);
            if (ON_LOADMORE.equals(loadType)) currentPage--;
            msg("您的网络跟着车跑了～", "WARNING");
            //设置下拉刷新状态
            setRefresh(false);
            //设置上拉加载状态
            setLoadMore(false,null);
        }
    }


    /**
     * Fills the summary labels from the "income" and "outMoney" keys of the whole response, not of
     * a single row.
     */
    public void setMoneyPrice(Map<String,Object> result) {
        if (tv_income != null || tv_expenditure != null) {
            tv_income.setText("收入 ¥ " + result.get("income"));
            tv_expenditure.setText("支出 ¥ " + result.get("outMoney"));
        }
    }

    /**
     * 用于控制下拉刷新状态（true 完成， false 未加载到数据）
     */
    public void setRefresh(Boolean status){
        if(status)
            thisRefreshLayout.finishRefresh();//传入false表示刷新失败
        else thisRefreshLayout.finishRefresh(false);
    }

    public void setLoadMore(Boolean status,Map<String,Object> result){
        if(status){
            // On success, the page map's hasNextPage decides whether load more stays enabled. A
            // false value turns it off, and a later successful response with hasNextPage true
            // turns it back on.
            Map<String,Object> page= (Map)result.get("page");
            Boolean hasNextPage=(Boolean)page.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        }else{
            thisRefreshLayout.finishLoadmore(false);
        }
        thisRefreshLayout.finishLoadmore();//传入false表示加载失败
    }

    /**
     * 刷新时替换列表数据，加载更多时追加数据
     */
    void setAdapterView(List<Map<String, Object>> list,String loadType){
        // The list view is nulled when the view is destroyed, so a response that arrives
        // afterwards is dropped here.
        if(money_out_money_list_view==null) return;
        if(loadType.equals(ON_REFRESH)) {
            // An empty first page clears the old rows before showing the empty state, so records
            // from a previous filter do not remain on screen.
            if (list == null || list.isEmpty()) {//非空判断
                listMap.clear();
                adapter.notifyDataSetChanged();
                // 没有信息的时候，显示提示信息
                careteNoDataView(list);
                return;
            }
            llNoData.setVisibility(View.GONE);
            listMap.clear();
            listMap.addAll(list);
            adapter.setNewData(listMap);
            adapter.notifyDataSetChanged();

        }else {
            // Load more appends the new page after the rows already shown, without touching the
            // empty-state view.
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
    }

    // 没有信息的时候，显示提示信息
    private void careteNoDataView(List<Map<String,Object>> list){
        // Only an empty, non-null list shows the empty state. Type "5" is the 惩罚 filter and gets
        // its own wording.
        if(list!=null && list.size()<=0){
            //此处判断是否选择了详细类型:
            if (type.equals("5")) {
                llNoData.setVisibility(View.VISIBLE);
                tv_no_data_text.setText("暂无记录，继续保持");
            }else {
                llNoData.setVisibility(View.VISIBLE);
                tv_no_data_text.setText("暂无记录");
            }
        }else{
            llNoData.setVisibility(View.GONE);
        }
    }

    // 当 没有登录时显示的相关信息
    public void careteNoLoginDataView(String m){
        if(money_out_money_list_view==null)
            return;
    }


    @Override
    public void setMyView(View view, List<? extends Map<String, ?>> mData, int position) {
        RelativeLayout moneyItem = view.findViewById(R.id.my_money_linear);
        moneyItem.setOnClickListener(new MoneyOpearting(mData,position));
    }

    /**
     * Click handler bound to one row position and the data list it came from.
     */
    private class MoneyOpearting implements View.OnClickListener {
        int position;
        List<Map<String,Object>> ListMapData;

        public MoneyOpearting(List<? extends Map<String, ?>> mData, int position){
            this.position = position;
            this.ListMapData = (List<Map<String, Object>>) mData;
        }
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.my_money_linear) {
                String payType = ListMapData.get(position).get("payType").toString();
                // Only rows with payType "1" or "3" open the order detail, passing the row's
                // orderId. The result returns to this fragment with MY_MONEY_DETAIL_ACTIVITY, and
                // a row without payType throws here.
                if( payType.equals("1") || payType.equals("3") ){
                    String id = ListMapData.get(position).get("orderId") + "";
                    Intent intent = new Intent(MoneyOutLogFragment.this.getActivity(), MyOrderDetailActivity_.class);
                    intent.putExtra("id", id);
                    MoneyOutLogFragment.this.startActivityForResult(intent, MY_MONEY_DETAIL_ACTIVITY);
                }
            }
        }

    }

    // 加载等待
    void lodingStart(String msg,Boolean isCancel) {
        DialogUtils.lodingStart(getActivity(), msg,R.drawable.loding_anim,isCancel);
    }

    // 加载成功隐藏加载提示
    void lodingStop() {
        DialogUtils.lodingStop(500,300);
    }

    // 错误提示
    void msg(String msg,String type) {
        DialogUtils.msg(getActivity(), msg, type);
        // INFO(信息提示)  WARNING(警告)
    }

}
