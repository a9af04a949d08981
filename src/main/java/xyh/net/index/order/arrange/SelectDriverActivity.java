/*
 * A screen for picking one or more drivers. initData rebuilds earlier choices from the
 * "selectDriverList" extra into selectedDrivers and starts an auto refresh, whose listener calls
 * loadDrivers to fetch letter-grouped drivers filtered by searchKeyword, orderId and phones.
 * refreshDriverList sets each driver's isCheck and isDriverCar flags from the preselected and
 * current selections, then replaces groupList, which the indexed ListView shows. Tapping a driver
 * toggles isCheck and adds or removes a DriverBean in the three-column chip grid, and
 * confirmSelection returns selectedDrivers as the "list" result.
 */
package xyh.net.index.order.arrange;

import ui.adapter.DriverNameAdapter;
import ui.adapter.LetterGroupAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.driver.api.DriverApi;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.dialog.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.KeyboardUtils;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.driver.DriverDetailActivity_;
import xyh.net.index.order.bean.DriverBean;
import xyh.net.utils.view.SideLetterBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** ========================================================= 选择司机 ========================================================= */
public class SelectDriverActivity extends BaseActivity implements LetterGroupAdapter.ItemClickListener {
	/**
	 * View fields are assigned by SelectDriverActivity_.onViewChanged before initData runs.
	 */
	TextView tvTitle;
	TextView tvAdd;
	SmartRefreshLayout refreshLayout;
	ListView driverListView;
	SideLetterBar sideLetterBar;
	EditText searchEditText;
	RelativeLayout searchLayout;
	LinearLayout emptyLayout;
	RecyclerView selectedRecyclerView;
	TextView tvConfirm;
	LinearLayout layoutNoData;
	/* 数据bean */
	private List<DriverBean> selectedDrivers = new ArrayList<>();
	/* 数据 */
	List<Map<String, Object>> groupList = new ArrayList<>();
	/**
	 * Filled from the "list" extra.
	 */
	List<Map<String, Object>> initialList = new ArrayList<>();
	/**
	 * Preselected drivers as maps with id, driverPhone, driverName and driverUrl.
	 * refreshDriverList matches their driverPhone to mark drivers checked and isDriverCar.
	 */
	List<Map<String, Object>> selectDriverList = new ArrayList<>();
	/**
	 * Filled from the "id" and "phones" extras and passed unchanged to getDriverList.
	 */
	String orderId;
	String phones;
	/* 适配器 */
	private LetterGroupAdapter driverAdapter;
	/**
	 * Backed by the same selectedDrivers list, so a notify after changing that list redraws the
	 * chips.
	 */
	private DriverNameAdapter selectedAdapter;
	/* 参数 */
	private int letterPosition;
	private int groupPosition;
	private int childPosition;
	/**
	 * Empty means no filter. It is set on the keyboard search action and reset to empty when the
	 * box is cleared.
	 */
	private String searchKeyword = "";
	/* 刷新 */
	private RefreshLayout refreshHandler;
	/* api */
	DriverApi driverApi;
	/**
	 * Scratch reference: each add creates a new DriverBean, so the entries in selectedDrivers are
	 * distinct objects.
	 */
	private DriverBean currentDriver;

	/**
	 * Called from onViewChanged once views exist. Each value is prefixed with "", so a missing key
	 * becomes the text "null", not null.
	 */
	public void initData() {
		applyTransparentStatusBar();
		tvTitle.setText("选择司机");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			initialList = (List) bundle.get("list");
			selectDriverList = (List) bundle.get("selectDriverList");
			if (selectDriverList != null) {
				for (int i = 0; i < selectDriverList.size(); i++) {
					currentDriver = new DriverBean();
					currentDriver.setId("" + selectDriverList.get(i).get("id"));
					currentDriver.setPhone("" + selectDriverList.get(i).get("driverPhone"));
					currentDriver.setName("" + selectDriverList.get(i).get("driverName"));
					currentDriver.setImgUrl("" + selectDriverList.get(i).get("driverUrl"));
					selectedDrivers.add(currentDriver);
				}
				for (int i = 0; i < groupList.size(); i++) {
					for (int j = 0; j < selectedDrivers.size(); j++) {
						groupList.get(i).put("isDriverCar", initialList.get(j).get("isDriverCar"));
					}
				}
			}
		}
		// The adapter starts with no items; refreshDriverList supplies them later through
		// setItems.
		driverAdapter= new LetterGroupAdapter(this, this);
		driverListView.setAdapter(driverAdapter);
		driverAdapter.notifyDataSetChanged();
		// Three chips per row, so for example seven selected drivers take three rows.
		selectedRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		selectedAdapter = new DriverNameAdapter(R.layout.item_select_car_label, selectedDrivers);
		selectedRecyclerView.setAdapter(selectedAdapter);
		selectedAdapter.setNewData(selectedDrivers);
		selectedAdapter.notifyDataSetChanged();
		// Sets the button from the preselected count before any network load finishes.
		updateConfirmButton();
		// Starts the refresh; the OnRefreshListener set in bindListeners does the actual load.
		refreshLayout.autoRefresh();
	}

	/**
	 * Must run after initData, because it uses driverAdapter and selectedAdapter, which initData
	 * creates.
	 */
	public void bindListeners() {
		/* 监听索引栏 */
		sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String aLetter) {
				// Maps the touched index letter to a row position and scrolls the list there.
				letterPosition = driverAdapter.findPositionByLetter(aLetter);
				driverListView.setSelection(letterPosition);
			}
		});
		/* 刷新 */
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout aRefresh) {
				// Keeps the refresh handle so setRefreshing can finish this refresh.
				refreshHandler = aRefresh;
				loadDrivers();
			}
		});
		/* 搜索 */
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView aV, int aId, KeyEvent aEvent) {
				// Only the search action is consumed; other actions return false so default
				// handling goes on.
				if ((aId == EditorInfo.IME_ACTION_SEARCH)) {
					// The check uses the raw text but stores it trimmed, so input made only of
					// spaces passes the check and searches with an empty keyword.
					if (!"".equals(searchEditText.getText().toString())) {
						searchKeyword = searchEditText.getText().toString().trim();
						loadDrivers();
						KeyboardUtils.hideKeyboard(SelectDriverActivity.this, searchEditText);
					} else {
						showToast("请先输入搜索内容", "WARNING");
					}
					return true;
				}
				return false;
			}
		});
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the box reloads the unfiltered list without pressing search.
				if (s.toString().equals("")) {
					searchKeyword = "";
					loadDrivers();
				}
			}
		});
		/* 司机列表 (多选) */
		driverAdapter.setListener(new LetterGroupAdapter.ItemClickListener() {
			@Override
			public void onChildClick(View contentView, int groupPosition, int childPosition) {
				TextView driverNameTxt = contentView.findViewById(R.id.driverNameTxt);
				CheckBox isCheckChx = contentView.findViewById(R.id.check_box);
				int id = contentView.getId();
				// Only taps on the check box or on the whole row change the selection; other child
				// ids are ignored.
				if (id == R.id.check_box || id == R.id.driver_item) {
					SelectDriverActivity.this.groupPosition = groupPosition;
					SelectDriverActivity.this.childPosition = childPosition;
					// 获取当前分组
					List<Map<String, Object>> listMap = (List<Map<String, Object>>) groupList.get(groupPosition).get("listMap");
					// A driver is added only when unchecked with its check box visible. A checked
					// driver, or one whose box is hidden, takes the else branch, which removes any
					// selected entry with the same phone.
					if (!(Boolean) listMap.get(childPosition).get("isCheck") && isCheckChx.getVisibility() == View.VISIBLE) {
						listMap.get(childPosition).put("isCheck", true);
						driverAdapter.notifyDataSetChanged();
						/* 选中司机的信息添加到列表中 */
						currentDriver = new DriverBean();
						// Beans added by tapping get image, name and phone but no id, unlike the
						// preselected ones.
						currentDriver.setImgUrl(listMap.get(childPosition).get("imgUrl") + "");
						currentDriver.setName(listMap.get(childPosition).get("name") + "");
						currentDriver.setPhone(listMap.get(childPosition).get("phone") + "");
						selectedDrivers.add(currentDriver);
						selectedAdapter.notifyDataSetChanged();
					} else {
						/* select列表中的移除 */
						for (int i = 0; i < selectedDrivers.size(); i++) {
							// Selection is matched by phone text, so equal phones are treated as
							// the same driver.
							if ((listMap.get(childPosition).get("phone") + "").equals(selectedDrivers.get(i).getPhone())) {
								listMap.get(childPosition).put("isCheck", false);
								driverAdapter.notifyDataSetChanged();
								selectedDrivers.remove(i);
								selectedAdapter.notifyDataSetChanged();
							}
						}
					}
					updateConfirmButton();
				}
			}
		});
		/* 删除已选司机 */
		selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Clears isCheck on every listed driver whose phone equals the removed chip's
				// phone, across all groups.
				for (int i = 0; i < groupList.size(); i++) {
					if (groupList.get(i).get("listMap") != null) {
						List<Map<String, Object>> contacts = (List<Map<String, Object>>) groupList.get(i).get("listMap");
						for (int j = 0; j < contacts.size(); j++) {
							if ((contacts.get(j).get("phone") + "").equals(selectedDrivers.get(position).getPhone())) {
								contacts.get(j).put("isCheck", false);
								driverAdapter.notifyDataSetChanged();
							}
						}
					}
				}
				// Removal comes after the loop because the loop reads
				// selectedDrivers.get(position).
				selectedDrivers.remove(position);
				selectedAdapter.notifyDataSetChanged();
				updateConfirmButton();
			}
		});
	}

	@Override
	public void onChildClick(View contentView, int groupPosition, int childPosition) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					refreshLayout.autoRefresh();
				}
				break;
		}
	}
	/** ========================================================= 业务逻辑 ========================================================= */
	private void updateConfirmButton() {
		// The text, clickability and colour follow whether any driver is selected;
		// confirmSelection checks again in case the click still arrives.
		if (selectedDrivers == null || selectedDrivers.isEmpty()) {
			tvConfirm.setText("请选择司机");
			tvConfirm.setClickable(false);
			tvConfirm.setBackgroundColor(getResources().getColor(R.color.button_disabled_bg));
		} else {
			tvConfirm.setText("确定");
			tvConfirm.setClickable(true);
			tvConfirm.setBackgroundColor(getResources().getColor(R.color.button_enabled_bg));
		}
	}

	// =========================================================  tip ========================================================= //
	void showToast(String aMessage, String aStatus) {
		DialogUtils.showStatusDialog(this, aMessage, aStatus);
	}
	// =========================================================  view ========================================================= //
	void refreshDriverList(List<Map<String, Object>> aListData) {
		if (driverListView == null) return;
		if (aListData != null && !aListData.isEmpty()) {
			layoutNoData.setVisibility(View.GONE);
			tvAdd.setText("添加");
			emptyLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			sideLetterBar.setVisibility(View.VISIBLE);
			/* 初始化已选分组、司机 */
			for (int j = 0; j < aListData.size(); j++) {
				List<Map<String, Object>> contacts = (List<Map<String, Object>>) aListData.get(j).get("listMap");
				if (contacts != null) {
					for (int k = 0; k < contacts.size(); k++) {
						contacts.get(k).put("isCheck", false);
						contacts.get(k).put("isDriverCar", false);
						if (selectDriverList != null) {
							for (Map<String, Object> l : selectDriverList) {
								if (contacts.get(k).get("phone").equals(l.get("driverPhone"))) {
									contacts.get(k).put("isDriverCar", true);
									contacts.get(k).put("isCheck", true);
								}
							}
						}
					}
				}
			}
			/* 已选司机标记为选中 */
			for (int i = 0; i < selectedDrivers.size(); i++) {
				String phone = selectedDrivers.get(i).getPhone();
				for (int j = 0; j < aListData.size(); j++) {
					List<Map<String, Object>> contacts = (List<Map<String, Object>>) aListData.get(j).get("listMap");
					if (contacts != null) {
						for (int k = 0; k < contacts.size(); k++) {
							// The phone is null-checked before comparing in this pass.
							Object driverPhone = contacts.get(k).get("phone");
							if (driverPhone != null && driverPhone.equals(phone)) {
								contacts.get(k).put("isCheck", true);
							}
						}
					}
				}
			}
			// Cleared and refilled instead of reassigned, so the click handlers and the adapter
			// keep sharing one list instance.
			groupList.clear();
			groupList.addAll(aListData);
			driverAdapter.setItems(groupList);
			driverAdapter.notifyDataSetChanged();
		} else {
			// A null or empty result hides the search bar, index bar and footer and shows the
			// no-data layout.
			tvAdd.setText("");
			emptyLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			sideLetterBar.setVisibility(View.GONE);
			if (groupList != null) {
				groupList.clear();
				driverAdapter.notifyDataSetChanged();
			}
			layoutNoData.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshing(Boolean isSuccess) {
		if (isSuccess) {
			// With no argument the refresh ends as a success; finishRefresh(false) ends it as
			// failed.
			refreshHandler.finishRefresh();
		} else {
			refreshHandler.finishRefresh(false);
		}
	}
	// =========================================================  event ========================================================= //
	public void openDriverDetail() {
		// Request code 1 matches the branch in onActivityResult.
		startActivityForResult(new Intent(this, DriverDetailActivity_.class), 1);
	}

	public void goBack() {
		finish();
	}

	public void confirmSelection() {
		// Puts the ArrayList of selected DriverBean objects under "list" as a Serializable and
		// closes with RESULT_OK.
		if (selectedDrivers != null && selectedDrivers.size() > 0) {
			Intent data = new Intent();
			data.putExtra("list", (Serializable) selectedDrivers);
			setResult(RESULT_OK, data);
			finish();
		} else {
			showToast("请先选择司机", "WARNING");
		}
	}
	// =========================================================  data ========================================================= //
	public void loadDrivers() {
		try {
			Map result = driverApi.getDriverList(searchKeyword, orderId, phones);
			String msg = "" + result.get("msg");
			Boolean success = (Boolean) result.get("success");
			List<Map<String, Object>> listInfo = (List<Map<String, Object>>) result.get("listInfo");
			if (success != null && success) {
				setRefreshing(true);
				refreshDriverList(listInfo);
			} else {
				setRefreshing(false);
				showToast(msg, "WARNING");
			}
		} catch (Exception e) {
			/* 结束刷新 */
			setRefreshing(false);
			/* 弹出错误tips */
			showToast("网络错误", "WARNING");
		}
	}
}
