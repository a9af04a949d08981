package xyh.net.index.order.event;

/**
 * Order changed. With an id, list rows of that order take the new status and statusName; without
 * one, the order lists reload.
 */
public class OrderChangEvent {

    private String id;
    private String status;
    private String statusName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
