package app.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.rest.spring.annotations.RestService;

import api2.DriverApi;
import app.dialog.DialogUtils;
import xyh.net.R;

/**
 * 优惠券列表：下拉刷新加载司机的优惠券，点击一张券确认后派发给参数 orderId 对应的订单
 */
@EFragment(R.layout.fragment_main)
public class BaseFragment extends Fragment {

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    @RestService
    DriverApi api;

    //满减券和折扣券合在一起显示
    private final List<Map<String, Object>> coupons = new ArrayList<>();
    private CouponAdapter adapter;

    @AfterViews
    void setupViews() {
        adapter = new CouponAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> requestInBackground(""));
    }

    @AfterViews
    void loadData() {
        showStatus("正在加载...", true);
        requestInBackground("");
    }

    //加载优惠券列表，msg 为加载完成后的提示，空串不提示
    @Background
    public void requestInBackground(String msg) {
        try {
            Map<String, Object> result = api.getCouponList();
            DialogUtils.dismissDialogBlocking(500, 300);
            Boolean success = (Boolean) result.get("success");
            finishLoading(success != null && success);
            if (success != null && success) {
                List<Map<String, Object>> list = new ArrayList<>();
                if (result.get("moneyList") != null) {
                    list.addAll((List<Map<String, Object>>) result.get("moneyList"));
                }
                if (result.get("disCountList") != null) {
                    list.addAll((List<Map<String, Object>>) result.get("disCountList"));
                }
                showList(list, msg);
            } else {
                showMessage("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            DialogUtils.dismissDialogBlocking(500, 300);
            finishLoading(false);
            showMessage("网络请求错误", "WARNING");
        }
    }

    //把优惠券 requestId 派发给订单 msg
    @Background
    public void submitInBackground(String msg, String requestId) {
        try {
            Map<String, Object> result = api.sendCoupon(msg, requestId);
            DialogUtils.dismissDialogBlocking(500, 300);
            Boolean success = (Boolean) result.get("success");
            showResult(success != null && success, result);
        } catch (Exception e) {
            DialogUtils.dismissDialogBlocking(500, 300);
            showMessage("网络请求错误", "WARNING");
        }
    }

    private void confirmSend(Map<String, Object> coupon) {
        String orderId = getArguments() == null ? null : getArguments().getString("orderId");
        if (orderId == null) {
            showMessage("未获取到订单", "WARNING");
            return;
        }
        new CircleDialog.Builder(getActivity())
                .setTitle("派发优惠券")
                .setText("是否发送优惠券")
                .setPositive("确定", v -> {
                    showStatus("正在加载...", true);
                    submitInBackground(orderId, "" + coupon.get("id"));
                })
                .setNegative("取消", null)
                .show();
    }

    @UiThread
    void showStatus(String drawable, Boolean options) {
        DialogUtils.showDialog(getActivity(), drawable, R.drawable.ic_reload, options);
    }

    @UiThread
    void refreshUi() {
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void showMessage(String msg, String callback) {
        if (getActivity() != null) {
            DialogUtils.showStatusDialog(getActivity(), msg, callback);
        }
    }

    @UiThread
    public void showList(List<Map<String, Object>> drawable, String options) {
        coupons.clear();
        coupons.addAll(drawable);
        refreshUi();
        if (coupons.isEmpty()) {
            showMessage("暂无可用的优惠券", "WARNING");
        } else if (options != null && !options.isEmpty()) {
            showMessage(options, "SUCCESS");
        }
    }

    //派发成功后关闭所在界面
    @UiThread
    public void showResult(Boolean animation, Map<String, Object> options) {
        String msg = "" + options.get("msg");
        if (animation) {
            showMessage(msg, "SUCCESS");
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            showMessage(msg, "WARNING");
        }
    }

    @UiThread
    public void finishLoading(Boolean options) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(options);
        }
    }

    class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Map<String, Object> coupon = coupons.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText("" + coupon.get("title"));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText("￥" + coupon.get("money"));
            holder.itemView.setOnClickListener(v -> confirmSend(coupon));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }
}
