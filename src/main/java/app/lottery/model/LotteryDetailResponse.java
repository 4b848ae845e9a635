/*
 * Extends BaseResponse with a LotteryDetail payload under the key data, preset to an empty
 * instance so getData starts non-null.
 */
package app.lottery.model;

import app.json.JsonField;
import model.BaseResponse;

public final class LotteryDetailResponse  extends BaseResponse {

    @JsonField(value = "data")
    private LotteryDetail data = new LotteryDetail();

    public LotteryDetail getData() {
        return data;
    }

    public void setData(LotteryDetail data) {
        this.data = data;
    }
}
