/*
 * Maps the company deposit states to their integer codes and Chinese descriptions. getEnum finds a
 * constant by its current value and returns null when nothing matches. getByCompanyDepositStatus
 * matches fixed literals and falls back to NO_DEPOSIT_REQUIRED. toList and toMap expose every
 * constant as maps of strings. The setters change the shared constant for the whole process;
 * getEnum, toList and toMap then see the new values, but the switch does not.
 */
package xyh.net.index.order.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum CompanyDepositStatusEnum {
    REFUND_FAILED("退款失败", -1),
    REFUNDING("退款中", -2),
    NO_DEPOSIT_REQUIRED("无需缴纳押金", 1),
    DEPOSIT_PAY_ING("待缴纳押金", 2),
    UNDER_REVIEW("审核中", 3),
    DEPOSIT_PAID("已缴纳押金", 4),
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
    CompanyDepositStatusEnum(String desc, int value) {
        this.desc = desc;
        this.value = value;
    }


    public String getDesc() {
        return desc;
    }

    /**
     * Enum constants are single shared instances, so this changes the description for every
     * caller.
     */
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
     * 说明：根据枚举的值获取想要的枚举
     *
     * @param value 枚举的值
     * @return 枚举对象
     */
    public static CompanyDepositStatusEnum getEnum(int value) {
        // values() returns a fresh copy of the array; the loop scans the six constants in
        // declaration order and returns the first whose value matches.
        CompanyDepositStatusEnum cdses[] = CompanyDepositStatusEnum.values();
        for (int i = 0; i < cdses.length; i++) {
            if (cdses[i].getValue() == value) {
                return cdses[i];
            }
        }
        // Reached for any code other than -2, -1 and 1 to 4, for example 0.
        return null;
    }

    //把CompanyDepositStatusEnum转成List
    public static List toList() {
        CompanyDepositStatusEnum cdses[] = CompanyDepositStatusEnum.values();//又new了一个数组空间。
        List list = new ArrayList();
        for (int i = 0; i < cdses.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Both entries are stored as strings, so value 4 becomes "4".
            map.put(String.valueOf("value"), String.valueOf(cdses[i].getValue()));
            map.put(String.valueOf("desc"), cdses[i].getDesc());
            list.add(map);
        }
        return list;
    }

    //把CompanyDepositStatusEnum转成Map<String, Map<String, Object>>
    public static Map<String, Map<String, Object>> toMap() {
        CompanyDepositStatusEnum cdses[] = CompanyDepositStatusEnum.values();//又new了一个数组空间。
        Map<String, Map<String, Object>> maps = new HashMap<String, Map<String, Object>>();
        for (int i = 0; i < cdses.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // getEnum is given this constant's own value, so the key is the constant name, such as
            // "DEPOSIT_PAID". If setValue gave two constants the same value, both resolve to the
            // first, and the later entry overwrites the earlier one.
            String key = String.valueOf(getEnum(cdses[i].getValue()));
            map.put(String.valueOf("value"), String.valueOf(cdses[i].getValue()));
            map.put(String.valueOf("desc"), cdses[i].getDesc());
            maps.put(key, map);
        }
        return maps;
    }


    public static CompanyDepositStatusEnum getByCompanyDepositStatus(int companyDepositStatus) {
        CompanyDepositStatusEnum byCompanyDepositStatus;
        // The cases are literal numbers rather than the value field, so setValue has no effect on
        // this lookup.
        switch (companyDepositStatus) {
            case -1:
                byCompanyDepositStatus = CompanyDepositStatusEnum.REFUND_FAILED;
                break;
            case -2:
                byCompanyDepositStatus = CompanyDepositStatusEnum.REFUNDING;
                break;
            case 1:
                byCompanyDepositStatus = CompanyDepositStatusEnum.NO_DEPOSIT_REQUIRED;
                break;
            case 2:
                byCompanyDepositStatus = CompanyDepositStatusEnum.DEPOSIT_PAY_ING;
                break;
            case 3:
                byCompanyDepositStatus = CompanyDepositStatusEnum.UNDER_REVIEW;
                break;
            case 4:
                byCompanyDepositStatus = CompanyDepositStatusEnum.DEPOSIT_PAID;
                break;
            default:
                // Unknown codes such as 0 or 5 read as NO_DEPOSIT_REQUIRED here, whereas getEnum
                // returns null for them.
                byCompanyDepositStatus = CompanyDepositStatusEnum.NO_DEPOSIT_REQUIRED;
                break;
        }
        return byCompanyDepositStatus;
    }

}
