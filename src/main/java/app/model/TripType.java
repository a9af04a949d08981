/*
 * Trip types with labels and codes 1 to 4; parseCode turns the string form of a code into a
 * constant.
 */
package app.model;

public enum TripType {

    ONE_WAY("单程", 1),
    BACK_AND_FORTH("往返", 2),
    ONE_BY_ONE("一接一送", 3),
    SINGLE_DELIVERY("单接单送", 4);

    private int code;
    private String label;

    TripType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public static TripType parseCode(String code) {
        // The default is BACK_AND_FORTH, not the first constant, so an unmatched string such as
        // "0" becomes the round-trip type; null throws.
        TripType tripType = BACK_AND_FORTH;
        switch (code) {
            case "1":
                tripType = TripType.ONE_WAY;
                break;
            case "2":
                tripType = TripType.BACK_AND_FORTH;
                break;
            case "3":
                tripType = TripType.ONE_BY_ONE;
                break;
            case "4":
                tripType = TripType.SINGLE_DELIVERY;
                break;
        }

        return tripType;
    }

}
