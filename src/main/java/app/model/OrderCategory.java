/*
 * Order categories keyed by codes in steps of 100. fromCode maps an int to a constant, with ERROR
 * as the fallback, and getLabelByCode builds on it to turn an int straight into its label.
 */
package app.model;

/**
 * <p>订单类别</p>
 */
public enum OrderCategory {

    ERROR("--", -100),
    TOURISM("旅游", 100),
    MEETING("会务", 200),
    WEDDING("婚庆", 300),
    SWEEPING_THE_GRAVE("扫墓", 400),
    FUNERAL("白事", 500),
    SCHOOL("校务", 600),
    OTHER("其他", 700);

    private String label;
    private int code;

    OrderCategory(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public static String getLabelByCode(int code) {
        String label = "";
        // fromCode never returns null, so this switch cannot throw and every branch assigns a
        // label; for example 250 maps to ERROR and yields "--".
        OrderCategory orderCategory = fromCode(code);
        switch (orderCategory) {
            case TOURISM:
                label = TOURISM.getLabel();
                break;
            case MEETING:
                label = MEETING.getLabel();
                break;
            case WEDDING:
                label = WEDDING.getLabel();
                break;
            case SWEEPING_THE_GRAVE:
                label = SWEEPING_THE_GRAVE.getLabel();
                break;
            case FUNERAL:
                label = FUNERAL.getLabel();
                break;
            case SCHOOL:
                label = SCHOOL.getLabel();
                break;
            case OTHER:
                label = OTHER.getLabel();
                break;
            case ERROR:
                label = ERROR.getLabel();
                break;
        }

        return label;
    }

    public static OrderCategory fromCode(int code) {
        // Only exact values 100 to 700 in steps of 100 match; anything else, including 0 and
        // negatives, stays ERROR.
        OrderCategory orderCategory = OrderCategory.ERROR;
        switch (code) {
            case 100:
                orderCategory = OrderCategory.TOURISM;
                break;
            case 200:
                orderCategory = OrderCategory.MEETING;
                break;
            case 300:
                orderCategory = OrderCategory.WEDDING;
                break;
            case 400:
                orderCategory = OrderCategory.SWEEPING_THE_GRAVE;
                break;
            case 500:
                orderCategory = OrderCategory.FUNERAL;
                break;
            case 600:
                orderCategory = OrderCategory.SCHOOL;
                break;
            case 700:
                orderCategory = OrderCategory.OTHER;
                break;
            default:
                break;
        }

        return orderCategory;
    }

}
