/*
 * Declares the driver, car and order-car calls. Each takes plain strings or page numbers and
 * returns the server's JSON reply as a map of names to values.
 */
package app.driver.api;

import java.util.Map;

public interface DriverApi {
    public Map<String, Object> saveDriver(String name, String phone, String imgUrl, String idCard, String gender, String driverType);
    public Map<String, Object> deleteDriver(String id);
    public Map<String, Object> getDriverList(String keyword, String orderId, String phones);
    public Map<String, Object> updateOrderCars(String listStr);
    public Map<String, Object> saveOrderCars(String listStr);
    public Map<String, Object> getDriverShare();
    /**
     * currentPage and pageSize page the car list; the other arguments filter it.
     */
    public Map<String, Object> getCarList(int currentPage, int pageSize, String keyword, String model, String orderId, String carNumbers);
    public Map<String, Object> getCarSet(String type);
    public Map<String, Object> getShowBack(String orderId);
    public Map<String, Object> updateDriver(String id, String name, String phone, String imgUrl, String idCard, String gender, String driverType);
    public Map<String, Object> getMyDriverList(String keyword);
    public Map<String, Object> getDriverDetail(String id);
}
