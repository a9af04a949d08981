/*
 * Defines four fixed address levels (country, province, city, area), each pairing a lowercase text
 * with a numeric code spaced by 100. The static helpers turn the constants into lookup or display
 * forms: getEnum finds a constant by code, toList gives ordered maps, and toMap keys those maps by
 * constant name. The setters change a constant for the whole process, so the helpers read whatever
 * values are current.
 */
package xyh.net.index.mine.myself.utils.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地区类型：国家、省、市、区
 */

public enum AddressTypeEnum {
    COUNTRY("country",100),
    PROVINCE("province",200),
    CITY("city",300),
    AREA("area",400),
    ;
    private String desc;
    private int value;

    AddressTypeEnum(String desc, int value){
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan in declaration order that returns the first constant whose code matches. For
     * example 300 gives CITY, while 500 matches nothing and gives null.
     */
    public static AddressTypeEnum getEnum(int value){
        AddressTypeEnum[] ates= AddressTypeEnum.values();
        for(int i=0;i<ates.length;i++){
            if(ates[i].getValue() == value) {
                return ates[i];
            }
        }
        return null;
    }


    /**
     * Each row holds the code as a string and the text, in declaration order. For example the
     * first row is value "100", desc "country".
     */
    public static List toList(){
        AddressTypeEnum[] ates = AddressTypeEnum.values();
        List list = new ArrayList();
        for(int i=0;i<ates.length;i++){
            Map map = new HashMap();
            map.put("value",String.valueOf(ates[i].getValue()));
            map.put("desc",ates[i].getDesc());
            list.add(map);
        }
        return list;
    }


    public static Map<String,Map<String,Object>> toMap(){
        AddressTypeEnum[] ates = AddressTypeEnum.values();
        Map<String,Map<String,Object>> map = new HashMap<>();
        for(int i=0;i<ates.length;i++){
            Map<String,Object> map1 = new HashMap<>();
            // getEnum returns the same constant, so the key is its name as given by toString, such
            // as "CITY".
            String key = String.valueOf(AddressTypeEnum.getEnum(ates[i].getValue()));
            map1.put("value",String.valueOf(ates[i].getValue()));
            map1.put("desc",ates[i].getDesc());
            map.put(key,map1);
        }
        return map;
    }

}
