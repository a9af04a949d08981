/*
 * Declares one int preference, PNumber, as an interface method.
 */
package xyh.net.index.order.bean;

public interface VehiclePre {
    int PNumber();
}
