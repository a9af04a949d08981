package xyh.net.index.mine.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import walletlist.RecordSimpleAdapter;

import api2.ApiEndpoints;

import app.dialog.DialogUtils;

import xyh.net.utils.time.TimeUtils;

import xyh.net.R;
import xyh.net.index.order.MyOrderDetailActivity_;

/**
 * Wallet screen: shows today's balances and the four most recent income records, and opens
 * withdrawal and the withdrawal log.
 */
public class MyMoneyActivity extends AppCompatActivity implements RecordSimpleAdapter.ItemBinder{
	private String haveMoney;
	private String outMoney;
	private String outMaxMoney;
	/**
	 * Request code used when opening an order detail from a record row; read through
	 * getRequestCode so the inner listener shares one value.
	 */
	private static int requestCode = 5;
	static int getRequestCode(){
		return requestCode;
	}
	View headerView;
	TextView titleView;
	View backView;
	TextView moreView;
	LinearLayout bottomLayout;
	Button withdrawButton;
	TextView logView;
	ImageView tipAnchor;
	TextView haveMoneyView;
	TextView outMoneyView;
	
	ListView recordList;
	private RecordSimpleAdapter adapter;
	
	ApiEndpoints walletService;

	/**
	 * Guards onStart so the wallet balances load once per instance, not on every return to the
	 * screen.
	 */
	private Boolean firstLoad = true;
	public void goBack() {
		finish();
	}
	/**
	 * Shows a bubble above tipAnchor explaining that an order's money can be withdrawn only seven
	 * days after it completes; the popup is dismissed after 5000 ms.
	 */
	public void showWithdrawTip(){
		View viewTip = LayoutInflater.from(this).inflate(R.layout.tip_withdraw_bubble, null);
		BubbleTextView bubbleText = viewTip.findViewById(R.id.tipWithdraw);
		bubbleText.setText("订单完成7天后才可进行该笔金额的提现操作");
		BubblePopupWindow bubblePopup = new BubblePopupWindow(viewTip, bubbleText);
		bubblePopup.setCancelOnTouch(true);
		bubblePopup.setCancelOnTouchOutside(true);
		bubblePopup.setCancelOnLater(5000);
		bubblePopup.showArrowTo(tipAnchor, BubbleStyle.ArrowDirection.Down);
	}
	/**
	 * Fetches the balances; the loading dialog is hidden before the response is read, and any
	 * exception, including a missing "msg" or "success" key, ends in the generic network error
	 * toast.
	 */
	public void loadWalletInfo() {
		try{
			showLoading("请稍后...", true);
		    Map<String,Object> info = walletService.getTodayIncome();
		    hideLoading();
			String msg = info.get("msg").toString();
			Boolean success = (Boolean) info.get("success");
			// A null "success" throws on unboxing and is reported as a network error, not as the
			// server message.
			if (success) {
				@SuppressWarnings("unchecked")
			    Map<String,Object> optr = (Map<String,Object>)info.get("result");
				fillWalletInfo(optr);
			}else {
				showToast(msg,"WARNING");
			}
		} catch (Exception e) {
			hideLoading();
			showToast("网络请求错误","WARNING");
		}
	}
	/**
	 * Requests page 1 with 4 rows, so at most four records show here; total tells whether more
	 * exist.
	 */
	public void loadRecords() {
		try{
		    Map<String,Object> info = walletService.getHistoryPage(1, 4);
		    String msg = info.get("msg").toString();
		    Boolean success = (Boolean) info.get("success");
		    if(success)
		    {
		    	Integer total = new Integer(info.get("total").toString());
		    	@SuppressWarnings("unchecked")
			    List<Map<String, Object>> list=(List<Map<String, Object>>) info.get("list");
		    	for (Map<String,Object> map:list) 
			    {
			    	// createTime arrives as epoch milliseconds in any type; it is turned into text
			    	// and then formatted, e.g. a value becomes "03-15 14:20".
			    	map.put("createTime",TimeUtils.longToString(new Long(map.get("createTime")+""),"MM-dd HH:mm"));
			    	// payType "2" marks money going out and is shown with a minus sign, e.g. 12.50
			    	// becomes "- ¥ 12.50"; every other type shows as "¥ 12.50".
			    	if(map.get("payType").toString().equals("2"))
			    		map.put("money","- ¥ "+map.get("money"));
			    	else
			    		map.put("money","¥ "+map.get("money"));
			    }
			    showRecords(list,total);
		    }else {
		    	showToast(msg,"WARNING");
			}
		} catch (Exception e) {
			showToast("网络请求错误","WARNING");
		}
	}
	/**
	 * outMoney is only set once loadWalletInfo succeeds; until then it is null and the withdrawal
	 * screen is not opened.
	 */
	public void openWithdraw() {
		// A zero or negative withdrawable amount stops here with a toast instead of opening the
		// withdrawal screen.
		if(outMoney==null||new Double(outMoney)<=0){
			showToast("可提现余额不足","WARNING");
			return;
		}
		Intent intent = new Intent(this, MoneyOutActivity_.class);
		intent.putExtra("outMoney",outMoney);
		intent.putExtra("haveMoney",haveMoney);
		intent.putExtra("outMaxMoney",outMaxMoney);
		startActivityForResult(intent,1);
	}
	public void openMoneyOutLog() {
		Intent intent = new Intent(this, MoneyOutLogActivity_.class);
		startActivity(intent);
    }
	void showLoading(String msg,Boolean cancelable){
		DialogUtils.showDialog(this, msg,R.drawable.w_spinner1,cancelable);
	}
	void hideLoading(){
		DialogUtils.dismissDialogBlocking(500,300);
	}
	void showToast(String msg,String iconName){
		DialogUtils.showStatusDialog(this, msg, iconName);
	}
	public void showRecords(List<Map<String,Object>> records,Integer total) {
		// More than four records in total reveals the link to the full log, since only four rows
		// are fetched.
		if(total>4) {
			moreView.setVisibility(View.VISIBLE);
		}
		// An empty result is replaced by a single placeholder row with no dividers; a null list
		// would throw on add.
		if(records==null||records.isEmpty()) {
			Map<String, Object> item = new HashMap<>();
			item.put("content","暂无记录哦~");
			records.add(item);
			SimpleAdapter adapter= new SimpleAdapter(
					this,
					records,
                    R.layout.xlistview_no_data,
                    new String[]{"content"},
                    new int[]{R.id.lvHeaderTipsTv});
			recordList.setPadding(0, 0, 0, 0);
			recordList.setDividerHeight(0);
            recordList.setAdapter(adapter);
		} else {
			// Non-empty lists get the record adapter, and this activity binds each row's click
			// handler through bindView.
			adapter = new RecordSimpleAdapter(this, records, R.layout.item_record_one_line,new String[]{"createTime","money"},new int[]{R.id.rLCreateTime,R.id.rLMoney});
			recordList.setPadding(0, 0, 0, 0);
			recordList.setDividerHeight(1);
            recordList.setAdapter(adapter);
            adapter.setBinder(this);
		}
	}
	public void showWalletTitle() {
		titleView.setText("我的钱包");
	}
	public void fillWalletInfo(Map<String, Object> info) {
		outMoney = info.get("outMoney").toString();
		haveMoney=info.get("haveMoney").toString();
		outMaxMoney=info.get("outMaxMoney").toString();
		haveMoneyView.setText(haveMoney);
		outMoneyView.setText(outMoney);
	}
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
			// Results that are not RESULT_OK return before the superclass sees them.
			try{
				getContentResolver();	
				if (requestCode == 1) {
					loadWalletInfo();
				}
				// Only successful results reach the default handling
				if (resultCode != RESULT_OK) {
					return;
				}
			}catch(Exception e){
				showToast("选择错误，请重新选择","WARNING");
			}
	        super.onActivityResult(requestCode, resultCode, data);  
				
	} 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}	

	@Override
	protected void onStart() {
		super.onStart();
		// Records load from the generated subclass once views are bound; only balances are gated
		// here.
		if(firstLoad) {
			loadWalletInfo();
			firstLoad=false;
		}
	}
	public void reloadRecords() {
		loadRecords();
	}
	@Override
	public void bindView(View view, List<? extends Map<String, ?>> records,int position) {
		LinearLayout layoutView = view.findViewById(R.id.rLLayout);
		layoutView.setOnClickListener(new RecordClickListener(records,position));
	}
	/**
	 * Opens the order detail for income rows of payType "1" or "3" that carry an order id.
	 */
	private class RecordClickListener implements View.OnClickListener {
		int position;
		List<Map<String, Object>> records;
		public RecordClickListener(List<? extends Map<String, ?>> records,int position) {
			this.position=position;
			this.records=(List<Map<String, Object>>) records;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rLLayout:
			{	
				String payType = records.get(position).get("payType").toString();
				if(payType.equals("1")||payType.equals("3")) {
					String orderId = records.get(position).get("orderId")+"";
					// A missing orderId becomes the text "null" through string concatenation, so
					// that text means no order to open.
					if("null".equals(orderId)) {
						return;
					}
					Intent intent=new Intent(MyMoneyActivity.this.getApplication(), MyOrderDetailActivity_.class);
					intent.putExtra("id", orderId);
					MyMoneyActivity.this.startActivityForResult(intent,MyMoneyActivity.getRequestCode());
				}
			}
			default:
				break;
			}
		}
	}
}
