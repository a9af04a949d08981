package dialogcore;

/**
 * 列表对话框选中某一项时回调：选中项的文字和位置
 */
public interface OnPickItemListener {

    void onItemPicked(CharSequence label, int position);
}
