/*
 * Empty event class with no fields; only its type carries meaning.
 */
package xyh.net.index.order.event;

public class UpdateBankEvent {
    // 更新银行卡
}
