/*
 * Lets the user search companies by keyword and hands the chosen company's name and companyUuid
 * back to the caller as an activity result. loadCompanies URL-encodes the search text, calls
 * companyApi.getListByType, and copies each returned row into a new map. showCompanies then binds
 * those maps to a new SimpleAdapter on the list view. selectCompany reads the tapped map back from
 * that adapter, so it depends on showCompanies having run first. finishWithNoCompany returns the
 * same two extras set to empty strings.
 */
package xyh.net.index.mine.myself.company;

import xyh.net.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;


import api2.HttpApiClient;

import app.dialog.DialogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.base.BaseActivity;

public class CompanyListActivity extends BaseActivity {

    EditText searchInput;

    LinearLayout emptyLayout;

    ListView listView;

    private SimpleAdapter adapter;

    List<Map<String, Object>> companies;

    HttpApiClient companyApi;

    /**
     * Returns RESULT_OK with the same two keys a real selection uses, so the caller reads them the
     * same way and gets empty strings.
     */
    public void finishWithNoCompany() {
        Intent intent = new Intent();
        intent.putExtra("companyName", "");
        intent.putExtra("companyUuid", "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onSearchClick() {
        loadCompanies();
    }

    public void loadCompanies() {
        // A fresh local list on every load, so concurrent loads never share or mix their results.
        List<Map<String, Object>> companies = new ArrayList<Map<String, Object>>();
        try {
            // An empty box encodes to "", which shows an empty list without a request. Spaces
            // encode to "+", so input of only spaces still sends a query.
            String keyword = URLEncoder.encode(searchInput.getText().toString(), "UTF-8");
            if (keyword.equals("")) {
                showCompanies(companies);
                return;
            }
            else {
                // The keyword goes with the fixed arguments 1 and 20, whatever the input.
                Map<String, Object> loginResult = companyApi.getListByType(keyword, 1, 20);
                // msg is read before success is checked; a missing "msg" key throws here and lands
                // in the catch below.
                String msg = loginResult.get("msg").toString();
                boolean success = (Boolean)loginResult.get("success");
                if (success) {
                    // Only name, address and companyUuid are copied; the list shows name and
                    // address, while companyUuid travels along for selectCompany.
                    List<Map<String, Object>> rows = (List<Map<String, Object>>)loginResult.get("rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("name", rows.get(i).get("name"));
                        map.put("address", rows.get(i).get("address"));
                        map.put("companyUuid", rows.get(i).get("companyUuid"));
                        companies.add(map);
                    }
                    showCompanies(companies);
                }
                else {
                    showMessage(msg, "WARNING");
                }
            }
        } catch (Exception e) {
            // Any failure, whether encoding, a cast, a missing key or the request itself, shows
            // this generic warning and leaves the current list unchanged.
            showMessage("网络请求错误", "WARNING");
        }
    }

    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    /**
     * The position indexes into the list the adapter currently shows; an empty map is ignored and
     * the activity stays open.
     */
    public void selectCompany(int position) {
        Map<String, Object> company = (Map<String, Object>) adapter.getItem(position);
        if (company != null && !company.isEmpty()) {
            Intent intent = new Intent();
            // The selected map must hold non-null "name" and "companyUuid" values, since toString
            // is called on both.
            intent.putExtra("companyName", company.get("name").toString());
            intent.putExtra("companyUuid", company.get("companyUuid").toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void showCompanies(List<Map<String, Object>> companies) {
        // Each load builds a new adapter rather than updating the old one. It maps "name" to
        // R.id.company_list_name and "address" to R.id.company_list_address.
        this.adapter  = new SimpleAdapter(this, companies, R.layout.list_model_company_list_view,
                new String[] { "name", "address" },
                new int[] { R.id.company_list_name, R.id.company_list_address });
        listView.setAdapter(adapter);
    }
}
