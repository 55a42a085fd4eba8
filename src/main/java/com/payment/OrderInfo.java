/*
 * Mutable holder for one purchase, sent to startPay and handed back to the listener.
 */
package com.payment;

public class OrderInfo {
    public String payPointNum;
    public String productName;
    public int price;
    public int quantity;
    public String orderDesc;
}
