/*
 * Fills a three-column province, city and area picker from the address service, where each level
 * is fetched for the item selected one level up. A province fetch in the background chains into a
 * city fetch for the province at provinceSelect, which chains into an area fetch for the city at
 * citySelect. Each step replaces its list and refreshes its wheel on the UI thread.
 * getCustomAddressOption builds the picker, and its wheel listeners reset the lower indexes and
 * refetch when a higher column changes. On submit, the chosen ids go into three TextViews and the
 * joined names go to the registered callback.
 */
package xyh.net.index.mine.myself.utils.time;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.myself.utils.bean.AddressBean;
import xyh.net.index.mine.service.MineService;
import xyh.net.utils.dialog.DialogUtils;

@EBean
public class CustomAddressOption {

    @RestService
    MineService mineService;

    int currentHoursTime;//当前小时
    int currentMinuteTime;//当前分钟
    /**
     * These stay null until getCustomAddressOption looks them up, so a fetch that finishes earlier
     * only updates the lists.
     */
    private WheelView provinceOption;
    private WheelView cityOption;
    private WheelView areaOption;

    private OnSubmitTimeListener onSubmitTimeListener;

    /**
     * Each fetch assigns a new list instead of clearing the old one, so a wheel only shows it once
     * setCityView or setAreaView installs a new adapter.
     */
    private List<AddressBean> listProvinceBean = new ArrayList<>();
    private List<AddressBean> listCityBean = new ArrayList<>();
    private List<AddressBean> listAreaBean = new ArrayList<>();

    /**
     * Indexes into the lists above; provinceSelect chooses the parent id for the city fetch, and
     * citySelect chooses it for the area fetch.
     */
    private int  provinceSelect = 0;//默认值 0
    private int  citySelect     = 0;       //默认值 0
    private int  areaSelect     = 0;       //默认值 0

    private Boolean changeHours = false;
    private Boolean changeMinute = false;

    @RootContext
    Context context;

    @AfterViews
    public void init() {
        getProvinceAddress();
    }

    @UiThread
    void msg(String msg, String type) {
        // The cast requires the root context to be an Activity.
        DialogUtils.msg((Activity) context, msg, type);
    }

    @Background
    public void getProvinceAddress() {
        try {
            // The response must be a map whose "rows" entry is a list of maps with "id" and
            // "name". Each value is turned into a string by concatenation, so a missing key
            // becomes "null".
            Map map                = (Map) mineService.getAddress("", "province");
            List<Map> list         = (List<Map>) map.get("rows");
            this.listProvinceBean =  new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AddressBean bean = new AddressBean();
                bean.setId((list.get(i).get("id")) + "");
                bean.setName((list.get(i).get("name")) + "");
                listProvinceBean.add(bean);
            }
            // Cities are only requested once the province list is in place, because the request
            // reads the province at provinceSelect.
            getCityAddress();
        } catch (Exception e) {
            // On any exception, the lower levels are emptied and their wheels refreshed. The
            // province list keeps whatever was added before the failure.
            this.listCityBean = new ArrayList<>();
            setCityView();
            this.listAreaBean = new ArrayList<>();
            setAreaView();
            e.printStackTrace();
        }
    }

    /**
     * This shares the "city" queue with getAreaAddress, so an area fetch queued after it reads the
     * city list it produced.
     */
    @Background(serial = "city")
    public void getCityAddress() {
        try {
            // If the province list is empty or provinceSelect is out of range, get throws and the
            // catch empties both lower levels.
            Map map        = (Map) mineService.getAddress(this.listProvinceBean.get(this.provinceSelect).getId(), "city");
            List<Map> list = (List<Map>) map.get("rows");
            listCityBean   = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AddressBean bean = new AddressBean();
                bean.setId((list.get(i).get("id")) + "");
                bean.setName((list.get(i).get("name")) + "");
                listCityBean.add(bean);
            }
            setCityView();
            getAreaAddress();
        } catch (Exception e) {
            this.listCityBean = new ArrayList<>();
            setCityView();
            this.listAreaBean = new ArrayList<>();
            setAreaView();
            e.printStackTrace();
        }
    }

    @UiThread
    public void setCityView(){
        if(this.cityOption != null){
            this.cityOption.setAdapter(new ArrayWheelAdapter<AddressBean>(listCityBean));
        }
    }

    @Background(serial = "city")
    public void getAreaAddress() {
        try {
            // Same rule as the city fetch: the index must fall within listCityBean, or the area
            // list ends up empty.
            Map map         = (Map) mineService.getAddress(this.listCityBean.get(this.citySelect).getId(), "area");
            List<Map> list  = (List<Map>) map.get("rows");
            this.listAreaBean = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AddressBean bean = new AddressBean();
                bean.setId((list.get(i).get("id")) + "");
                bean.setName((list.get(i).get("name")) + "");
                listAreaBean.add(bean);
            }
            setAreaView();
        } catch (Exception e) {
            this.listAreaBean = new ArrayList<>();
            setAreaView();
            e.printStackTrace();
        }
    }

    @UiThread
    public void setAreaView(){
        if(this.areaOption != null){
            this.areaOption.setAdapter(new ArrayWheelAdapter<AddressBean>(listAreaBean));
        }
    }

    public interface OnSubmitTimeListener {
        void OnSubmitTimeListener(View view, String value);
    }

    /**
     * The callback must be set before the user submits, because onOptionsSelect calls it without a
     * check.
     */
    public void OnSubmitTimeListener(OnSubmitTimeListener onSubmitTimeListener) {
        this.onSubmitTimeListener = onSubmitTimeListener;
    }

    /**
     * Returns the index of the first bean whose id equals adCode, else 0. For example, with ids
     * "11" and "12", "12" gives 1 and "99" gives 0.
     */
    public static int getSelectCurrentItem(String adCode, List<AddressBean> listAddressBean){
        for (int i = 0; i < listAddressBean.size(); i++) {
            if (adCode.equals(listAddressBean.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The first three TextViews carry ids, not names, and are used to restore and record the
     * selection. showSelectVale is only handed to the callback.
     */
    public OptionsPickerView getCustomAddressOption(final Context context, final String showTitle, final TextView oneSelectVale, final TextView twoSelectValue, final TextView threeSelectVale, final TextView showSelectVale) {
        // In the generated subclass this reload is queued in the background, so the lookups below
        // search the lists left by earlier fetches.
        this.getProvinceAddress();
        // An empty field leaves the stored index as it was.
        if (!"".equals(oneSelectVale.getText().toString())){
            this.provinceSelect = getSelectCurrentItem(oneSelectVale.getText().toString(),this.listProvinceBean);
        }

        if (!"".equals(twoSelectValue.getText().toString())){
            this.citySelect = getSelectCurrentItem(twoSelectValue.getText().toString(),this.listCityBean);
        }

        if (!"".equals(threeSelectVale.getText().toString())){
            this.areaSelect = getSelectCurrentItem(threeSelectVale.getText().toString(),this.listAreaBean);
        }

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int provinceSelectOption, int citySelectOption, int areaSelectOption, View v) {
                        // Names are joined with a trailing space each, for example "P C A ".
                        StringBuffer addressName = new StringBuffer();
                        // An empty level clears its id field and adds no name.
                        if(listProvinceBean.size() > 0){
                            addressName.append(listProvinceBean.get(provinceSelectOption).getName());
                            addressName.append(" ");
                            oneSelectVale.setText(listProvinceBean.get(provinceSelectOption).getId());
                        } else {
                            oneSelectVale.setText("");
                        }

                        if(listCityBean.size() > 0){
                            addressName.append(listCityBean.get(citySelectOption).getName());
                            addressName.append(" ");
                            twoSelectValue.setText(listCityBean.get(citySelectOption).getId());
                        } else {
                            twoSelectValue.setText("");
                        }

                        if(listAreaBean.size() > 0){
                            addressName.append(listAreaBean.get(areaSelectOption).getName());
                            addressName.append(" ");
                            threeSelectVale.setText(listAreaBean.get(areaSelectOption).getId());
                        } else {
                            threeSelectVale.setText("");
                        }

                        // A column index of -1 is stored as 0, so later fetches and
                        // setSelectOptions start from the first item.
                        provinceSelectOption = provinceSelectOption == -1 ? 0: provinceSelectOption;
                        citySelectOption     = citySelectOption == -1     ? 0: citySelectOption;
                        areaSelectOption     = areaSelectOption == -1     ? 0: areaSelectOption;

                        provinceSelect = provinceSelectOption;
                        citySelect     = citySelectOption;
                        areaSelect     = areaSelectOption;

                        onSubmitTimeListener.OnSubmitTimeListener(showSelectVale,addressName.toString());
                    }
                }).setTitleText(showTitle).setContentTextSize(18)
                .setSelectOptions(provinceSelect, citySelect, areaSelect)
                .setBgColor(context.getResources().getColor(R.color.white))
                .setDividerColor(context.getResources().getColor(R.color.gary_2))
                .setTitleBgColor(context.getResources().getColor(R.color.gary_1))
                .setTitleColor(context.getResources().getColor(R.color.text_black))
                .setCancelColor(context.getResources().getColor(R.color.yellow_1))
                .setSubmitColor(context.getResources().getColor(R.color.yellow_1))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black))
                .setTextColorOut(context.getResources().getColor(R.color.gary_3))
                .isCenterLabel(false)
                .setLabels("", "", "")
                .build();
        // The three lists are set as independent columns, so each column's dependence on its
        // parent comes from the wheel listeners refetching.
        optionsPickerView.setNPicker(listProvinceBean, listCityBean, listAreaBean);//添加数据源
        // options1 to options3 are the picker's wheels. They are kept so that setCityView and
        // setAreaView can swap their adapters.
        this.provinceOption = (WheelView) optionsPickerView.findViewById(R.id.options1);
        this.cityOption     = (WheelView) optionsPickerView.findViewById(R.id.options2);
        this.areaOption     = (WheelView) optionsPickerView.findViewById(R.id.options3);

        optionsPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // If any level came back empty, the indexes reset and a fresh load starts from
                // provinces, so the next opening begins at the first entries.
                if (listProvinceBean.size() <= 0 || listCityBean.size() <= 0 || listAreaBean.size() <= 0) {
                    provinceSelect = 0;
                    citySelect     = 0;
                    areaSelect     = 0;
                    getProvinceAddress();
                }
            }
        });
        provinceOption.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Lower indexes drop to 0 before fetching, because getCityAddress and the chained
                // area fetch read provinceSelect and citySelect. setCityView shows the current
                // list now and runs again when the new cities arrive.
                provinceSelect     = index;
                citySelect         = 0;
                cityOption.setCurrentItem(0);
                areaSelect         = 0;
                areaOption.setCurrentItem(0);
                getCityAddress();
                setCityView();
            }
        });

        cityOption.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The same pattern one level down: the area index resets and areas are fetched for
                // the city at the new index.
                citySelect         = index;
                areaSelect         = 0;
                areaOption.setCurrentItem(0);
                getAreaAddress();
                setAreaView();
            }
        });

        // Area moves change no state; the chosen area index only arrives through onOptionsSelect.
        areaOption.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        // The picker is returned without being shown.
        return optionsPickerView;
    }

}
