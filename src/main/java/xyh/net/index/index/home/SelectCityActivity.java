/*
 * Lets the user pick a province and optionally a city, and returns the name as the "city_name"
 * extra with RESULT_OK. The province level is loaded first through fetchStopPoints. Each row holds
 * a "listMap" of entries with "id" and "name". In province mode, picking an entry loads that
 * province's cities and switches the title; in city mode it records the city name. The view fields
 * and regionApi must be assigned before initViews.
 */
package xyh.net.index.index.home;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.adapter.LetterAdapter;
import app.driver.api2.RemoteApi;
import app.dialog.DialogUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.base.BaseActivity;

public class SelectCityActivity extends BaseActivity {

    TextView labelView;
    TextView selectedProvinceView;
    TextView titleView;
    TextView selectedCityView;
    RecyclerView regionListView;
    LinearLayout cityLayout;
    RemoteApi regionApi;

    /**
     * Level used for the top-level fetch and for going back to the province list.
     */
    public String regionLevel = "province";
    private LetterAdapter regionAdapter;
    private List<Map<String, Object>> regions = new ArrayList<>();

    public void initViews() {
        applyTransparentStatusBar();

        regionAdapter = new LetterAdapter(R.layout.item_select_city, regions);
        regionListView.setLayoutManager(new LinearLayoutManager(this));
        regionListView.setAdapter(regionAdapter);
        loadRegions();
    }

    public void loadRegions() {
        try {
            // The empty parent id asks for the top level of regionLevel.
            Map<String, Object> stopPoints = regionApi.fetchStopPoints(regionLevel, "");
            List<Map<String, Object>> rows = (List<Map<String, Object>>) stopPoints.get("rows");
            updateRegions(rows);
        } catch (Exception e) {
            showMessage("网络错误", "WARNING");
        }
    }

    public void updateRegions(List<Map<String, Object>> regionsData) {
        // A null "rows" keeps the current list.
        if (regionsData != null) {
            // regions is the list the adapter holds, so it is refilled in place.
            regions.clear();
            regions.addAll(regionsData);
            regionAdapter.setNewData(regions);
            regionAdapter.notifyDataSetChanged();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case xyh.net.R.id.back_btn:
                finish();
                break;
            // Only the title and list change here; the selected province and city labels keep
            // their text.
            case xyh.net.R.id.tv_province_selected:
                titleView.setText("选择省份/地区");
                loadRegions();
                break;
            case xyh.net.R.id.tv_city_selected:
                Intent intent = new Intent();
                // Falls back to the province when no city was chosen; for example, a province with
                // an empty city label returns the province name.
                if (!selectedCityView.getText().toString().equals("")) {
                    intent.putExtra("city_name", selectedCityView.getText().toString());
                } else {
                    intent.putExtra("city_name", selectedProvinceView.getText().toString());
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    void showMessage(String msg, String level) {
        DialogUtils.showStatusDialog(this, msg, level);
    }

    public void setupItemClick() {
        regionAdapter.setListener(new LetterAdapter.ItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(View parentView, int formGroupPos, int chilePos) {
                // formGroupPos picks the group row, and chilePos the entry inside that row's
                // listMap.
                List<Map<String, Object>> listMap = (List<Map<String, Object>>) regions.get(formGroupPos).get("listMap");
                // The title text decides the mode: the province title means the tap chooses a
                // province.
                if (titleView.getText().equals("选择省份/地区")) {
                    // The city list is requested before the labels change; if that fetch fails,
                    // the old list stays and loadChildRegions puts the title back.
                    loadChildRegions("city", listMap.get(chilePos).get("id") + "");

                    cityLayout.setVisibility(View.VISIBLE);
                    selectedProvinceView.setText(listMap.get(chilePos).get("name") + "");
                    titleView.setText("请选择城市");
                } else {
                    // In city mode only the label changes; the choice is returned when the city
                    // label is clicked.
                    selectedCityView.setText(listMap.get(chilePos).get("name") + "");
                }
            }
        });
    }

    void loadChildRegions(String sTypeLevel, String sParentId) {
        try {
            Map<String, Object> stopPoints = regionApi.fetchStopPoints(sTypeLevel, sParentId);
            List<Map<String, Object>> rows = (List<Map<String, Object>>) stopPoints.get("rows");
            updateRegions(rows);
        } catch (Exception e) {
            showMessage("网络错误", "WARNING");
            // Posts the title change to the main thread, so it also works when this runs off it.
            runOnUiThread(() -> titleView.setText("选择省份/地区"));
        }
    }
}
