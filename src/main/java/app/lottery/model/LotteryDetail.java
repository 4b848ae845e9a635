/*
 * Holds one lottery's details as mapped from JSON, with each field bound by its JsonField key. It
 * covers identifiers, name, card, money amounts, status, times and an ordered list of DrawPosition
 * entries.
 */
package app.lottery.model;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonField;

public final class LotteryDetail {

    @JsonField(value = "card")
    private String card;

    @JsonField(value = "id")
    private Integer id;

    /**
     * Money fields are Float objects, so they stay null until set; unboxing one to float without a
     * null check throws NullPointerException.
     */
    @JsonField(value = "limitMoney")
    private Float limitMoney;

    @JsonField(value = "lotteryMoney")
    private Float lotteryMoney;

    @JsonField(value = "name")
    private String name;

    @JsonField(value = "nowMoney")
    private Float nowMoney;

    /**
     * Starts as an empty list, so the getter returns non-null until parsing or the setter replaces
     * it; the setter still accepts null.
     */
    @JsonField(value = "positionDrawTypeSort")
    private List<DrawPosition> positionDrawTypeSort = new ArrayList<>();

    @JsonField(value = "secMoney")
    private Float secMoney;

    /**
     * status and times are Integer wrappers and likewise stay null until set.
     */
    @JsonField(value = "status")
    private Integer status;

    @JsonField(value = "times")
    private Integer times;

    public String getCard() {
        return card;
    }

    public Integer getId() {
        return id;
    }

    public Float getLimitMoney() {
        return limitMoney;
    }

    public Float getLotteryMoney() {
        return lotteryMoney;
    }

    public String getName() {
        return name;
    }

    public Float getNowMoney() {
        return nowMoney;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers alter this object.
     */
    public List<DrawPosition> getPositionDrawTypeSort() {
        return positionDrawTypeSort;
    }

    public Float getSecMoney() {
        return secMoney;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTimes() {
        return times;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLimitMoney(Float limitMoney) {
        this.limitMoney = limitMoney;
    }

    public void setLotteryMoney(Float lotteryMoney) {
        this.lotteryMoney = lotteryMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowMoney(Float nowMoney) {
        this.nowMoney = nowMoney;
    }

    public void setPositionDrawTypeSort(List<DrawPosition> positionDrawTypeSort) {
        this.positionDrawTypeSort = positionDrawTypeSort;
    }

    public void setSecMoney(Float secMoney) {
        this.secMoney = secMoney;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }
}
