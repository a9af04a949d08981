package xyh.net.index.order.event;

// 修改余额

public class MeMoneyEvent {
}
