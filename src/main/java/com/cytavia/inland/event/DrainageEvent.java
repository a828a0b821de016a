/*
 * Immutable event with a result code, compared against SUCCESS (0) or FAILED (1), and an integer
 * item; DrainageHandler reads both to choose its success or failure callback.
 */
package com.cytavia.inland.event;

public final class DrainageEvent implements Event{
    /**
     * 失败
     */
    public static final int FAILED = 1;
    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 结果状态
     */
    private int result;
    /**
     * 导流数据
     */
    private int item;

    public DrainageEvent(int result, int item) {
        this.result = result;
        this.item = item;
    }

    /**
     * 获取结果代码
     * @return
     */
    public int getResult() {
        return result;
    }

    /**
     * 获取导流数据
     * @return
     */
    public int getItem() {
        return item;
    }
}
