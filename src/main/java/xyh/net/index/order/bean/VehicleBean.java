package xyh.net.index.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A vehicle picked for an order: id, picture, plate number, seat count (as text) and its drivers.
 */
public class VehicleBean implements Serializable {

    private String id;
    private String carUrl;
    private String carNum;
    private String carSeat;
    private List<DriverBean> driverList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(String carSeat) {
        this.carSeat = carSeat;
    }

    public List<DriverBean> getDriverList() {
        return driverList;
    }

    public void setDriverList(List<DriverBean> driverList) {
        this.driverList = driverList;
    }
}
