/*
 * Extends BaseResponse with a list of WinnerInfo under the key data, starting empty so getData is
 * non-null until setData replaces it.
 */
package app.lottery.model;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonField;
import model.BaseResponse;

public final class WinnerListResponse extends BaseResponse {

    @JsonField(value = "data")
    private List<WinnerInfo> data = new ArrayList<>();

    public List<WinnerInfo> getData() {
        return data;
    }

    public void setData(List<WinnerInfo> data) {
        this.data = data;
    }
}
