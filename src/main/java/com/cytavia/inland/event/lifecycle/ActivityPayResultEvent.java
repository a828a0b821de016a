/*
 * Event carrying a payment result code, order ID and product ID set at construction. Only the
 * result code can change afterwards, through setResultCode, so a listener that changes it also
 * changes what later readers of the same object see.
 */
package com.cytavia.inland.event.lifecycle;

import com.cytavia.inland.event.Event;

/**
 * 描述：支付结果事件
 */
public class ActivityPayResultEvent implements Event {
    private int resultCode;
    private String orderId;
    private String productId;

    public ActivityPayResultEvent(int resultCode, String orderId, String productId) {
        this.resultCode = resultCode;
        this.orderId = orderId;
        this.productId = productId;
    }

    /**
     * @return 返回支付码
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @return 订单号
     */
    public String getOrderId(){
        return orderId;
    }

    /**
     * @return 商品ID
     */
    public String getProductId(){
        return productId;
    }
}
