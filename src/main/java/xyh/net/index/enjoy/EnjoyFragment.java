package xyh.net.index.enjoy;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.enjoy.adapter.IndexEnjoyListAdapter;
import xyh.net.index.index.custom.adapter.IndexCustomListAdapter;
import xyh.net.index.index.order.IndexOrderDetailActivity_;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.index.order.enums.OrderStatusEnum;
import xyh.net.index.view.dialog.FailOrderDialog;
import xyh.net.index.view.dialog.SuccessOrderDialog;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import xyh.net.utils.dialog.DialogUtils;

/**
 * 
 * 享快单
 * 
 */
public class EnjoyFragment extends Fragment implements IndexCustomListAdapter.OnSetMyView {
    private static final int INDEX_ORDER_DETAIL_ACTIVITY = 1;
    private static final int ACTIVITY_LOGON = 2;
    private static int pageSize=20;
    /**
     * currentPage is static, so every instance of this fragment shares one page counter.
     */
    private static int currentPage = 1;
    private static String ON_REFRESH = "onRefresh";
    private static String ON_LOADMORE = "onLoadmore";
    private List<Map<String, Object>> listData;
    private IndexEnjoyListAdapter indexEnjoyListAdapter;
    @Bean
    IndexService indexService;
    private SuccessOrderDialog successDialog;
    private FailOrderDialog failDialog;
    private Boolean isLoad = true;
    private View noNetEmptyView;
    @ViewById
    SmartRefreshLayout index_enjoy_list_refreshLayout;
    @ViewById
    RecyclerView index_enjoy_list_view;
    @Bean
    LoginHelper loginUtils;
    private RefreshLayout thisRefreshLayout;
    private int orderType=8;
    private List<Map<String,Object>> list= new ArrayList<>();

	@AfterViews
    public void initView() {
        // 设置全局加载更多
        index_enjoy_list_refreshLayout.setEnableAutoLoadmore(true);
        // 设置下拉刷新的监听
        index_enjoy_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                thisRefreshLayout=refreshlayout;
                if (list!=null){list.clear();}
                // A refresh restarts paging at page 1 after the shared list is cleared, so the new
                // first page replaces the old rows.
                currentPage=1;
                getDataList(ON_REFRESH);
            }
        });
        // 设置加载更多的监听
        index_enjoy_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout=refreshlayout;
                // This has the same effect as ++currentPage; for example page 1 becomes 2 before
                // the request.
                currentPage=++currentPage;
                getDataList(ON_LOADMORE);
            }
        });
        // 是否在列表不满一页时候开启上拉加载功能
        index_enjoy_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // autoRefresh fires the refresh listener, which sets thisRefreshLayout; setRefresh and
        // setLoadMore dereference that field, so this call must come before any load result
        // arrives.
        index_enjoy_list_refreshLayout.autoRefresh();
        isLoad=false;
        // RecyclerView加载
        index_enjoy_list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed the same list object that refresh clears and fills, so changes to
        // list show up after a notify.
        indexEnjoyListAdapter=new IndexEnjoyListAdapter(R.layout.list_model_index_enjoy,list);
        index_enjoy_list_view.setAdapter(indexEnjoyListAdapter);
        indexEnjoyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.index_enjoy_refuse_order:
                        refuseOrder(position);
                        break;
                    case R.id.index_enjoy_order_quotation:
                        // This branch reads the shared list, as refuseOrder does.
                        if (list!=null && list.get(position).get("id")!=null && !list.get(position).get("id").equals("")){
                            Intent intent=new Intent(getActivity(), MyOrderDetailActivity_.class);
                            intent.putExtra("id",""+list.get(position).get("id"));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 拒绝接单
     * @param position
     */


    private void refuseOrder(final int position) {
        new CircleDialog.Builder(getActivity())
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height=100;
                    }
                })
                .setTitle("温馨提示")
                .setText("您确定拒绝接单吗")
                .setPositive("确定",  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list != null && position < list.size()) {
                            // list holds every shown row, so the adapter position indexes it.
                            rejectPrice(String.valueOf(list.get(position).get("id")));
                        }
                    }
                }).configPositive(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize = 50;//文字大小
            }
        })
                .setNegative("取消",null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                    }
                })
                .show();
    }
    /**
     * 设置订单总价
     */
    private void orderQuotation(final int position) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.alertdialog_item, null);
        final android.app.Dialog dialog = new android.app.Dialog(getContext(), R.style.dialog);
        dialog.setContentView(layout, new RelativeLayout.LayoutParams(this.getActivity().getWindowManager()
                .getDefaultDisplay().getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));// 设置宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = window.getWindowManager().getDefaultDisplay().getHeight() / 30;
        dialog.onWindowAttributesChanged(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Display d = this.getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p1 = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p1.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p1); // 设置生效
        // 初始化一些控件
        Button bt_cancle = layout.findViewById(R.id.bt_cancle);
        Button bt_sure = layout.findViewById(R.id.bt_sure);
        final TextView tv_price = layout.findViewById(R.id.tv_price);
        // 改变编辑框字体大小
        SpannableString ss = new SpannableString("请输入订单总金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_price.setHint(new SpannedString(ss));
        // 给按钮设置点击事件
        // 取消
        bt_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 确定
        bt_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listData!=null){
                    getSendPrice(String.valueOf(listData.get(position).get("id")),tv_price.getText()+"");
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // initView runs on every onStart, so listeners and a new adapter are set again and a
        // refresh is started each time the fragment becomes visible.
        initView();
    }

    @Background
    public void getDataList(String loadType) {
        Map<String, Object> result;
        // listData is reset before the request, so a failed load leaves it as an empty list rather
        // than the previous page.
        listData= new ArrayList<>();
        try {
            Map<String,Object> paramenter = new HashMap<>();
            result = indexService.getPoolSpecialOrder(currentPage,pageSize,orderType);
            // A response without "msg" or "success" throws here and falls into the catch, which
            // shows the no-network view.
            String msg = result.get("msg").toString();
            Boolean dataStatus = (Boolean) result.get("success");
            if (dataStatus) {
                // 初始化适配器
                listData = (List<Map<String, Object>>) result.get("result");
                // 设置适配器
                setAdapterView(listData,loadType);
                // 设置下拉刷新
                setRefresh(true);
                // 设置上拉加载
                setLoadMore(true,result);
            } else {
                // A message containing the login-failure marker logs the user out and opens the
                // login screen, and the list falls back to the not-logged-in view.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    // 创建没登录的提示组件
                    careteNoLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    loginUtils.clearSession();
                    startActivityForResult(new Intent(getContext(), LoginActivity_.class), ACTIVITY_LOGON);
                    msg(msg, "WARNING");
                } else {
                    msg(msg, "WARNING");
                }
                if (ON_LOADMORE.equals(loadType)) {
                    currentPage--;
                }
                // 设置下拉刷新
                setRefresh(false);
                // 设置上拉加载
                setLoadMore(false,null);
            }
        } catch (Exception e) {
            createNoNetWorkDataView("您的网络跟着车跑了～");
            if (ON_LOADMORE.equals(loadType)) {
                currentPage--;
            }
            // 设置下拉刷新
            setRefresh(false);
            // 设置上拉加载
            setLoadMore(false,null);
        }
    }

    /**
     * 接口：完善发送接单价格
     */
    @Background
    public void getSendPrice(final String orderId,final String price) {
        Map<String,Object> result;
        try {
            loadingStart("加载中");
            result = indexService.perfectSetSendPrice(orderId, price);
            // The loading dialog is closed before the result is read, so it also closes when the
            // later parsing throws.
            loadingStop();
            String msg = result.get("msg").toString();
            Boolean dataStatus = (Boolean) result.get("success");
            if (dataStatus) {
            	showSuccessDialog();
                msg("发送价格成功", "SUCCESS");
                // After sending a price the list is refreshed whether the request succeeded or
                // not, so the order pool stays in step with the server.
                if (index_enjoy_list_refreshLayout != null) {
                    index_enjoy_list_refreshLayout.autoRefresh();
                }
            } else {
                showFailDialog(orderId, price, msg);
                msg("发送价格失败", "WARNING");
                if (index_enjoy_list_refreshLayout != null) {
                    index_enjoy_list_refreshLayout.autoRefresh();
                }
            }
        } catch (Exception e) {
            loadingStop();
            msg(e.getMessage(), "WARNING");
        }
    }

	public void showSuccessDialog() {
		successDialog = new SuccessOrderDialog(getContext(), R.style.common_dialog_theme);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.showDialog();
	}

	public void showFailDialog(final String orderId, final String price, String msg) {
		failDialog = new FailOrderDialog(getContext(), msg, R.style.common_dialog_theme,
        		new FailOrderDialog.OnViewClickListener() {
			@Override
			public void onViewClick(View view) {
				// Retry sends the same order id and price again and then closes this dialog.
				getSendPrice(orderId, price);
				if(failDialog != null)failDialog.dismiss();
			}
		});
        failDialog.setCanceledOnTouchOutside(true);
        failDialog.showDialog();
	}


    /**
     * 拒绝接单
     */
    @Background
    public void rejectPrice(String orderid) {
        Map<String, Object> result;
        try {
            loadingStart("加载中");
            result = indexService.perfectRejectPrice(orderid);
            loadingStop();
            // A null result or a missing "success" value ends the call silently, with no message
            // and no refresh.
            if (result!= null && result.get("success") != null && !"".equals(result.get("success"))){
                Boolean dataStatus = (Boolean) result.get("success");
                if (dataStatus) {
                    msg("拒绝接单成功", "SUCCESS");
                    if (index_enjoy_list_refreshLayout != null) {
                        index_enjoy_list_refreshLayout.autoRefresh();
                    }
                } else {
                    msg("拒绝接单失败", "WARNING");
                    if (index_enjoy_list_refreshLayout != null) {
                        index_enjoy_list_refreshLayout.autoRefresh();
                    }
                }
            }
        } catch (Exception e) {
        	loadingStop();
            msg(e.getMessage(), "WARNING");
        }
    }

    /**
     * 初始化适配器
     *
     * @param
     */
    @UiThread
    void setAdapterView(List<Map<String, Object>> listData, String loadType) {
        if(index_enjoy_list_view == null)return;
        // On refresh an empty page shows the empty-order view; any other load type appends through
        // loadMore, even when the page is empty.
        if( loadType.equals(ON_REFRESH) ){
            if ( listData==null || listData.isEmpty()){
                noNetEmptyView = View.inflate(getActivity(), R.layout.empty_order_view, null);
                indexEnjoyListAdapter.setEmptyView(noNetEmptyView);
                indexEnjoyListAdapter.notifyDataSetChanged();
            }else {
                // list was cleared in the refresh listener, so addAll here yields exactly the
                // first page.
                list.addAll(listData);
                indexEnjoyListAdapter.setNewData(list);
                indexEnjoyListAdapter.notifyDataSetChanged();
            }
        }else {
            indexEnjoyListAdapter.loadMore(listData);
            indexEnjoyListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建没有网络的数据呈现
     *
     * @param msg
     */
    @UiThread
    public void createNoNetWorkDataView(String msg) {
        if(index_enjoy_list_view == null)return;
        noNetEmptyView = View.inflate(getActivity(), R.layout.empty_no_network_view, null);
        Button btn_retry = noNetEmptyView.findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index_enjoy_list_refreshLayout.autoRefresh();
            }
        });
        indexEnjoyListAdapter.setEmptyView(noNetEmptyView);
        indexEnjoyListAdapter.notifyDataSetChanged();
    }

    /**
     * 创建没有登录的数据呈现
     * @param msg
     */
    @UiThread
    public void careteNoLoginDataView(String msg) {
        if(index_enjoy_list_view == null)return;
        // The empty view is inflated without a root and shown through the adapter.
        View noLoginEmptyView = View.inflate(getActivity(), R.layout.layout_empty, null);
        ImageView imageView = noLoginEmptyView.findViewById(R.id.image_view);
        imageView.setBackgroundResource(R.drawable.empty_data_image);
        TextView empty_msg = noLoginEmptyView.findViewById(R.id.text_name);
        empty_msg.setText(msg);
        noLoginEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), LoginActivity_.class), ACTIVITY_LOGON);
            }
        });
        indexEnjoyListAdapter.setEmptyView(noLoginEmptyView);
        indexEnjoyListAdapter.notifyDataSetChanged();
        // Refresh and load-more stay off until a login returns RESULT_OK, which turns them back
        // on.
        thisRefreshLayout.setEnableLoadmore(false);
        thisRefreshLayout.setEnableRefresh(false);
    }

    /**
     * 关闭下拉刷新组件
     * @param loadStatus 刷新是否成功得状态
     */
    @UiThread
    public void setRefresh(Boolean loadStatus){
        if (loadStatus){
            thisRefreshLayout.finishRefresh();
        }else{
            thisRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * 加载是否成功
     * @param loadStatus 加载是否成功得状态
     * @param result 加载中返回得数据
     */
    @UiThread
    public void setLoadMore(Boolean loadStatus, Map<String, Object> result){
        if (loadStatus){
            // The response must hold a "page" map with a Boolean "hasNextPage"; when it is false,
            // further load-more is blocked.
            Boolean hasNextPage=(Boolean)((Map)result.get("page")).get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        }else{
            thisRefreshLayout.finishLoadmore(false);
        }
        // This always ends the load-more state, even after the failure branch has already ended
        // it.
        thisRefreshLayout.finishLoadmore();
    }

    /**
     * 加载数据
     * @param msg
     */
    @UiThread
    void loadingStart(String msg) {
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, false);
    }

    /**
     * 停止加载
     */
    @UiThread
    void loadingStop() {
        // Both numbers are passed to DialogUtils as they stand.
        DialogUtils.lodingStop(500,300);
    }

    /**
     * toast弹出框
     * @param msg
     * @param type
     */
    @UiThread
    void msg(String msg, String type) {
        DialogUtils.msg(getActivity(),msg, type);
    }

    @Override
    public void setMyView(View convertView, List<? extends Map<String, ?>> mData, int position) {
        Button goToGetOrderPage = convertView.findViewById(R.id.index_custom_goToGetOrderPage);
        // Rows with a status below PAY_PREPAYMENTS return early and get no click listener.
        int status = OrderStatusEnum.getByStringOrderStatus(mData.get(position).get("status").toString()).getValue();
        if(status == OrderStatusEnum.PAY_PREPAYMENTS.getValue()){
            goToGetOrderPage.setText("我要接单");
            goToGetOrderPage.setClickable(true);
            goToGetOrderPage.setBackgroundResource(R.drawable.btn_default_select);
        }else if(status > OrderStatusEnum.PAY_PREPAYMENTS.getValue()){
            goToGetOrderPage.setClickable(false);
            goToGetOrderPage.setText("已接单");
            goToGetOrderPage.setBackgroundResource(R.drawable.btn_default_select);
        }else {
            return;
        }
        goToGetOrderPage.setOnClickListener(new GoToOrderDetail(mData, position));
    }

    private class GoToOrderDetail implements OnClickListener{
        List<Map<String,Object>> ListMapData;
        int position;
        public GoToOrderDetail(List<? extends Map<String, ?>> mData, int position) {
            super();
            this.position = position;
            // This unchecked cast is what lets the stored rows be read as maps with Object values.
            this.ListMapData = (List<Map<String, Object>>) mData;
        }

        @Override
        public void onClick(View thisView) {
            if( thisView.getId() == R.id.index_custom_goToGetOrderPage){
                // Without a login the user gets a prompt and the detail screen is never opened.
                if(!LoginHelper.isLoggedIn()){
                    DialogUtils.msg(getActivity(), "登录后才能接单哦");
                    return;
                }
                Intent intent = new Intent(getContext(), IndexOrderDetailActivity_.class);
                intent.putExtra("id", ListMapData.get(position).get("id").toString());
                EnjoyFragment.this.startActivityForResult(intent, INDEX_ORDER_DETAIL_ACTIVITY);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDEX_ORDER_DETAIL_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // data must carry extras on RESULT_OK; otherwise this line throws.
                isLoad = data.getExtras().getBoolean("getOrderSuccess");
                // Calling onStart again reruns initView, which starts a fresh refresh.
                onStart();
            }
        }
        if (requestCode == ACTIVITY_LOGON){
            if (resultCode == RESULT_OK) {
                indexEnjoyListAdapter.setEmptyView(null);
                thisRefreshLayout.setEnableLoadmore(true);
                thisRefreshLayout.setEnableRefresh(true);
                thisRefreshLayout.autoRefresh();
            }
        }
    }

}
