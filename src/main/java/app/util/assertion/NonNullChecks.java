/*
 * Static helpers for argument checks: notNull throws a NullPointerException when its object is
 * null, and compare orders two ints. The failure path runs notNull, then throwNullPointer, then
 * buildNullMessage, which reads the current thread's stack to name the caller's class and method.
 * filterStackTrace then strips this class's frames from the new exception, so its trace starts at
 * the caller.
 */
package app.util.assertion;

import java.util.Arrays;

/**
 * 非空校验工具类
 * 核心能力：空安全校验 + 纯数值比较，所有方法无状态、无共享可变资源
 */
public class NonNullChecks {
    // 私有构造，禁止实例化，适配纯静态工具场景
    private NonNullChecks() {}

    /**
     * 空安全校验：校验对象非 null，为 null 则抛 NullPointerException
     * @param obj 待校验对象（任意类型）
     * @param name 参数名（用于异常明细，定位问题参数）
     * @throws NullPointerException 对象为 null 时抛出，携带参数名+方法位置信息
     */
    public static void notNull(Object obj, String name) {
        if (obj == null) {
            throwNullPointer(name);
        }
    }

    /**
     * 纯数值比较：比较两个 int 基本类型大小，复刻 Integer.compare 逻辑
     * @param x 第一个整型数值
     * @param y 第二个整型数值
     * @return 比较结果：
     *         -1：x < y
     *          0：x == y
     *          1：x > y
     */
    public static int compare(int x, int y) {
        // No subtraction is used, so extreme values cannot wrap: compare(Integer.MIN_VALUE, 1)
        // gives -1, while MIN_VALUE - 1 would overflow to a positive number.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    /**
     * 内部工具：构建空指针异常明细信息
     * 提取调用位置（类名+方法名）+ 参数名，让异常信息直观可读
     * @param name 校验的参数名
     * @return 格式化后的异常明细字符串
     */
    private static String buildNullMessage(String name) {
        // 获取调用栈第 4 层（跳过 getStackTrace 与当前工具类内部调用，定位到真实调用方）
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        // Counting getStackTrace as frame 0, frame 1 is buildNullMessage, 2 is throwNullPointer
        // and 3 is notNull, so 4 is notNull's caller; adding or removing a method in this chain
        // shifts the index.
        return "Parameter specified as non-null is null: method " + caller.getClassName()
                + "." + caller.getMethodName() + ", parameter " + name;
    }

    /**
     * 内部工具：过滤异常堆栈，移除当前工具类的堆栈信息
     * @param throwable 待过滤的异常对象
     * @return 过滤后的异常对象（只保留调用方堆栈）
     */
    private static <T extends Throwable> T filterStackTrace(T throwable) {
        // 传入当前工具类名作为裁剪起点
        return trimStackTrace(throwable, NonNullChecks.class.getName());
    }

    /**
     * 内部工具：裁剪异常堆栈
     * 功能：从完整堆栈中，截取「去掉指定类堆栈后的部分」，只保留外部调用链
     * @param throwable 待裁剪的异常对象
     * @param name 需要从堆栈中移除的类全路径名
     * @return 裁剪后的异常对象
     */
    static <T extends Throwable> T trimStackTrace(T throwable, String name) {
        // 获取异常的完整调用栈数组
        StackTraceElement[] original = throwable.getStackTrace();
        int length = original.length;
        int begin = -1; // 裁剪起始索引
        // 遍历堆栈，找到指定类对应的最后一个索引
        for (int i = 0; i < length; i++) {
            if (name.equals(original[i].getClassName())) {
                // Each match overwrites begin, so it ends on the last matching frame; with no
                // match it stays -1, the increment makes it 0, and the whole stack is kept.
                begin = i;
            }
        }
        // 起始索引+1，跳过指定类堆栈，只保留外部调用链
        begin++;
        // 生成裁剪后的堆栈数组，重新设置给异常对象
        throwable.setStackTrace(Arrays.copyOfRange(original, begin, length));
        // Example: the exception built in throwNullPointer has frames [throwNullPointer, notNull,
        // caller, ...], so the last match is index 1, begin becomes 2 and the trace starts at the
        // caller. If the last frame matches, the copied array is empty.
        return throwable;
    }

    /**
     * 内部工具：抛出空指针异常
     * @param name 校验的参数名
     */
    private static void throwNullPointer(String name) {
        // 构建异常 -> 过滤堆栈 -> 抛出
        throw filterStackTrace(new NullPointerException(buildNullMessage(name)));
    }
}
