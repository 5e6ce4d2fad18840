/*
 * Holds the seven text values of one open position, the same set of fields as ItemInfo, each with
 * a plain getter and setter. Nothing is validated or converted: every value stays a string and is
 * null until set, so callers that compare or parse a value must handle null and non-numeric text
 * themselves.
 */
package com.evnetra.htjy.android.entity.accountlist;

/*
持仓信息
 */

public class ItemDetail {
    private  String stuffCode;         //合约名称
    private  String amount ;             //委托数量
    private  String holdPrice;         //持仓均价
    private  String direction;        //多空方向
    private  String profit;              //持仓盈亏
    private  String lastPrice;        //实时价格
    private  String entrustPrice;    //委托均价

    /**
     * Accessors only store and return the field; no trimming, parsing or null check is made.
     */
    public String getStuffCode() {
        return stuffCode;
    }

    public void setStuffCode(String stuffCode) {
        this.stuffCode = stuffCode;
    }

    public String getAmount()
    {
        return amount;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public String getDirection()
    {
        return direction;
    }

    public void setDirection(String direction)
    {
        this.direction = direction;
    }

    public String getLastPrice()
    {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice)
    {
        this.lastPrice = lastPrice;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getHoldPrice() {
        return holdPrice;
    }

    public void setHoldPrice(String holdPrice) {
        this.holdPrice = holdPrice;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getProfit() {
        return profit;
    }

}
