// Stand-in for the channel SDK's order bean: holds what the game sets, shown in the XmSdk stand-in's log.
package com.xingma.sdk.bean;

public class PayInfo {

    private int amount;
    private int count;
    private String productId;
    private String productName;
    private String productDesc;
    private String extraInfo;
    private RoleInfo roleInfo;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    @Override
    public String toString() {
        return "PayInfo{amount=" + amount + ", count=" + count + ", productId=" + productId
                + ", productName=" + productName + ", productDesc=" + productDesc + ", extraInfo=" + extraInfo
                + ", roleInfo=" + roleInfo + "}";
    }
}
