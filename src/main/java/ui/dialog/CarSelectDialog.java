/*
 * A two-step picker shown at the bottom of the screen. First the caller's car maps fill a
 * three-column grid; after a car is chosen, the same list is refilled with that car's driverList
 * so a driver can be picked. The text of actionView marks the step: while it reads "下一步" both
 * handlers treat taps as the car step. Each map's "isCheck" flag is reset to false whenever the
 * list is loaded and set on the tapped item. onSelect receives a car number and a driver phone
 * only after both have been chosen.
 */
package ui.dialog;

import xyh.net.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.NextStepAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.DialogUtils;

import java.util.List;
import java.util.Map;

public class CarSelectDialog extends Dialog {
    private Context context;
    private TextView actionView;
    private TextView hintView;
    private Activity activity;
    /**
     * Held by reference: the second step clears and refills this same list, so the caller's list
     * object ends up holding driver maps.
     */
    private  List<Map<String,Object>> items;

    public SelectListener listener;

    public interface SelectListener{
        void onSelect(View view,String carNum,String driverPhone);
    }

    /**
     * Position of the last tapped item, read in the car step to fetch that car's driverList.
     */
    private int selectedIndex;
    private String selectedCarNum = "";

    private String selectedDriverPhone = "";

    private NextStepAdapter adapter;

    public CarSelectDialog(Context context,int theme,Activity activity,List<Map<String,Object>> items) {
        super(context,theme);
        this.context = context;
        this.activity = activity;
        this.items = items;
        // Resets every flag so no cell appears chosen on opening; the maps must allow put, or
        // construction throws.
        for(int i=0;i<items.size();i++){
            items.get(i).put("isCheck",false);
        }
        initViews();
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
                selectedIndex = position;

                // Clears all flags and marks only the tapped item; the branch below unmarks it
                // again on a repeat tap.
                for(int i=0;i<items.size();i++){
                    items.get(i).put("isCheck",false);
                }
                items.get(position).put("isCheck",true);
                adapter.notifyDataSetChanged();
                if(actionView.getText().equals("下一步")){
                    // Tapping an item whose value is already selected clears the selection and
                    // its "isCheck" flag.
                    if(!selectedCarNum.equals(""+items.get(position).get("carNum"))){
                        selectedCarNum = ""+items.get(position).get("carNum");
                    }else{
                        selectedCarNum = "";
                        items.get(position).put("isCheck",false);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // The driver step uses the same toggle rule, keyed on driverPhone.
                    if(!selectedDriverPhone.equals(""+items.get(position).get("driverPhone"))){
                        selectedDriverPhone = ""+items.get(position).get("driverPhone");
                    }else{
                        selectedDriverPhone = "";
                        items.get(position).put("isCheck",false);
                        adapter.notifyDataSetChanged();
                    }
                }


            }
        });
    }

    private void initViews(){
        setContentView(R.layout.dialog_select_car_layout);
        actionView = findViewById(R.id.tv_dialog_cancel);
        hintView = findViewById(R.id.tv_dialog_hint);
        RecyclerView carRecyclerView = findViewById(R.id.rv_select_car);
        carRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        // The adapter is built with the current action text; setButtonText later gives it the
        // second step's label.
        adapter = new NextStepAdapter(R.layout.item_select_driver,items,actionView.getText().toString());
        carRecyclerView.setAdapter(adapter);
        adapter.setNewData(items);
        adapter.notifyDataSetChanged();
        bindItemClick();
        actionView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                if(actionView.getText().equals("下一步")){
                    if(!selectedCarNum.equals("")){
                        // driverList is read from the car at selectedIndex before the list is
                        // cleared, since clearing first would lose it; a missing driverList leaves
                        // an empty grid.
                        List<Map<String,Object>>  drivers = (List<Map<String, Object>>) items.get(selectedIndex).get("driverList");
                        items.clear();
                        if(drivers != null){
                            items.addAll(drivers);
                        }
                        // New driver maps start unchecked and selectedDriverPhone is still empty,
                        // so the next tap picks a driver.
                        for(int i=0;i<items.size();i++){
                            items.get(i).put("isCheck",false);
                        }
                        adapter.setButtonText("安排车辆");
                        adapter.setNewData(items);

                        adapter.notifyDataSetChanged();
                        // Changing this text moves both handlers into the driver step; the adapter
                        // label and hint change in the same pass, so all three stay in step.
                        actionView.setText("安排车辆");
                        hintView.setText("请选择车队队长");
                    }else{
                        DialogUtils.showMessage(activity,"请选择主车辆");
                    }
                }else{
                    // An empty phone means no driver is chosen, or the last choice was toggled
                    // off, so a message is shown instead; a successful select does not dismiss the
                    // dialog.
                    if(!selectedDriverPhone.equals("")){
                        listener.onSelect(v,selectedCarNum,selectedDriverPhone);
                    }else{
                        DialogUtils.showMessage(activity,"请选择车队队长");
                    }
                }
            }
        });
    }

    public void setListener(SelectListener listener){
        this.listener = listener;
    }

    public void showBottom(){
        Window window = getWindow();
        // When the dialog has no window it is not shown at all.
        if(window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            show();
        }
    }
}
