/*
 * Shows a brand picker: it fetches brands from the server, flattens them into one list of
 * BrandBean and returns the tapped brand's name and id to the calling screen. onStart builds the
 * RecyclerView stack (a BrandAdapter wrapped in a HeaderAdapter, plus a BrandItemDecoration and a
 * divider) and the IndexBar, and reads the preselected brand id from the intent. It then calls
 * loadBrands, which runs off the main thread. loadBrands hands the response to showBrands on the
 * UI thread, which rebuilds brands and passes the same list to the index bar, the adapter and the
 * decoration.
 */
package xyh.net.index.mine.cars.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import api2.ApiEndpoints;
import brandlist.BrandAdapter;
import decoration.BrandItemDecoration;
import app.dialog.DialogUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import header.HeaderAdapter;
import header.HeaderViewHolder;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.cars.bean.BrandBean;
import xyh.net.utils.pension.IndexBar.widget.IndexBar;

@EActivity(R.layout.activity_car_brand)
public class CarsBrandListActivity extends BaseActivity implements BrandAdapter.OnBrandClickListener  {
    @ViewById(R.id.title_text)
    TextView titleView;

    //服务端接口
    ApiEndpoints serverApi;

    /**
     * item显示
     */
    @ViewById(R.id.iv_content)
    View emptyView;
    View contentView;
    @ViewById(R.id.ll_loading)
    LinearLayout loadingLayout;
    /**
     * 列表
     */
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    /**
     * Created in onStart with brands as it is at that moment, which is null before the first load;
     * showBrands later supplies the loaded list through setData.
     */
    public BrandAdapter brandAdapter;
    public HeaderAdapter headerAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * 源数据list
     */
    public List<BrandBean> brands;
    /**
     * 头部annotation
     */
    private BrandItemDecoration brandDecoration;

    /**
     * 索引条
     */
    @ViewById(R.id.indexBar)
    public IndexBar indexBar;

    /**
     * 索引气泡
     */
    @ViewById(R.id.tvSideBarHint)
    public TextView indexHint;

    /**
     * 取消
     */
    @Click(R.id.title_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Returns the tapped brand under the extras brandName and brandId with RESULT_OK and closes,
     * so a caller reading the result must use these two keys.
     */
    @Override
    public void onItemClick(View view, BrandBean brandBean, int p) {
        Intent intent = new Intent();
        selectedBrandId = brandBean.getBrandId();
        selectedBrandName = brandBean.getName();
        intent.putExtra("brandName",selectedBrandName);
        intent.putExtra("brandId",selectedBrandId);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Preset in onStart from the intent's brandId extra, or an empty string when it is absent, and
     * compared with each loaded id in showBrands to mark the current choice.
     */
    private String selectedBrandId;
    private String selectedBrandName;

    @Background
    public void loadBrands() {
        try {
            showLoading("正在获取...", Boolean.TRUE);

            Map<String, Object> result = serverApi.getConfig();

            hideLoading();
            String msg = result.get("msg").toString();

            // If success is true, the response goes to showBrands; otherwise the server's msg is
            // shown and the screen stays open. A missing msg or success entry throws and ends up
            // in the catch below.
            if ((Boolean) result.get("success")) {
                showBrands(result);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception ex) {
            // On failure the loading dialog is still hidden before the toast, and the screen
            // closes without setting any result.
            hideLoading();
            showToast("网络错误，请稍后再试", "WARNING");
            finish();
        }
    }

    @UiThread
    void showLoading(String msg, Boolean isLoad) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_white, isLoad);
    }

    @UiThread
    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @UiThread
    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }

    @AfterViews
    public void initTitle() {
        titleView.setText("品牌");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on every start, not only the first, so the adapters and decorations are rebuilt and the
     * brands reloaded each time the screen becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        recyclerView.setLayoutManager(this.layoutManager = new LinearLayoutManager(this));
        this.brandAdapter = new BrandAdapter(this, brands);
        this.brandAdapter.setOnBrandClickListener(this);
        recyclerView.setAdapter(this.headerAdapter = new HeaderAdapter(brandAdapter){
            @Override
            protected void onBindHeader(HeaderViewHolder holder, int pos, int layoutPos, Object tag) {
                holder.setText(R.id.tvTitle,(String)tag);
            }
        });
        // Existing decorations are removed first; because onStart can run more than once, skipping
        // this would stack another brand and divider decoration on each start.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(this.brandDecoration = new BrandItemDecoration(this,brands).setHeaderViewCount(headerAdapter.getHeaderCount()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        indexBar.setHintView(indexHint).setUseRealIndex(true).setLayoutManager(layoutManager);

        Bundle bundles = getIntent().getExtras();
        // A missing brandId extra becomes an empty string, so a loaded brand is marked checked
        // only if its id is also empty.
        selectedBrandId = bundles.getString("brandId") != null?bundles.getString("brandId"):"";
        loadBrands();
    }

    @UiThread
    void showBrands(Map<String, Object> result) {
        try {
            // Expects result.brands to be a map from a section key to a list of maps holding name
            // and id. Sections are walked in the map's own key order, so {"A":[two items],"B":[one
            // item]} gives the two A brands and then the B brand.
            Map<String, Object> brandItems = (Map<String, Object>) result.get("brands");
            Iterator<String> sections = brandItems.keySet().iterator();
            brands = new ArrayList<>();

            while (sections.hasNext()) {
                String section = sections.next();
                List<Map<String, Object>> groups = (List<Map<String, Object>>) brandItems.get(section);
                for (int i = 0; i < groups.size(); i++) {
                    Map<String, Object> item = groups.get(i);
                    BrandBean brandBean = new BrandBean();
                    brandBean.setName(item.get("name").toString());
                    brandBean.setBrandId(item.get("id").toString());
                    brandBean.setChecked(selectedBrandId != null && selectedBrandId.equals(brandBean.getBrandId()) ? true : false);
                    brands.add(brandBean);
                }
            }

            // brands was reassigned above, so the index bar, the adapter and the decoration each
            // have to be given the new list, or they keep showing the old one.
            indexBar.setSourceData(brands).setHeaderViewCount(this.headerAdapter.getHeaderCount()).invalidate();
            brandAdapter.setData(brands);
            headerAdapter.notifyDataSetChanged();
            brandDecoration.setData(brands);
        } catch (Exception ex) {
            // A malformed reply, such as wrong types or a missing name or id, is reported like a
            // network error, but the screen stays open with the list it already had.
            showToast("网络错误，请稍后再试", "WARNING");
        }
    }
}
