/*
 * Shows the user's deposit balance and, from the server's deposit setting and status code, decides
 * whether to offer paying, refunding or only a status label. onStart calls loadDepositSetting,
 * which fills the shared depositSetting and depositTip fields and then calls refreshView to apply
 * them to the views. The refund button opens a confirmation whose accept action calls refund, and
 * handleRefundResult then either closes the screen or shows the server's message. The view fields
 * and repository are never assigned here, so MyDepositActivity_ must bind them, and initViews must
 * run before onStart so that depositSetting exists.
 */
package xyh.net.index.mine.deposit;

import xyh.net.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.math.BigDecimal;
import java.util.Map;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import app.model.DepositStatus;
import app.anim2.DensityUtil;
import xyh.net.application.MyApplication;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.deposit.bean.DepositSetting;
import xyh.net.index.mine.deposit.record.DepositRecordActivity_;

public class MyDepositActivity extends BaseActivity {
	ApiEndpoints repository;

	TextView titleText, detailText, amountText;
	Button payButton, refundButton;
	LinearLayout payContainer;

	private DepositSetting depositSetting;
	/**
	 * Default confirmation text for refunding. Each successful load replaces it with the server's
	 * alertMsg, so showRefundConfirm shows whichever text was loaded last.
	 */
	private String depositTip = "退还押金后您将无法接单，请确定是否继续退还押金？";

	public void initViews() {
		titleText.setText("押金管理");
		detailText.setText("押金明细");
		// Creates the holder that loadDepositSetting fills in place; without it both
		// loadDepositSetting and refreshView would dereference a null depositSetting.
		depositSetting = new DepositSetting();
	}

	public void loadDepositSetting() {
		try {
			showLoading("请稍后...",true);

			// The response comes back directly as a map and must carry "msg", "success" and, on
			// success, a nested "depositSetting" map. Any missing key makes toString or a cast
			// throw, and the catch reports that as the generic network error toast.
			Map<String, Object> result = repository.getHomeConfig();
			// Dismissed before the response is inspected, so the loading dialog is gone whether
			// the outcome is a success, a server warning or a parse failure.
			hideLoading();
			
			// Read before the success check, so a response without "msg" fails even when it
			// reports success.
			String msg = result.get("msg").toString();

			if ((boolean) result.get("success")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> set = (Map<String, Object>) result.get("depositSetting");

				depositSetting.setNeedPay((boolean) set.get("needPay"));
				// Amounts are rebuilt from their string form. For example, "150.00" becomes a
				// BigDecimal with scale 2, and refreshView later prints it back as "150.00".
				depositSetting.setNeedPrice(new BigDecimal(set.get("needPrice").toString()));
				// Stored as an int and compared in refreshView against DepositStatus codes.
				depositSetting.setDepositStatus(Integer.parseInt(set.get("depositStatus").toString()));
				depositSetting.setDepositPrice(new BigDecimal(set.get("depositPrice").toString()));
				depositSetting.setUserDeposit(new BigDecimal(set.get("userDeposit").toString()));
				depositTip = result.get("alertMsg") + "";

				// Only a successful load repaints; on a warning or an error the views keep their
				// previous state.
				refreshView();
			} else {
				showToast(msg,"WARNING");
			}
		} catch (Exception e) {
			hideLoading();
			showToast("网络请求错误","WARNING");
		}

	}

	/**
	 * The first three checks are independent ifs, and each can change the views. The final if/else
	 * chain runs last and wins for the review, refunding and refund-failed statuses, always hiding
	 * the refund button. Views are only switched in matching branches and never reset, so whatever
	 * the layout or an earlier call left stays. Example: status DEPOSIT_PAY_ING, needPay true,
	 * needPrice 100 and userDeposit 50 give "¥ 50", a clickable "还需要缴纳押金：¥ 100" button and a
	 * visible refund button.
	 */
	public void refreshView() {
		amountText.setText("¥ " + depositSetting.getUserDeposit().toString());

		if (depositSetting.getDepositStatus() == DepositStatus.DEPOSIT_PAY_ING.getCode() && depositSetting.getNeedPay()) {
            payContainer.setVisibility(View.VISIBLE);
            payButton.setText("还需要缴纳押金：¥ " + depositSetting.getNeedPrice());
            // setClickable only holds while no click listener is set afterwards, because
            // View.setOnClickListener makes a view clickable again.
            payButton.setClickable(true);

            // Any non-zero balance shows refund here, while the later branches require a strictly
            // positive balance.
            if (depositSetting.getUserDeposit().doubleValue() != 0) {
                refundButton.setVisibility(View.VISIBLE);
            }
        }

		// When no deposit is needed, a positive balance hides the pay area and offers only refund;
		// a zero balance turns the pay button into a disabled notice.
		if (depositSetting.getDepositStatus() == DepositStatus.NO_DEPOSIT_REQUIRED.getCode() && !depositSetting.getNeedPay()) {
            if (depositSetting.getUserDeposit().doubleValue() > 0) {
                payContainer.setVisibility(View.GONE);
                refundButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setText("暂不需要缴纳押金");
                payButton.setClickable(false);
            }
        }

		if (depositSetting.getDepositStatus() == DepositStatus.DEPOSIT_PAID.getCode() && depositSetting.getUserDeposit().doubleValue() > 0) {
            payContainer.setVisibility(View.GONE);
            refundButton.setVisibility(View.VISIBLE);
        }

		if (depositSetting.getDepositStatus() == DepositStatus.UNDER_REVIEW.getCode()) {
            refundButton.setVisibility(View.GONE);
            payContainer.setVisibility(View.VISIBLE);
            payButton.setText("审核中...");
            payButton.setClickable(false);
        } else if (depositSetting.getDepositStatus() == DepositStatus.REFUNDING.getCode()) {
            refundButton.setVisibility(View.GONE);
            payContainer.setVisibility(View.VISIBLE);
            payButton.setText("押金退还中...");
            payButton.setClickable(false);
        } else if (depositSetting.getDepositStatus() == DepositStatus.REFUND_FAILED.getCode()) {
            refundButton.setVisibility(View.GONE);
            payButton.setText("押金退还失败");
            payButton.setClickable(false);
        }
	}

	public void finishActivity() {
		finish();
	}

	/**
	 * Passes the current depositSetting as an extra, so DepositSetting must be storable in an
	 * Intent; the request code is 1. Coming back here runs onStart again, which reloads the
	 * setting.
	 */
	public void openPayActivity() {
		Intent intent = new Intent(MyDepositActivity.this, PayDepositActivity_.class);
		intent.putExtra("depositSetting", depositSetting);
		startActivityForResult(intent,1);
	}

	public void openDepositRecords() {
		startActivity(new Intent(this, DepositRecordActivity_.class));
	}

	/**
	 * Shows depositTip in a dialog. The listener given with the "退还" label calls refund, and the
	 * "取消" entry has no listener.
	 */
	public void showRefundConfirm() {
		try {
			new CircleDialog.Builder(this)
					.configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 100;
                        }
                    }).setTitle("温馨提示").setText(depositTip)
					.setPositive("退还", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							refund();
						}
					}).configPositive(new ConfigButton() {
                @Override
                public void onConfig(ButtonParams params) {
                    params.textSize = 50;
                }
            }).setNegative("取消", null).configNegative(new ConfigButton() {
                @Override
                public void onConfig(ButtonParams params) {
                    params.textSize = 50;
                }
            }).show();
		} catch (Exception e) {
			showToast("网络请求错误","WARNING");
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads every time the screen becomes visible, including after returning from the pay or
		// record screens, so the balance and buttons reflect the latest server state.
		loadDepositSetting();
	}

	public void refund() {
		try {
			showLoading("请稍后...",false);

			// The response from repository.getProfile is handed unchanged to handleRefundResult.
			// The loading dialog here is not cancelable, unlike the one in loadDepositSetting.
			Map<String, Object> result = repository.getProfile();
			hideLoading();

			handleRefundResult(result);
		} catch (Exception e) {
			hideLoading();
			showToast("网络请求错误","WARNING");
		}
	}

	/**
	 * On success, shows the server message and closes the screen. On failure, shows the message in
	 * a dialog with a single "确定" entry that has no listener. A missing "msg" or a non-Boolean
	 * "success" throws into the catch, which prints the trace and shows the generic error.
	 */
	public void handleRefundResult(Map<String, Object> result) {
		try {
			String msg = result.get("msg").toString();

			if ((boolean) result.get("success")) {
				showToast(msg,"SUCCESS");
				finishActivity();
			} else {
				new CircleDialog.Builder(this)
						.setText(msg)
						.setTextColor(getResources().getColor(R.color.dialog_text))
						.setRadius(DensityUtil.dpToPx(MyApplication.getContext(), 2))
						.setWidth(0.8f).setRadius(DensityUtil.dpToPx(MyApplication.getContext(), 2))
						.configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.height = DensityUtil.dpToPx(MyApplication.getContext(), 46);
                                // Four values, 28, 24, 28 and 24 dp, each converted through
                                // DensityUtil.dp2px.
                                params.padding = new int[]{DensityUtil.dpToPx(MyApplication
										.getContext(), 28), DensityUtil
                                        .dpToPx(MyApplication.getContext(), 24),
                                        DensityUtil.dpToPx(MyApplication.getContext(),
                                                28), DensityUtil.dpToPx(MyApplication
                                                .getContext(), 24)};
                                params.textSize = DensityUtil.dpToPx(MyApplication
                                        .getContext(), 16);
                            }
                        }).setPositive("确定", null).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToast("网络请求错误","WARNING");
		}

	}

	void showLoading(String text, Boolean cancelable){
		DialogUtils.showDialog(this,text, R.drawable.loading_spinner,cancelable);
	}

	void hideLoading(){
		DialogUtils.dismissDialogBlocking(500,300);
	}

	void showToast(String text, String type){
		DialogUtils.showStatusDialog(this,text,type);
	}
}
