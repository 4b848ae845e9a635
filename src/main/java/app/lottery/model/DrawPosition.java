/*
 * Pairs a draw type, held as text, with an Integer position; neither field carries a JsonField
 * key, unlike the other models here.
 */
package app.lottery.model;

public final class DrawPosition {

    private String drawType;

    private Integer position;

    public String getDrawType() {
        return drawType;
    }

    public Integer getPosition() {
        return position;
    }

    public void setDrawType(String drawType) {
        this.drawType = drawType;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
