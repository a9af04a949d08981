package dialogcore;

/**
 * 对话框按钮回调：确定、取消、中间按钮
 */
public interface DialogCallback {

    void onPositive();

    void onNegative();

    void onNeutral();
}
