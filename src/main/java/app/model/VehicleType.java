/*
 * Pickup kinds coded 1 to 3, each with a label; parseCode reads the code's string form.
 */
package app.model;

public enum VehicleType {

    GENERAL("普通包车", 1),
    AIRCRAFT("接飞机", 2),
    TRAIN("接高铁/动车", 3);

    private String label;
    private int code;

    VehicleType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public static VehicleType parseCode(String code) {
        // Unmatched strings fall back to GENERAL, the same result as "1"; a null string throws
        // NullPointerException.
        VehicleType vehicleType = VehicleType.GENERAL;
        switch (code) {
            case "1":
                vehicleType = VehicleType.GENERAL;
                break;
            case "2":
                vehicleType = VehicleType.AIRCRAFT;
                break;
            case "3":
                vehicleType = VehicleType.TRAIN;
                break;
        }

        return vehicleType;
    }

}
