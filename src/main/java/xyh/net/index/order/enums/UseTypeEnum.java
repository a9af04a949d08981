/*
 * Lists the three use types, each pairing a description with an int code, and converts between
 * codes, strings and constants. getEnum and getByStringUseType turn a code back into a constant.
 * toList and toMap flatten every constant into maps whose value and desc entries are both strings.
 */
package xyh.net.index.order.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>用车类型
 */
public enum  UseTypeEnum {
    GENERAL("普通包车",1),
    AIRCRAFT("接飞机",2),
    TRAIN("接高铁/动车",3);

    /**
     * Both fields can be changed through the setters. A change alters the shared constant
     * everywhere, including later lookups by getEnum.
     */
    private String desc;
    private int value;

    UseTypeEnum(String desc, int value) {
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
     * Scans values() in order and returns the first constant whose code matches. An unknown code
     * such as 4 returns null.
     */
    public static UseTypeEnum getEnum(int thevalue){
        UseTypeEnum[] arry = UseTypeEnum.values();
        for(int i =0;i<arry.length;i++){
            if(arry[i].getValue()==thevalue){
                return arry[i];
            }
        }
        return null;
    }

    public static List toList(){
        UseTypeEnum[] arry = UseTypeEnum.values();
        List list = new ArrayList();
        for(int i =0;i<arry.length;i++){
            Map map = new HashMap();
            map.put("value",String.valueOf(arry[i].getValue()));
            map.put("desc",arry[i].getDesc());
            list.add(map);
        }
        return list;
    }

    public static Map<String,Map<String,Object>> toMap(){
        UseTypeEnum[] arry = UseTypeEnum.values();
        Map<String,Map<String,Object>> map=new HashMap<>();
        for(int i =0;i<arry.length;i++){
            Map<String,Object> map1=new HashMap<>();
            // The key is the constant's name. For example, value 2 resolves to AIRCRAFT, so the
            // entry becomes "AIRCRAFT" -> {value: "2", desc}.
            String s=String.valueOf(getEnum(arry[i].getValue()));
            map1.put("value",String.valueOf(arry[i].getValue()));
            map1.put("desc",arry[i].getDesc());
            map.put(s,map1);
        }
        return map;
    }

    public static UseTypeEnum getByStringUseType(String useType) {
        // Unmatched strings such as "4" or "" fall through to GENERAL. A null argument makes the
        // string switch throw NullPointerException.
        UseTypeEnum useTypeEnum = UseTypeEnum.GENERAL;
        switch (useType) {
            case "1":
                useTypeEnum = UseTypeEnum.GENERAL;
                break;
            case "2":
                useTypeEnum = UseTypeEnum.AIRCRAFT;
                break;
            case "3":
                useTypeEnum = UseTypeEnum.TRAIN;
                break;
        }
        return useTypeEnum;
    }

}
