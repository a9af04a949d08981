/*
 * Collects a cancellation reason for one order and submits it. On start, loadReasons fetches the
 * reason rows, appends a local other entry and passes them to showReasons, which binds them
 * through ActiveCheckAdapter with this activity as item binder. Row clicks keep one entry active
 * in the shared reasons list and show the free-text box only for the last entry. Submitting runs
 * collectCancelReason, then checkCancelable, whose confirmation dialog calls submitCancel with the
 * assembled reasonText.
 */
package xyh.net.index.order;

import xyh.net.R;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.driver.api2.RemoteApi;
import xyh.net.utils.Constants;
import xyh.net.index.view.CancelOrderDialog;
import app.dialog.DialogUtils;
import xyh.net.base.BaseActivity;

public class CancelOrderActivity
    extends BaseActivity
    implements ActiveCheckAdapter.ItemBinder
{

    TextView titleView;
    ListView listView;
    Button submitButton;
    LinearLayout otherReasonLayout;
    EditText otherReasonInput;
    private CancelOrderDialog dialog;
    String cancelPrompt;
    private String alertMessage;
    private String reasonText = "";
    private ActiveCheckAdapter reasonAdapter;
    /**
     * Size of the list given to showReasons, counting the appended other entry, so index
     * reasonCount - 1 is that entry.
     */
    private int reasonCount;
    String orderId;
    RemoteApi orderService;
    List<Map<String, Object>> reasons = new ArrayList<>();

    @Override
    public void bindItem(View view, List<? extends Map<String, ?>> data, int position) {
        // The row layout and its check box each get a listener for this position;
        // ReasonClickListener tells them apart by view id.
        LinearLayout reasonItemLayout = view.findViewById(R.id.cancel_order_reasons_linear);
        CheckBox reasonCheckBox = reasonItemLayout.findViewById(R.id.cancel_manage_select_order_checkBox);
        reasonItemLayout.setOnClickListener(new ReasonClickListener(data, position));
        reasonCheckBox.setOnClickListener(new ReasonClickListener(data, position));
        reasonAdapter.notifyDataSetChanged();
    }

    public void setTitleText() {
        titleView.setText("取消订单");
    }

    public void close() {
        this.finish();
    }

    public void collectCancelReason() {
        // Reset so each attempt rebuilds the text from the current selection instead of adding to
        // an earlier one.
        reasonText = "";
        for (Map it : reasons) {
            if (((Boolean)it.get("isActive"))) {
                // Each active reason gets a leading ";", so the string starts with one separator
                // that is cut off at the end.
                reasonText += (";"+ it.get("reason"));
            }
        }
        if ("".equals(reasonText)) {
            showToast("请至少选择一条原因", "WARNING");
            return;
        }
        // 200 characters of free text pass; 201 shows a warning and stops.
        if (otherReasonInput.getText().length() > 200) {
            showToast("内容不能超过200字", "WARNING");
            return;
        }
        if (reasonText.indexOf("其他") != -1 && otherReasonInput.getText().toString().equals("")) {
            showToast("请填写其他具体取消原因", "WARNING");
            return;
        }
        // Any dialog opened here calls submitCancel only on a later click, after the two lines
        // below have finished reasonText.
        checkCancelable();
        // The free text follows without a separator: ";其他" plus input "late" becomes "其他late" once
        // the first character is dropped.
        if ((Boolean)reasons.get(reasonCount - 1).get("isActive")) {
            reasonText+=otherReasonInput.getText().toString();
        }
        // drop the leading ";" separator
        reasonText = reasonText.substring(1, reasonText.length());
    }

    public void loadReasons() {
        try {
            // A missing msg or success, or a result of the wrong type, throws into the catch and
            // shows the network-error toast.
            Map<String, Object> status = orderService.fetchTripStatus(1);
            String msg = status.get("msg").toString();
            Boolean success = (Boolean)status.get("success");
            if (success) {
                reasons = (List<Map<String, Object>>)status.get("result");
                // the last entry is the free-text "other" option
                Map<String, Object> otherReason = new HashMap<>();
                otherReason.put("reason", "其他");
                otherReason.put("isActive", false);
                reasons.add(otherReason);
                showReasons(reasons);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    public void checkCancelable() {
        try {
            // A non-null true success shows alertMsg in the confirmation dialog; anything else
            // shows msg as a warning.
            Map<String, Object> result = orderService.fetchDriverInfo(orderId);
            Boolean success = (Boolean)result.get("success");
            if (success != null && success) {
                alertMessage = result.get("alertMsg") + "";
                showAlertDialog();
                return;
            }
            showToast(result.get("msg") + "", "WARNING");
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    public void submitCancel() {
        try {
            // The loading dialog is hidden before the result is read, and in the catch if the call
            // throws.
            showLoading("正在取消订单...", true);
            Map<String, Object> status = orderService.updateVehicle(orderId, reasonText);
            hideLoading();
            String msg = status.get("msg").toString();
            Boolean success = (Boolean)status.get("success");

            if (success) {
                Constants.ORDER_CHANGED = true;
                showToast(msg, "SUCCESS");
                // -1 is Activity.RESULT_OK, returned to the caller as the screen closes.
                setResult(-1, new Intent(this, MyOrderDetailActivity_.class));
                this.finish();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    void showLoading(String message, Boolean cancelable) {
        DialogUtils.showDialog(this, message, R.drawable.loading_spinner, cancelable);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showToast(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen refetches the reasons and replaces
        // the earlier rows.
        loadReasons();
    }

    private class ReasonClickListener
        implements View.OnClickListener {

        int position;
        List<Map<String, Object>> reasons;

        public ReasonClickListener(List<? extends Map<String, ?>> data, int position) {
            this.position = position;
            this.reasons = (List<Map<String, Object>>)data;
            // Replacing the activity's reasons with the adapter data means collectCancelReason
            // reads the same maps these clicks change.
            CancelOrderActivity.this.reasons = (List<Map<String, Object>>)data;
        }

        @Override
        public void onClick(View view) {
            // When the check box itself was clicked, findViewById returns that box, since a view
            // matches its own id.
            CheckBox reasonCheckBox = view.findViewById(R.id.cancel_manage_select_order_checkBox);

            switch (view.getId()) {
                case R.id.cancel_order_reasons_linear:

                    Log.d("tester",position+"");

                    // Clearing every entry before marking this one keeps the choice single: after
                    // any click exactly one entry is active.
                    for (int i = 0; i < reasons.size(); i++) {
                        Map<String, Object> map = reasons.get(i);
                        map.put("isActive", false);

                        reasonAdapter.notifyDataSetChanged();
                    }
                    Map<String, Object> map = reasons.get(position);
                    map.put("isActive", true);

                    reasonCheckBox.setChecked(true);

                    // The free-text box shows only while the last, appended other entry is the
                    // selected one.
                    Map<String, Object> other = reasons.get(reasonCount - 1);
                    if ((Boolean)other.get("isActive")) {
                        otherReasonLayout.setVisibility(View.VISIBLE);
                    } else {
                        otherReasonLayout.setVisibility(View.GONE);
                    }

                    break;
                case R.id.cancel_manage_select_order_checkBox:

                    for (int i = 0; i < reasons.size(); i++) {
                        Map<String, Object> item = reasons.get(i);
                        item.put("isActive", false);

                        reasonAdapter.notifyDataSetChanged();
                    }
                    Map<String, Object> map2 = reasons.get(position);
                    map2.put("isActive", true);

                    reasonCheckBox.setChecked(true);

                    Map<String, Object> other2 = reasons.get(reasonCount - 1);
                    if ((Boolean)other2.get("isActive")) {
                        otherReasonLayout.setVisibility(View.VISIBLE);
                    } else {
                        otherReasonLayout.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    public void showAlertDialog() {
        // The listener tells the dialog's two buttons apart by id: one only dismisses, the other
        // starts submitCancel.
        dialog = new CancelOrderDialog(this, R.style.cancel_order_dialog, alertMessage, new CancelOrderDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        submitCancel();
                        break;
                }
            }
        });

        dialog.showDialog();
    }

    void showReasons(List<Map<String, Object>> rows) {
        // reasonCount is taken before the placeholder row is added, so an empty list gives 0.
        reasonCount = rows.size();

        // An empty list gets one placeholder row through a plain SimpleAdapter, so there is
        // nothing to select and no ActiveCheckAdapter is made.
        if (rows.isEmpty()) {
            Map<String, Object> row = new HashMap<>();
            row.put("content", "暂无记录哦~");
            rows.add(row);

            SimpleAdapter adapter = new SimpleAdapter(
                    this,
                    rows,
                    R.layout.list_item_no_data,
                    new String[]{"content"},
                    new int[]{R.id.textName}

            );

            listView.setPadding(0, 0, 0, 0);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);

        } else {

            reasonAdapter = new ActiveCheckAdapter(
                    this,
                    rows,
                    R.layout.list_model_cancel_order,
                    new String[]{"reason"},
                    new int[]{R.id.order_cancel_label}
            );

            listView.setAdapter(reasonAdapter);
            reasonAdapter.setItemBinder(this);

        }
    }

}
