package dialogcore;

/**
 * 对话框默认文字和颜色
 */
public class DialogDefaults {

    public static CharSequence titleText = "提示";
    public static CharSequence positiveButtonText = "确定";
    public static CharSequence negativeButtonText = "取消";

    public static int textColor = 0xFF333333;
    public static int positiveColor = 0xFF1A9BFC;
    public static int negativeColor = 0xFF999999;
    public static int neutralColor = 0xFF333333;
    public static int backgroundColor = 0xFFFFFFFF;
}
