/*
 * Names the purposes a vehicle is ordered for, with codes 100 to 700 in steps of 100 and Chinese
 * descriptions, plus ERROR ("--", -100), which is returned for unrecognised codes. getEnum returns
 * null when nothing matches. getByIntStatus always returns a constant.
 * getByIntOrderVehicleUseToName builds on getByIntStatus to return display text directly.
 */
package xyh.net.index.order.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum OrderVehicleUseEnum {
    ERROR("--", -100),
    TOURISM("旅游", 100),
    MEETING("会务", 200),
    WEDDING("婚庆", 300),
    SWEEPING_THE_GRAVE("扫墓", 400),
    FUNERAL("白事", 500),
    SCHOOL("校务", 600),
    OTHER("其他", 700),
    ;

    /**
     * 值对应的描述
     */
    private String desc;
    /**
     * 枚举具体的值
     */
    private int value;

    /**
     * 私有化Constructor，防止外部进行实例化对象
     */
    OrderVehicleUseEnum(String desc, int value) {
        this.desc = desc;
        this.value = value;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Descriptions are read at call time, so setDesc also changes what
     * getByIntOrderVehicleUseToName returns.
     */
    public void setValue(int value) {
        this.value = value;

    }

    public int getValue() {
        return value;

    }

    /**
     * 说明：根据枚举的值获取想要的枚举
     *
     * @param value 枚举的值
     * @return 枚举对象
     */
    public static OrderVehicleUseEnum getEnum(int value) {
        OrderVehicleUseEnum ovues[] = OrderVehicleUseEnum.values();
        for (int i = 0; i < ovues.length; i++) {
            // An unknown code such as 150 gives null here, unlike getByIntStatus; -100 finds
            // ERROR.
            if (ovues[i].getValue() == value) {
                return ovues[i];
            }
        }
        return null;
    }

    //把OrderVehicleUseEnum转成List
    public static List toList() {
        OrderVehicleUseEnum ovues[] = OrderVehicleUseEnum.values();//又new了一个数组空间。
        List list = new ArrayList();
        for (int i = 0; i < ovues.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(String.valueOf("value"), String.valueOf(ovues[i].getValue()));
            map.put(String.valueOf("desc"), ovues[i].getDesc());
            list.add(map);
        }
        return list;
    }

    //把OrderVehicleUseEnum转成Map<String, Map<String, Object>>
    public static Map<String, Map<String, Object>> toMap() {
        OrderVehicleUseEnum ovues[] = OrderVehicleUseEnum.values();//又new了一个数组空间。
        Map<String, Map<String, Object>> maps = new HashMap<String, Map<String, Object>>();
        for (int i = 0; i < ovues.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The key is the constant name, for example "SCHOOL" for 600, and ERROR gets an entry
            // too.
            String key = String.valueOf(getEnum(ovues[i].getValue()));
            map.put(String.valueOf("value"), String.valueOf(ovues[i].getValue()));
            map.put(String.valueOf("desc"), ovues[i].getDesc());
            maps.put(key, map);
        }
        return maps;
    }

    public static OrderVehicleUseEnum getByIntStatus(int vehicleUse) {
        OrderVehicleUseEnum byVehicleUse;
        // -100 has no case of its own but still reaches ERROR through the default, so every int
        // maps to exactly one constant and null is never returned.
        switch (vehicleUse) {
            case 100:
                byVehicleUse = OrderVehicleUseEnum.TOURISM;
                break;
            case 200:
                byVehicleUse = OrderVehicleUseEnum.MEETING;
                break;
            case 300:
                byVehicleUse = OrderVehicleUseEnum.WEDDING;
                break;
            case 400:
                byVehicleUse = OrderVehicleUseEnum.SWEEPING_THE_GRAVE;
                break;
            case 500:
                byVehicleUse = OrderVehicleUseEnum.FUNERAL;
                break;
            case 600:
                byVehicleUse = OrderVehicleUseEnum.SCHOOL;
                break;
            case 700:
                byVehicleUse = OrderVehicleUseEnum.OTHER;
                break;
            default:
                // Codes such as 0, 150 or 800 all give ERROR.
                byVehicleUse = OrderVehicleUseEnum.ERROR;
                break;
        }
        return byVehicleUse;
    }

    public static String getByIntOrderVehicleUseToName(int vehicleUse) {
        String vehicleUse2;
        // byIntStatus is never null, so the enum switch below cannot throw on a missing value.
        OrderVehicleUseEnum byIntStatus = OrderVehicleUseEnum.getByIntStatus(vehicleUse);
        // Each case returns the matched constant's own description, so the result equals
        // byIntStatus.getDesc(): 300 gives WEDDING's "婚庆", and 250 gives "--".
        switch (byIntStatus) {
            case TOURISM:
                vehicleUse2 = OrderVehicleUseEnum.TOURISM.getDesc();
                break;
            case MEETING:
                vehicleUse2 = OrderVehicleUseEnum.MEETING.getDesc();
                break;
            case WEDDING:
                vehicleUse2 = OrderVehicleUseEnum.WEDDING.getDesc();
                break;
            case SWEEPING_THE_GRAVE:
                vehicleUse2 = OrderVehicleUseEnum.SWEEPING_THE_GRAVE.getDesc();
                break;
            case FUNERAL:
                vehicleUse2 = OrderVehicleUseEnum.FUNERAL.getDesc();
                break;
            case SCHOOL:
                vehicleUse2 = OrderVehicleUseEnum.SCHOOL.getDesc();
                break;
            case OTHER:
                vehicleUse2 = OrderVehicleUseEnum.OTHER.getDesc();
                break;
            case ERROR:
                vehicleUse2 = OrderVehicleUseEnum.ERROR.getDesc();
                break;
            default:
                // All eight constants have a case, so this branch is only reached by a constant
                // that is added to the enum without a case here.
                vehicleUse2 = "";
                break;
        }
        return vehicleUse2;
    }
}
