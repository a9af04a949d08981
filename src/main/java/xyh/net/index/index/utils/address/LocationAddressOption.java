/*
 * Drives a three-level province, city and area picker whose wheel contents are fetched from
 * MineService.getAddress by level and parent id. Provinces load on a background thread. Choosing a
 * province resets the lower wheels and loads that province's cities, and choosing a city loads its
 * areas. Each load rebuilds its list and then pushes it to its wheel on the UI thread. Each list
 * starts with a catch-all entry whose id is empty: "全国" for provinces, "全" plus the parent's name
 * below. On confirm, the chosen ids go into three caller TextViews and the deepest chosen name
 * goes to the registered OnSubmitTimeListener.
 */
package xyh.net.index.index.utils.address;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.myself.utils.bean.AddressBean;
import com.bigkoo.pickerview.OptionsPickerView;
import xyh.net.index.mine.service.MineService;
import xyh.net.utils.dialog.DialogUtils;

@EBean
public class LocationAddressOption {
    /**
     * Filled in by the subclass before any load runs; msg casts it to Activity, so a non-Activity
     * context would fail there.
     */
    Context context;

    void msg(String msg,String type){
        DialogUtils.msg((Activity) context,msg,type);
    }

    public LocationAddressOption(){}

    /**
     * Assigned by the subclass's init_, not by the constructor, so it is null on a plain new
     * LocationAddressOption().
     */
    @RestService
    MineService mineService;

    /**
     * Taken from the picker built in getCustomAddressOption and null until then, which is why
     * setCityView and setAreaView check for null before touching them.
     */
    private WheelView provinceOption;
    private WheelView cityOption;
    private WheelView areaOption;

    /**
     * Backing lists for the three wheels; each load assigns a new list object instead of clearing
     * the old one, and index 0 is always the catch-all entry with an empty id.
     */
    private List<AddressBean> listProvinceBean = new ArrayList<>();
    private List<AddressBean> listCityBean = new ArrayList<>();
    private List<AddressBean> listAreaBean = new ArrayList<>();

    /**
     * Wheel positions used both as the picker's initial selection and as the parent index for the
     * next level's request, e.g. provinceSelect 3 makes getCityAddress ask for the cities of
     * listProvinceBean.get(3).getId().
     */
    private int provinceSelect=0;
    private int citySelect=0;
    private int areaSelect=0;

    private Boolean changeHours = false;
    private Boolean changeMinute = false;
    int currentHoursTime;
    int currentMinuteTime;

    /**
     * Runs once the views are bound, so the province list starts loading before the picker is
     * first opened.
     */
    @AfterViews
    public void init(){
        getProvinceAddress();
    }

    @Background
    public void getProvinceAddress(){
        try {
            //获取省份
            Map<String,Object> addressMap = mineService.getAddress("","province");
            // "rows" holds one map per place; id and name are turned into strings by
            // concatenation, so a missing key becomes the text "null".
            List<Map<String,Object>> provinceList = (List<Map<String,Object>>)addressMap.get("rows");
            listProvinceBean = new ArrayList<>();
            AddressBean bean = new AddressBean();
            bean.setId("");
            bean.setName("全国");
            listProvinceBean.add(bean);
            for (Map<String,Object> province:provinceList) {
                bean = new AddressBean();
                bean.setId(""+province.get("id"));
                bean.setName(""+province.get("name"));
                listProvinceBean.add(bean);
            }
        }catch (Exception e){
            // A failed province load empties the city and area lists and redraws their wheels if
            // they exist.
            listCityBean = new ArrayList<>();
            setCityView();
            listAreaBean = new ArrayList<>();
            setAreaView();
            e.printStackTrace();
        }
    }
    /**
     * The "city" serial key makes city loads run one after another, so quick province scrolling is
     * handled in order.
     */
    @Background(serial = "city")
    public void getCityAddress(){
        try {
            //一次加载一个省的市
            Map<String,Object> addressMap = mineService.getAddress(listProvinceBean.get(provinceSelect).getId(),"city");
            List<Map<String,Object>> cityList = (List<Map<String,Object>>)addressMap.get("rows");
            listCityBean = new ArrayList<>();
            AddressBean bean = new AddressBean();
            bean.setId("");
            // The first city entry repeats the province name, e.g. province "广东" gives "全广东".
            bean.setName("全"+listProvinceBean.get(provinceSelect).getName());
            listCityBean.add(bean);
            for (Map<String,Object> city:cityList) {
                bean = new AddressBean();
                bean.setId(""+city.get("id"));
                bean.setName(""+city.get("name"));
                listCityBean.add(bean);
            }
            setCityView();
        }catch (Exception e){
            // When a load fails, the city and area wheels are emptied.
            listCityBean = new ArrayList<>();
            setCityView();
            listAreaBean = new ArrayList<>();
            setAreaView();
            e.printStackTrace();
        }
    }
    /**
     * Wraps whichever list object the latest load assigned in a new adapter; calling it before a
     * load finishes just redraws the previous list.
     */
    @UiThread(delay = 0)
    public void setCityView(){
        if(cityOption!=null){
            cityOption.setAdapter(new ArrayWheelAdapter(listCityBean));
        }
    }
    @Background
    public void getAreaAddress(){
        try {
            //一次加载一个市的区县
            Map<String,Object> addressMap = mineService.getAddress(listCityBean.get(citySelect).getId(),"area");
            List<Map<String,Object>> areaList = (List<Map<String,Object>>)addressMap.get("rows");
            listAreaBean = new ArrayList<>();
            AddressBean bean = new AddressBean();

            bean.setId("");
            bean.setName("全"+listCityBean.get(citySelect).getName());
            listAreaBean.add(bean);
            for (Map<String,Object> area:areaList) {
                bean = new AddressBean();
                bean.setId(""+area.get("id"));
                bean.setName(""+area.get("name"));
                listAreaBean.add(bean);
            }
            setAreaView();
        }catch (Exception e){
            listAreaBean = new ArrayList<>();
            setAreaView();
            e.printStackTrace();
        }
    }
    @UiThread(delay = 0)
    public void setAreaView(){
        if(areaOption!=null){
            areaOption.setAdapter(new ArrayWheelAdapter(listAreaBean));
        }
    }
    private OnSubmitTimeListener onSubmitTimeListener;
    //设置监听
    public interface OnSubmitTimeListener{
        public void OnSubmitTimeListener(View amountView,String name);
    }
    public void OnSubmitTimeListener(OnSubmitTimeListener onSubmitTimeListener){
        this.onSubmitTimeListener = onSubmitTimeListener;
    }
    /**
     * Linear search by id that returns the first match, or 0, the catch-all entry, when nothing
     * matches or the list is empty; adCode must not be null because equals is called on it.
     */
    public static int getSelectCurrentItem(String adCode,List<AddressBean> listAddressBean){
        for(int i=0;i<listAddressBean.size();i++){
            //判断选中
            if(adCode.equals(listAddressBean.get(i).getId())){
                return i;
            }
        }
        return 0;
    }
    //地址选择器
    public OptionsPickerView getCustomAddressOption(final Context context, final String showTitle, final TextView oneSelectVale, final TextView twoSelectValue, final TextView threeSelectVale,final TextView showSelectVale){
        // Starts an asynchronous reload; the lookups below use whatever lists are in memory at
        // this moment, not the result of this call.
        getProvinceAddress();
        // The TextViews hold ids from an earlier confirm; an empty text leaves the stored index as
        // it was.
        if(!"".equals(oneSelectVale.getText().toString())) {
            provinceSelect = getSelectCurrentItem(oneSelectVale.getText().toString(),listProvinceBean);
        }
        if(!"".equals(twoSelectValue.getText().toString())) {
            citySelect = getSelectCurrentItem(twoSelectValue.getText().toString(),listCityBean);
        }
        if(!"".equals(threeSelectVale.getText().toString())) {
            areaSelect = getSelectCurrentItem(threeSelectVale.getText().toString(),listAreaBean);
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int provinceSelectOption, int citySelectOption, int areaSelectOption, View v) {
                //此接口在点确定时会被回调
                String address = "";
                // Each level overwrites address, so the name reported is the deepest level that
                // has entries, e.g. a province plus "全广东" with an empty area list reports "全广东".
                if(listProvinceBean.size() > 0) {
                    address = listProvinceBean.get(provinceSelectOption).getName();
                    oneSelectVale.setText(listProvinceBean.get(provinceSelectOption).getId());
                }else{
                    oneSelectVale.setText("");
                }
                if(listCityBean.size() > 0) {
                    address = listCityBean.get(citySelectOption).getName();
                    twoSelectValue.setText(listCityBean.get(citySelectOption).getId());
                }else{
                    twoSelectValue.setText("");
                }
                if(listAreaBean.size() > 0) {
                    address = listAreaBean.get(areaSelectOption).getName();
                    threeSelectVale.setText(listAreaBean.get(areaSelectOption).getId());
                }else{
                    threeSelectVale.setText("");
                }
                // A -1 position is stored as 0 so the next opening starts on the catch-all entry.
                if(provinceSelectOption==-1){
                    provinceSelectOption=0;
                }
                if(citySelectOption==-1){
                    citySelectOption=0;
                }
                if(areaSelectOption==-1){
                    areaSelectOption=0;
                }
                //获取值已经归零
                provinceSelect = provinceSelectOption;
                citySelect = citySelectOption;
                areaSelect = areaSelectOption;
                onSubmitTimeListener.OnSubmitTimeListener(showSelectVale,address.toString());
            }
        })
                .setTitleText(showTitle)
                .setContentTextSize(18)
                .setSelectOptions(provinceSelect, citySelect, areaSelect)//默认选中项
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
        // The three lists are passed unlinked; the item listeners below refill the lower wheels
        // when a higher one changes.
        optionsPickerView.setNPicker(listProvinceBean,listCityBean,listAreaBean);

        //提取元素
        provinceOption = ((WheelView)optionsPickerView.findViewById(R.id.options1));
        // Keeping the wheels lets later background loads swap their adapters while the picker is
        // open.
        cityOption = ((WheelView)optionsPickerView.findViewById(R.id.options2));
        areaOption = ((WheelView)optionsPickerView.findViewById(R.id.options3));
        optionsPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // If any level is empty when the picker closes, the selections return to the first
                // entries and provinces are reloaded, so the next opening starts from a full list.
                if(listProvinceBean.size()>0&&listCityBean.size()>0&&listAreaBean.size()>0){

                }else{
                    //还原
                    provinceSelect = 0;
                    citySelect = 0;
                    areaSelect = 0;
                    //如果数据都不存在。因此需要恢复原状。恢复动作完成需要重新加载一次数据
                    getProvinceAddress();
                }
            }
        });
        // 绑定选中后的监听
        provinceOption.setOnItemSelectedListener(new OnItemSelectedListener() {

            //动态添加数据
            @Override
            public void onItemSelected(int index) {
                // A new province sends city and area back to their first entries before that
                // province's cities are requested; setCityView right after only redraws the
                // current list until the load completes.
                provinceSelect = index;
                citySelect = 0;
                cityOption.setCurrentItem(citySelect);
                areaSelect = 0;
                areaOption.setCurrentItem(areaSelect);
                if(listProvinceBean.size()>0&&!listProvinceBean.get(provinceSelect).equals("")){
                    getCityAddress();
                    setCityView();
                }

            }
        });
        // 绑定选中后的监听
        cityOption.setOnItemSelectedListener(new OnItemSelectedListener() {

            //动态添加数据
            @Override
            public void onItemSelected(int index) {
                // A new city resets the area wheel to its first entry and then requests that
                // city's areas.
                citySelect = index;
                areaSelect = 0;
                areaOption.setCurrentItem(areaSelect);
                if(listCityBean.size()>0&&!listCityBean.get(citySelect).equals("")){
                    getAreaAddress();
                    setAreaView();
                }
            }
        });
        // 绑定选中后的监听
        areaOption.setOnItemSelectedListener(new OnItemSelectedListener() {

            // No extra data depends on the area, and its position reaches the confirm callback
            // through the picker itself.
            @Override
            public void onItemSelected(int index) {
                //地区
            }
        });
        // The picker is returned unshown, with all listeners attached; the caller decides when to
        // show it.
        return optionsPickerView;
    }
}
