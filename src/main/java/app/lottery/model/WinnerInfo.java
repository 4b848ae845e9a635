/*
 * Describes one winner entry mapped from JSON. It holds identifiers, member id and nick name,
 * avatar image, position text, prize, status and update time. It also holds two ordered lists of
 * draw types and two flags for selection and live display. The accessors only read and write
 * fields, with no checks or conversions.
 */
package app.lottery.model;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonField;

public final class WinnerInfo {

    /**
     * Both list fields start empty, so their getters return non-null by default; the getters hand
     * back the stored lists, not copies.
     */
    @JsonField(value = "drawTypeSort")
    private List<DrawType> drawTypeSort = new ArrayList<>();

    @JsonField(value = "headImage")
    private String headImage;

    @JsonField(value = "id")
    private Integer id;

    /**
     * Unlike the flag in PositionDrawType, this one has a JsonField key, so incoming data can set
     * it; it defaults to false, as does showLive.
     */
    @JsonField(value = "isSelected")
    private Boolean isSelected = false;

    @JsonField(value = "memberId")
    private String memberId;

    @JsonField(value = "nickName")
    private String nickName;

    /**
     * Stored as a String here, while PositionDrawType and DrawPosition keep position as an
     * Integer.
     */
    @JsonField(value = "position")
    private String position;

    @JsonField(value = "positionDrawTypeSort")
    private List<PositionDrawType> positionDrawTypeSort = new ArrayList<>();

    /**
     * prize is a Float object, so it is null until set, and unboxing it unchecked throws
     * NullPointerException.
     */
    @JsonField(value = "prize")
    private Float prize;

    @JsonField(value = "showLive")
    private Boolean showLive = false;

    @JsonField(value = "status")
    private Integer status;

    /**
     * Kept as the raw text it was given; nothing in this class parses it as a time.
     */
    @JsonField(value = "updateTime")
    private String updateTime;

    @JsonField(value = "winId")
    private Integer winId;

    public List<DrawType> getDrawTypeSort() {
        return drawTypeSort;
    }

    public String getHeadImage() {
        return headImage;
    }

    public Integer getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPosition() {
        return position;
    }

    public List<PositionDrawType> getPositionDrawTypeSort() {
        return positionDrawTypeSort;
    }

    public Float getPrize() {
        return prize;
    }

    /**
     * The accessors drop the "is" prefix, so getSelected and setSelected read and write
     * isSelected.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public Boolean getShowLive() {
        return showLive;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getWinId() {
        return winId;
    }

    public void setDrawTypeSort(List<DrawType> drawTypeSort) {
        this.drawTypeSort = drawTypeSort;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionDrawTypeSort(List<PositionDrawType> positionDrawTypeSort) {
        this.positionDrawTypeSort = positionDrawTypeSort;
    }

    public void setPrize(Float prize) {
        this.prize = prize;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setShowLive(Boolean showLive) {
        this.showLive = showLive;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWinId(Integer winId) {
        this.winId = winId;
    }
}
