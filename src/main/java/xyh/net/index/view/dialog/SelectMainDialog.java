/*
 * Runs a two-step bottom-sheet choice over a three-column grid: first a main vehicle, then a team
 * leader from that vehicle's drivers. The active step is read from the confirm button's text:
 * "下一步" for the first step and "安排车辆" for the second. The dialog, the adapter and the caller all
 * share one list. The constructor resets each item's "isCheck" flag, taps rewrite the flags, and
 * moving to step two swaps the list's contents in place. Once both choices are made, confirm
 * passes the vehicle's carNum and the leader's driverPhone to the listener.
 */
package xyh.net.index.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.order.adapter.MainCarListAdapter;
import xyh.net.utils.dialog.DialogUtils;

public class SelectMainDialog extends Dialog {

    private Context context;
    private Activity activity;
    public OnViewClickListener onViewClickListener;
    private List<Map<String, Object>> dataList;
    private MainCarListAdapter mainCarListAdapter;
    private TextView tvConfirm;
    private TextView tvTitleDes;
    private String mainVehicle = "";
    private String teamLeader = "";
    private int mPosition; //当前选中项的位置

    public SelectMainDialog(Context context, int themeResId, Activity activity, List<Map<String, Object>> dataList) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.dataList = dataList;
        // Resets the caller's maps so that no item starts highlighted, even if the list was used
        // before.
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> listMap = dataList.get(i);
            listMap.put("isCheck", false);
        }
        initUI();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    private void initUI() {
        setContentView(R.layout.dialog_select_main_vehicle);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitleDes = findViewById(R.id.tv_title_des);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter receives the button's initial text so it knows which step it is rendering;
        // step two later updates it through setConfirmDes.
        mainCarListAdapter = new MainCarListAdapter(R.layout.item_main_car, dataList, tvConfirm.getText().toString());
        rvList.setAdapter(mainCarListAdapter);
        mainCarListAdapter.setNewData(dataList);
        mainCarListAdapter.notifyDataSetChanged();
        initListener();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvConfirm.getText().equals("下一步")) {
                    if (!mainVehicle.equals("")) {
                        // mPosition is the last tapped row; tapping it again clears mainVehicle
                        // and unchecks the row.
                        List<Map<String, Object>> driverList = (List<Map<String, Object>>) dataList.get(mPosition).get("driverList");
                        // The same list object is cleared and refilled rather than replaced, so
                        // the adapter's reference stays valid. A vehicle without a driverList
                        // leaves step two with no rows.
                        dataList.clear();
                        if (driverList != null) {
                            dataList.addAll(driverList);
                        }
                        // Drivers start unchecked and teamLeader is still empty, so step two needs
                        // a fresh tap before confirm succeeds.
                        for (int i = 0; i < dataList.size(); i++) {
                            Map<String, Object> listMap = dataList.get(i);
                            listMap.put("isCheck", false);
                        }
                        mainCarListAdapter.setConfirmDes("安排车辆");
                        mainCarListAdapter.setNewData(dataList);
                        mainCarListAdapter.notifyDataSetChanged();
                        tvConfirm.setText("安排车辆");
                        tvTitleDes.setText("请选择车队队长");
                    }else{
                        DialogUtils.msg(activity,"请选择主车辆");
                    }
                } else {
                    if(!teamLeader.equals("")){
                        // mainVehicle is kept from step one, so both choices arrive together; the
                        // dialog is not dismissed here.
                        onViewClickListener.onViewClick(v, mainVehicle, teamLeader);

                    }else
                    {
                        DialogUtils.msg(activity,"请选择车队队长");
                    }

                }

            }
        });
    }

    private void initListener() {
        mainCarListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tap clears all flags and then marks the tapped row, so at most one row is
                // highlighted.
                mPosition = position;
                for (int i = 0; i < dataList.size(); i++) {
                    Map<String, Object> map = dataList.get(i);
                    map.put("isCheck", false);
                }
                Map<String, Object> map = dataList.get(position);
                map.put("isCheck", true);
                mainCarListAdapter.notifyDataSetChanged();
                if (tvConfirm.getText().equals("下一步")) {
                    // A second tap on the same vehicle clears the choice and unchecks the row.
                    if (!mainVehicle.equals(dataList.get(position).get("carNum") + "")) {
                        mainVehicle = dataList.get(position).get("carNum") + "";
                    } else {
                        mainVehicle = "";
                        map.put("isCheck", false);
                        mainCarListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Same toggle as step one, keyed by driverPhone instead of carNum.
                    if (!teamLeader.equals(dataList.get(position).get("driverPhone") + "")) {
                        teamLeader = dataList.get(position).get("driverPhone") + "";
                    } else {
                        teamLeader = "";
                        map.put("isCheck", false);
                        mainCarListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The window is pinned to the bottom of the screen, and the dialog is shown only when
            // getWindow returns a window.
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
            show();
        }

    }


    public interface OnViewClickListener {

        void onViewClick(View view, String mainCar, String leader);
    }
}
