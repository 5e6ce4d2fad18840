/*
 * Row data that GoodsItem renders and its button listeners read; every field is a plain string
 * with a getter and setter.
 */
package com.evnetra.htjy.android.entity.accountlist;

/**
 * 该类中保存了用于填充交易列表中一行的数据项内容：
 * 合约名稱、委托数量、持仓均价、多空方向、持仓盈亏、实时价格、委托均价
 */

public class ItemInfo {

    /*合约名稱*/
    private  String stuffCode;
    /*委托数量*/
    private  String amount;
    /*持仓均价*/
    private  String holdPrice;
    /*多空方向*/
    private  String direction;
    /*持仓盈亏*/
    private  String profit;
    /*实时价格*/
    private  String lastPrice;
    /*委托均价*/
    private  String entrustPrice;

    public String getStuffCode()
    {
        return stuffCode;
    }

    public void setStuffCode(String stuffCode)
    {
        this.stuffCode = stuffCode;
    }

    /**
     * Must not be null: GoodsItem compares it with "--", the value that disables the close and
     * detail buttons, and the close screen receives it as number.
     */
    public String getAmount()
    {
        return amount;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    /**
     * OpenDropClickListener compares it with a fixed direction string to set isbuy, and the
     * hold-detail screen receives it as buyorsell.
     */
    public String getDirection()
    {
        return direction ;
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

    /**
     * GoodsItem parses this with Double.valueOf, so it must be numeric text.
     */
    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

}
