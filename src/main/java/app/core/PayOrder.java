package app.core;

/**
 * An Alipay order made by the server; its signed order string is handed to PayTask.pay.
 */
public class PayOrder {
    private String orderString;

    public String getOrderString() {
        return orderString;
    }
}
