/*
 * Result wrapper that adds a list of OrderTelephone entries to whatever BaseResultBean carries.
 */
package xyh.net.index.order.bean;

import java.util.List;

import xyh.net.index.bean.BaseResultBean;

public class OrderTelephoneResult extends BaseResultBean {
   /**
    * Holds whatever list reference is set; it stays null until setListOrderPhone is called.
    */
   private  List<OrderTelephone> listOrderPhone;

    public List<OrderTelephone> getListOrderPhone() {
        return listOrderPhone;
    }

    public void setListOrderPhone(List<OrderTelephone> listOrderPhone) {
        this.listOrderPhone = listOrderPhone;
    }
}
