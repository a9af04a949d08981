/*
 * Shows a fixed timeline of trip statuses for one order and checks the step matching the order's
 * current status. The OrderDetail comes from the "orderDetail" intent extra. initViews builds the
 * list according to the order type, hands it and the order to OrderStatusAdapter, then marks the
 * entry whose code equals getStatus(). Both branches build seven steps. Order types 7 and 8 begin
 * with codes 110 and 120, while all other types begin with 200 and 100.
 */
package xyh.net.index.order;

import xyh.net.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xyh.net.base.BaseActivity;
import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.OrderDetailStatusBean;

import ui.adapter.OrderStatusAdapter;

/**
 * This is 行程状态。
 */
public class OrderDetailStatusActivity extends BaseActivity {
    RecyclerView statusRecyclerView;
    TextView tripStatusTextView;
    View emptyView;
    /**
     * Filled once by initStatusList. markCurrentStatus later changes flags on the same entries the
     * adapter was given.
     */
    private List<OrderDetailStatusBean> statusList = new ArrayList<>();
    OrderDetail orderDetail;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(xyh.net.R.layout.activity_order_detail_status);
        // Read before initViews, which needs orderDetail both to pick the list and to match the
        // status.
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");
        statusRecyclerView = findViewById(xyh.net.R.id.rv_list);
        tripStatusTextView = findViewById(xyh.net.R.id.tv_toolbar_title);
        // The toolbar back icon just finishes the activity through onBackClick.
        findViewById(xyh.net.R.id.iv_toolbar_left_back).setOnClickListener(v -> onBackClick());
        initViews();
    }

    public void onBackClick() {
        finish();
    }

    public void initViews() {
        applyTransparentStatusBar();
        tripStatusTextView.setText("行程状态");
        statusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initStatusList();
        final BaseQuickAdapter<OrderDetailStatusBean, BaseViewHolder> headerAdapter = new OrderStatusAdapter(R.layout.item_order_detail_status, statusList,orderDetail);
        statusRecyclerView.setAdapter(headerAdapter);
        headerAdapter.setNewData(statusList);
        // Marking runs after the adapter is set, on the very objects it holds. A status that
        // matches no listed code leaves every step unchecked.
        markCurrentStatus();
    }

    /**
     * Compares the order's status with each step's code. Both lists hold distinct codes, so at
     * most one step gets checked.
     */
    private void markCurrentStatus() {
        for(int i=0;i<statusList.size();i++){
            if(orderDetail.getStatus()==statusList.get(i).getStatusCode())
                statusList.get(i).setCheck(true);
        }
    }

    /**
     * Appends to statusList without clearing it, so calling it twice would duplicate every step.
     */
    public void initStatusList() {
        int num=8;
        // Order types 7 and 8 set num to 7 and loop i from 1 to 7. The i == 7 pass falls to the
        // final else and gets code 700.
        if (orderDetail.getOrderType()==7||orderDetail.getOrderType()==8){
            num=7;
            for(int i=1;i<=num;i++){
                OrderDetailStatusBean detailStatusBean = new OrderDetailStatusBean();
                detailStatusBean.setCheck(false);
                if(i==1){
                    detailStatusBean.setStatusCode(110);
                    detailStatusBean.setStatusName("待接单");
                    detailStatusBean.setStatusDes("等待客运接单并报价");
                }else if(i==2){
                    detailStatusBean.setStatusCode(120);
                    detailStatusBean.setStatusName("待用户支付");
                    detailStatusBean.setStatusDes("客运公司已报价，等待用户支付");
                }else if(i==3){
                    detailStatusBean.setStatusCode(300);
                    detailStatusBean.setStatusName("待安排车辆");
                    detailStatusBean.setStatusDes("用户已支付，等待安排车辆");
                }else if(i==4){
                    detailStatusBean.setStatusCode(400);
                    detailStatusBean.setStatusName("待出发");
                    detailStatusBean.setStatusDes("已安排车辆，等待出发");
                }else if(i==5){
                    detailStatusBean.setStatusCode(500);
                    detailStatusBean.setStatusName("行驶中");
                    detailStatusBean.setStatusDes("已接到用户，行程正在行驶中");
                }else if(i==6){
                    detailStatusBean.setStatusCode(600);
                    detailStatusBean.setStatusName("待收尾款");
                    detailStatusBean.setStatusDes("已发送账单，等待用户支付");
                }else{
                    detailStatusBean.setStatusCode(700);
                    detailStatusBean.setStatusName("完成");
                    detailStatusBean.setStatusDes("行程已完成");
                }
                statusList.add(detailStatusBean);
            }
        }else{
            // num stays 8, so i runs from 0 to 6, which again gives seven steps. The i == 6 pass
            // reaches the last else and gets code 700. The second step's code 100 is lower than
            // the first's 200, so list order is not code order.
            for (int i = 0; i < num-1; i++) {
                OrderDetailStatusBean detailStatusBean = new OrderDetailStatusBean();
                detailStatusBean.setCheck(false);
                if (i == 0) {
                    detailStatusBean.setStatusCode(200);
                    detailStatusBean.setStatusName("创建订单成功");
                    detailStatusBean.setStatusDes("用户下单成功,等待接单!");
                } else if (i == 1) {
                    detailStatusBean.setStatusCode(100);
                    detailStatusBean.setStatusName("接单成功");
                    detailStatusBean.setStatusDes("接单成功，待用户支付！");
                } else if (i == 2) {
                    detailStatusBean.setStatusCode(300);
                    detailStatusBean.setStatusName("待安排车辆");
                    detailStatusBean.setStatusDes("用户已支付，等待安排车辆");
                } else if (i == 3) {
                    detailStatusBean.setStatusCode(400);
                    detailStatusBean.setStatusName("待出发");
                    detailStatusBean.setStatusDes("已安排车辆，等待出发");
                } else if (i == 4) {
                    detailStatusBean.setStatusCode(500);
                    detailStatusBean.setStatusName("行驶中");
                    detailStatusBean.setStatusDes("已接到用户，行程正在行驶中");
                }else  if (i == 5) {
                    detailStatusBean.setStatusCode(600);
                    detailStatusBean.setStatusName("待收尾款");
                    detailStatusBean.setStatusDes("已发送账单，等待用户支付");
                } else {
                    detailStatusBean.setStatusCode(700);
                    detailStatusBean.setStatusName("完成");
                    detailStatusBean.setStatusDes("行程已完成");

                }
                statusList.add(detailStatusBean);
            }
        }


    }


}
