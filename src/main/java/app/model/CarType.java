/*
 * Ride types, each pairing a Chinese label with an integer code from 1 to 8; a constant can be
 * looked up from the int code or from its string form.
 */
package app.model;

public enum CarType {

    CUSTOM("定制包车", 1),
    BRAND("品牌包车", 2),
    DOWNWIND("回程车", 3),
    TRANSIT("公交包车", 4),
            LONGTIME("长期包车", 5),



    HOTORDER("热门订单", 6),
    EXCLUSIVECUSTOMER("专属客户", 7),
    PERFECT("优享约车", 8);


    private String label;
    private int code;

    CarType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public static CarType fromCode(int code) {
        // A linear scan over all constants; an unmatched code such as 9 returns null, so callers
        // must check.
        for (CarType value : CarType.values()) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return null;
    }

    public static CarType parseCode(String code) {
        // Unlike fromCode, unmatched strings such as "9" fall back to CUSTOM instead of null; a
        // null string throws NullPointerException in the switch.
        CarType carType = CarType.CUSTOM;
        switch (code) {
            case "1":
                carType = CarType.CUSTOM;
                break;
            case "2":
                carType = CarType.BRAND;
                break;
            case "3":
                carType = CarType.DOWNWIND;
                break;
            case "4":
                carType = CarType.TRANSIT;
                break;
            case "5":
                carType = CarType.LONGTIME;
                break;
            case "6":
                carType = CarType.HOTORDER;
                break;  case "7":
                carType = CarType.EXCLUSIVECUSTOMER;
                break;  case "8":
                carType = CarType.PERFECT;
                break;
        }

        return carType;
    }

}
