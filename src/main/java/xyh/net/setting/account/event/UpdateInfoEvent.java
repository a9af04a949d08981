package xyh.net.setting.account.event;

/**
 * 获取更新信息成功回调发送的消息
 */
public class UpdateInfoEvent {
}
