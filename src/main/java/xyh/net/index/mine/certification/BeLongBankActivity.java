/*
 * Shows a letter-indexed, searchable list of supported banks and returns the bank the user taps to
 * the calling activity. Every load goes through searchBanks, which asks bankApi for the list by
 * keyword. It then ends the pull-to-refresh through showLoading and either fills the grouped
 * adapter or shows a placeholder row. Searches start from the pull-to-refresh, from the keyboard
 * search action and from every text edit. The refresh callback stores its layout in statusLayout,
 * which showLoading later reads, so the first load must come through the refresh listener.
 */
package xyh.net.index.mine.certification;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.index.mine.certification.adapter.BeLongBankAdapter;

import api2.ApiEndpoints;

import app.dialog.DialogUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.KeyboardUtils;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.utils.view.SideLetterBar;

public class BeLongBankActivity extends BaseActivity implements BeLongBankAdapter.OnViewClickListener {

    /**
     * These view and API fields are not set here; they must be assigned before initViews runs.
     */
    TextView titleView;
    EditText searchInput;
    SmartRefreshLayout refreshLayout;
    ListView bankListView;
    SideLetterBar letterBar;
    ApiEndpoints bankApi;

    private BeLongBankAdapter bankAdapter;
    /**
     * Each entry is a letter group whose "listMap" value is a list of bank maps carrying
     * "bankName" and "bankLogo".
     */
    private List<Map<String, Object>> bankList = new ArrayList<>();
    private int sectionIndex;
    private String searchKeyword;
    /**
     * Holds the layout passed to the most recent onRefresh; showLoading ends the refresh on it.
     */
    private RefreshLayout statusLayout;

    /**
     * groupPosition indexes bankList and childPosition indexes that group's listMap. For example
     * (1, 2) returns the third bank of the second group. A missing key becomes the text "null",
     * because of the "" + concatenation.
     */
    @Override
    public void onViewClick(View view, int groupPosition, int childPosition) {
        Intent intent = new Intent();
        final List<Map<String, Object>> list = (List<Map<String, Object>>) bankList.get(groupPosition).get("listMap");
        if (list != null) {
            intent.putExtra("bankName", "" + list.get(childPosition).get("bankName"));
            intent.putExtra("bankLogo", "" + list.get(childPosition).get("bankLogo"));
        }
        // RESULT_OK is sent even when the group has no listMap, in which case the intent carries
        // no extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void finishPage() {
        finish();
    }

    public void searchBanks(String param) {
        try {
            final Map<String, Object> map = bankApi.getDetailById(param);
            // A missing "msg" turns into the text "null".
            String msg = ("" + map.get("msg"));
            Boolean success = (Boolean) map.get("success");
            List<Map<String, Object>> lists = (List<Map<String, Object>>) map.get("listInfo");
            // A missing or false "success" takes the failure path.
            if (success != null && success) {
                {
                    // true and false here select statusLayout.finishRefresh() or statusLayout.finishRefresh(false) in
                    // showLoading, not a spinner state.
                    showLoading(true);
                    // lists may be null or empty; showBankList handles both.
                    showBankList(lists);
                }
            } else {
                {
                    showLoading(false);
                    showToast(msg, "WARNING");
                }
            }
        } catch (Exception e) {
            // Any exception from the request or the casts above ends the refresh as failed and
            // shows a network error.
            showLoading(false);
            showToast("网络错误", "WARNING");
        }
    }

    public void bindListeners() {
        letterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the letter to a list position, and the list scrolls there.
                sectionIndex = bankAdapter.getLetterPosition(letter);
                bankListView.setSelection(sectionIndex);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                {
                    statusLayout = refreshLayout;
                    // A refresh always searches with an empty keyword, whatever is typed in the
                    // search box.
                    searchBanks("");
                }
            }
        });
        searchInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The check uses the untrimmed text, so input of only spaces passes and then
                    // searches with an empty keyword after trim.
                    if (!"".equals(searchInput.getText().toString())) {
                        {
                            searchKeyword = searchInput.getText().toString().trim();
                            searchBanks(searchKeyword);
                            KeyboardUtils.hideKeyboard(BeLongBankActivity.this, searchInput);
                        }
                    } else {
                        showToast("请先输入搜索内容", "WARNING");
                    }
                    // Returning true consumes the search action; other actions fall through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, starts a search with the trimmed text,
                // so one typed word issues several requests.
                searchBanks(s.toString().trim());
            }
        });
    }

    public void initViews() {
        titleView.setText("支持的银行");
        applyTransparentStatusBar();
        bindListeners();
        // refreshLayout.autoRefresh() below triggers onRefresh, which sets statusLayout before any response
        // reaches showLoading.
        refreshLayout.setEnableAutoLoadmore(true);
        // The adapter is created before autoRefresh so that a returned list has somewhere to go.
        bankAdapter = new BeLongBankAdapter(this, this);
        bankListView.setAdapter(bankAdapter);
        // Loads the list through the refresh listener
        refreshLayout.autoRefresh();
    }

    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }


    void showBankList(List<Map<String, Object>> listInfo) {
        // A list that is not bound yet makes the result be dropped.
        if (bankListView == null) {
            return;
        }
        if (listInfo != null && listInfo.size() > 0) {
            bankList.clear();
            bankList.addAll(listInfo);
            bankAdapter.setData(bankList);
            bankAdapter.notifyDataSetChanged();
            // A placeholder may have replaced the bank adapter, so the bank adapter is reattached
            // and the placeholder's top padding removed.
            if (bankListView.getAdapter() != bankAdapter) {
                bankListView.setPadding(0, 0, 0, 0);
                bankListView.setAdapter(bankAdapter);
            }
        } else {
            {
                if (listInfo == null) {
                    listInfo = new ArrayList<>();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("content", "暂无支持银行~");
                // An empty non-null list from the response gets the placeholder row added to it in
                // place.
                listInfo.add(map);

                SimpleAdapter noDataAdapter = new SimpleAdapter(this, listInfo, R.layout.simple_list_item, new String[]{"content"},
                        new int[]{R.id.text_item});

                // 200 dp is converted to pixels for this screen; at a density of 3 that is 600 px.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                bankListView.setPadding(0, height, 0, 0);

                bankListView.setDividerHeight(0);
                // The bank adapter is swapped out here, so the placeholder stays until a later
                // result brings banks back.
                bankListView.setAdapter(noDataAdapter);
            }
        }
    }

    public void showLoading(Boolean isCancelable) {
        // A null argument throws here when it is unboxed.
        if (isCancelable) {
            statusLayout.finishRefresh();

        } else {
            statusLayout.finishRefresh(false);
        }
    }
}
