/*
 * Builds a three-level province, city and district picker on an OptionsPickerView, with rows
 * fetched from dataSource one level at a time. Each level is queried by the id of the row selected
 * one level up. loadProvinces, loadCities and loadDistricts form a cascade: each rebuilds its list
 * from the current index of the level above, then calls the next. The update*Adapter methods push
 * each new list into its wheel once the wheels exist. The three TextViews carry ids both ways:
 * non-empty ids preselect rows when the picker is built, and confirming writes the chosen ids
 * back.
 */
package picker;

import xyh.net.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import api2.ApiEndpoints;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import xyh.net.index.mine.myself.utils.bean.AddressBean;

public class AddressPicker {
    /**
     * Queried with a parent id and a level key; the result map is read for a "rows" list of maps
     * holding id and name.
     */
    ApiEndpoints dataSource;
    Context context;
    //省市区
    private List<AddressBean> provinces;
    private List<AddressBean> cities;
    private List<AddressBean> districts;
    /**
     * Null until createAddressPicker looks them up, so adapter updates made before the picker is
     * built change no wheel.
     */
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    /**
     * Current selection per level; loadCities and loadDistricts use these to choose the parent
     * row, so each must be a valid position in the list above before a load runs.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    /**
     * Must be set before the user confirms, because the confirm handler calls it directly.
     */
    private OnAddressSelectListener listener;

    private Boolean defaultFlag = false;
    private Boolean ignoredFlag = false;


    public interface OnAddressSelectListener {
        void onAddressSelected(View tv_location, String s);
    }

    public void setListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    public AddressPicker() {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();
    }


    /**
     * Linear search for the first row whose id equals id; returns 0 when nothing matches, so an
     * unknown id falls back to the first row. For example, id "12" among rows with ids "10", "11",
     * "12" gives 2. id is the receiver of equals, so it must not be null.
     */
    public static int findIndexById(String id, List<AddressBean> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Resolves the preset ids from the three views into indexes, top-down because each lower list
     * depends on the index chosen above it, then builds the picker with those indexes as its first
     * selection. The joined names of the confirmed rows go to the listener together with
     * resultView.
     */
    public OptionsPickerView createAddressPicker(final Context context, String title, final TextView provinceView, final TextView cityView, final TextView districtView, TextView resultView) {

        loadProvinces();

        // An empty view leaves that index as it stood, so a selection confirmed earlier on this
        // instance carries over.
        if (!"".equals(provinceView.getText().toString())) {
            provinceIndex = findIndexById(provinceView.getText().toString(), provinces);
            // Reloaded because loadProvinces above fetched cities for the previous provinceIndex.
            loadCities();
        }
        if (!"".equals(cityView.getText().toString())) {
            // Cities have been loaded for the province chosen above, so this lookup runs against
            // that province's list, and districts are then reloaded for the city found.
            cityIndex = findIndexById(cityView.getText().toString(), cities);
            loadDistricts();
        }
        if (!"".equals(districtView.getText().toString())) {
            districtIndex = findIndexById(districtView.getText().toString(), districts);
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuffer sb = new StringBuffer();
                // Each filled level appends its name plus a space and writes its id back to its
                // view; an empty level clears its view. Two filled levels therefore give "name
                // name " with a trailing space.
                if (getProvinces().size() > 0) {
                    sb.append(getProvinces().get(options1).getName());
                    sb.append(" ");
                    provinceView.setText(getProvinces().get(options1).getId());
                } else {
                    provinceView.setText("");
                }

                if (getCities().size() > 0) {
                    sb.append(getCities().get(options2).getName());
                    sb.append(" ");
                    cityView.setText(getCities().get(options2).getId());
                } else {
                    cityView.setText("");
                }

                if (getDistricts().size() > 0) {
                    sb.append(getDistricts().get(options3).getName());
                    sb.append(" ");
                    districtView.setText(getDistricts().get(options3).getId());
                } else {
                    districtView.setText("");
                }

                // -1 is mapped to 0 before storing, so the next build's setSelectOptions and the
                // loads get a non-negative index.
                if (options1 == -1) {
                    options1 = 0;
                }
                if (options2 == -1) {
                    options2 = 0;
                }
                if (options3 == -1) {
                    options3 = 0;
                }
                provinceIndex = options1;
                cityIndex = options2;
                districtIndex = options3;
                listener.onAddressSelected(resultView, sb.toString());
            }
        })
                .setTitleText(title)
                .setTitleSize(18)
                .setSelectOptions(provinceIndex, cityIndex, districtIndex)
                .setTitleBgColor(context.getResources().getColor(R.color.picker_title_bg))//标题背景颜色
                .setTitleColor(context.getResources().getColor(R.color.picker_title_text))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.picker_submit_text))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.picker_text))//取消按钮文字颜色
                .setBgColor(context.getResources().getColor(R.color.address_picker_bg))//设置背景颜色
                .setBgColor(context.getResources().getColor(R.color.address_picker_bg))//滚轮背景颜色
                .setTextColorCenter(context.getResources().getColor(R.color.picker_text))//滚轮文字颜色
                .setDividerColor(context.getResources().getColor(R.color.picker_divider))//滚轮分割线的颜色
                .setCyclic(false, false, false)
                .setLabels("", "", "")
                .build();

        // The loads assign new list objects rather than changing these, so later changes reach the
        // wheels only through the adapter updates.
        pvOptions.setNPicker(provinces, cities, districts);

        // Wheels are taken from the picker by its option ids so the cascade can swap their
        // adapters directly.
        provinceWheel = (WheelView) pvOptions.findViewById(R.id.options1);
        cityWheel = (WheelView) pvOptions.findViewById(R.id.options2);
        districtWheel = (WheelView) pvOptions.findViewById(R.id.options3);

        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                //关闭对象选取器
                if (getProvinces().size() > 0 && getCities().size() > 0 && getDistricts().size() > 0) {
                } else {
                    setProvinceIndex(0);
                    setCityIndex(0);
                    setDistrictIndex(0);
                    loadProvinces();
                }

            }
        });


        //省回调函数
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Lower wheels are reset to their first row before reloading, so loadCities and
                // loadDistricts read index 0 against the new lists.
                provinceIndex = index;
                setCityIndex(0);
                getCityWheel().setCurrentItem(0);

                setDistrictIndex(0);
                getDistrictWheel().setCurrentItem(0);
                loadCities();
                updateCityAdapter();
            }
        });

        //市回调函数
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the district level depends on the city, so just that level is reset and
                // reloaded.
                cityIndex = index;
                setDistrictIndex(0);
                getDistrictWheel().setCurrentItem(0);
                loadDistricts();
                updateDistrictAdapter();
            }
        });

        //区回调函数
        districtWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            // District changes need no reload; the confirmed row is read in onOptionsSelect.
            @Override
            public void onItemSelected(int index) {

            }
        });

        return pvOptions;
    }


    /**
     * Fills the whole chain without building a picker.
     */
    public void init() {
        loadProvinces();

    }

    public void loadProvinces() {
        try {
            // Provinces are requested with an empty parent id. String concatenation turns each id
            // and name into text, so a missing key becomes "null".
            Map map = dataSource.updateStatus("", "province");
            List<Map> data = (List<Map>) map.get("rows");
            provinces = new ArrayList<>();
            for (Map m : data) {
                AddressBean provinceBean = new AddressBean();
                provinceBean.setId("" + m.get("id"));
                provinceBean.setName("" + m.get("name"));
                provinces.add(provinceBean);
            }
            // Cities and then districts are reloaded for the current provinceIndex, so one call
            // refreshes every level.
            loadCities();
        } catch (Exception e) {
            // On failure the lower levels are emptied and their wheels refreshed, so they never
            // show rows of an old parent; provinces stays as it was when the error was thrown.
            cities = new ArrayList<>();
            updateCityAdapter();
            districts = new ArrayList<>();
            updateDistrictAdapter();
            e.printStackTrace();
        }
    }

    public void loadCities() {
        try {
            // Uses the id at provinceIndex; an out-of-range index lands in the catch, which
            // empties districts and keeps the old cities.
            Map map = dataSource.updateStatus(provinces.get(provinceIndex).getId(), "city");
            List<Map> data = (List<Map>) map.get("rows");
            cities = new ArrayList<>();
            for (Map m : data) {
                AddressBean cityBean = new AddressBean();
                cityBean.setId("" + m.get("id"));
                cityBean.setName("" + m.get("name"));
                cities.add(cityBean);
            }
            updateCityAdapter();
            loadDistricts();
        } catch (Exception e) {
            districts = new ArrayList<>();
            updateDistrictAdapter();
            e.printStackTrace();
        }
    }

    public void loadDistricts() {
        try {
            // The "area" level is keyed by the selected city's id.
            Map map = dataSource.updateStatus(cities.get(cityIndex).getId(), "area");
            List<Map> data = (List<Map>) map.get("rows");
            districts = new ArrayList<>();
            for (Map m : data) {
                AddressBean districtBean = new AddressBean();
                districtBean.setId("" + m.get("id"));
                districtBean.setName("" + m.get("name"));
                districts.add(districtBean);
            }
            updateDistrictAdapter();
        } catch (Exception e) {
            districts = new ArrayList<>();
            updateDistrictAdapter();
            e.printStackTrace();
        }
    }

    /**
     * Wraps the current cities list in a fresh adapter.
     */
    public void updateCityAdapter() {
        if (cityWheel != null) {
            cityWheel.setAdapter(new ArrayWheelAdapter<AddressBean>(cities));
        }
    }

    public void updateDistrictAdapter() {
        if (districtWheel != null) {
            districtWheel.setAdapter(new ArrayWheelAdapter<AddressBean>(districts));
        }
    }

    private List<AddressBean> getProvinces() {
        return provinces;
    }

    private List<AddressBean> getDistricts() {
        return districts;
    }

    private List<AddressBean> getCities() {
        return cities;
    }

    private void setProvinceIndex(int provinceIndex) {
        this.provinceIndex = provinceIndex;
    }

    private void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    private void setDistrictIndex(int districtIndex) {
        this.districtIndex = districtIndex;
    }

    private WheelView getCityWheel() {
        return cityWheel;
    }

    private WheelView getDistrictWheel() {
        return districtWheel;
    }
}
