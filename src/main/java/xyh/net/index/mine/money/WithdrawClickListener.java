/*
 * Handles a tap on the Alipay option of the withdrawal screen's account picker. When the activity
 * reports an Alipay status of 0, it shows a prompt to bind Alipay first. Otherwise it closes the
 * picker, clears the selected account id and shows the Alipay account and icon as the chosen
 * payout method.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ui.dialog.MessageDialog;

import xyh.net.index.mine.account_manager.AccountSecurityActivity_;

class WithdrawClickListener implements View.OnClickListener {
   /**
    * Kept in a field so the inner listeners can dismiss the prompt they belong to.
    */
   private MessageDialog dialog;
   final CashWithdrawalActivity activity;
   final TextView amountView;


    WithdrawClickListener(CashWithdrawalActivity activity, TextView amountView) {
        this.activity = activity;
        this.amountView = amountView;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onClick(View view) {
        if (CashWithdrawalActivity.getAliStatus(this.activity) == 0) {
            // The confirm button is labelled as cancel and only dismisses the prompt; the cancel
            // button is labelled as go-bind and runs BindAccountListener.
            this.dialog = new MessageDialog(this.activity, R.style.common_dialog).setMessageText("请您先绑定支付宝").setConfirmText("取消").setCancelText("去绑定").setCancelTextColor(R.color.button_enabled_bg).setCancelListener(new BindAccountListener()).setConfirmListener(new CancelDialogListener()).showCentered();
            return;
        }
        if (this.activity.accountDialog != null) {
            this.activity.accountDialog.dismiss();
        }
        // Clears the selected account id before the name, account text and icon are switched; the
        // name comes from amountView's text.
        CashWithdrawalActivity.setSelectedAccountId(this.activity, "");
        this.activity.accountNameText.setText(this.amountView.getText().toString());
        this.activity.shortNumberText.setText(CashWithdrawalActivity.getAliAccount(this.activity));
        Glide.with(this.activity).asDrawable().load(R.mipmap.icon_alipay).into(this.activity.accountIcon);
    }

    /**
     * 弹框回调信息
     */
    class CancelDialogListener implements MessageDialog.ConfirmListener {

        @Override
        public void onConfirm() {
            dialog.dismiss();
        }
    }

    class BindAccountListener implements MessageDialog.CancelListener {

        @Override
        public void onCancel() {
            // Both dialogs are closed before the account security screen opens.
            activity.accountDialog.dismiss();
            dialog.dismiss();
            Intent intent = new Intent(activity, AccountSecurityActivity_.class);
            activity.startActivity(intent);
        }
    }
}
