/*
 * Mutable holder for a car entry's image, code, title, seat limits, seat count and a checked flag;
 * the seat values are strings stored as given, with no parsing or range checks.
 */
package xyh.net.index.order.bean;

public class CarSeat {

    private String carImg;
    private String code;
    private String title;
    /**
     * Defaults to false until setCheck is called; the accessors are isCheck and setCheck.
     */
    private boolean isCheck;
    private String minSeat;
    private String maxSeat;
    private String seatNum;

    public String getCarImg() {
        return carImg;
    }

    public String getCode() {
        return code;
    }

    public String getMaxSeat() {
        return maxSeat;
    }

    public String getMinSeat() {
        return minSeat;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMaxSeat(String maxSeat) {
        this.maxSeat = maxSeat;
    }

    public void setMinSeat(String minSeat) {
        this.minSeat = minSeat;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
