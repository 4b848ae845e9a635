/*
 * Pairs a numeric draw type with a position, both bound from JSON, plus a local selection flag.
 */
package app.lottery.model;

import app.json.JsonField;

public final class PositionDrawType {

    @JsonField(value = "drawType")
    private Integer drawType;

    @JsonField(value = "position")
    private Integer position;

    /**
     * This flag has no JsonField key, so it stays false unless set in code; setSelect accepts
     * null, and getSelect returns it unchanged.
     */
    private Boolean isSelect = false;

    public Integer getDrawType() {
        return drawType;
    }

    public Integer getPosition() {
        return position;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setDrawType(Integer drawType) {
        this.drawType = drawType;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
