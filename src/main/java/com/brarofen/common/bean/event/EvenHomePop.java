/*
 * Carries an event type and, for recharge, four more values; every field has a setter, so a
 * listener sees whatever a poster last set.
 */
package com.brarofen.common.bean.event;

/**
 * EventBus 事件：首页弹窗队列与充值。type 区分事件；type 1 为充值（tag 为支付方式，price 价格，
 * actid 活动 id，fromtype 弹窗来源），type 4 的 tag 为要进入的房间 id
 */
public class EvenHomePop {
    private int type;
    private int tag;
    /**
     * price is a float, so an amount like 0.99 is stored as a binary approximation.
     */
    private float price;
    private int actid;
    private int fromtype;

    /**
     * Leaves tag, price, actid and fromtype at 0; for example, new EvenHomePop(4) followed by
     * setTag with the room id makes an enter-room event.
     */
    public EvenHomePop(int type) {
        this.type = type;
    }

    /**
     * The full form, used for recharge (type 1).
     */
    public EvenHomePop(int type, int tag, float price, int actid, int fromtype) {
        this.type = type;
        this.tag = tag;
        this.price = price;
        this.actid = actid;
        this.fromtype = fromtype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getActid() {
        return actid;
    }

    public void setActid(int actid) {
        this.actid = actid;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }
}
