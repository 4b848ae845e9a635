/*
 * Sends a click to one of six static handlers spread over adapters and activities, chosen by kind,
 * and passes three stored objects as that handler's arguments. One listener class thus serves
 * several screens, and the caller must pair kind with objects of the matching types.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.sevengms.myframe.ui.activity.market.SellCoinActivity;
import com.sevengms.myframe.ui.activity.mine.PersonalDataActivity;
import com.sevengms.myframe.ui.activity.room.RoomMainActivity;

import baseadapter.ViewHolder;

import datepicker.DatePickerPopup;

import itemadapter.ItemAdapter;
import itemadapter.ItemPickAdapter;

import listitem.ListItem;

import app.lottery.model.WinnerInfo;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; for kind 0 they hold the adapter, the clicked
     * row's data and its view holder.
     */
    public final Object first, second, third;

    /**
     * The argument types must match the case chosen by kind, or onClick throws
     * ClassCastException.
     */
    public ClickDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        switch(kind) {
            // Only kind 0 also passes the clicked view; kinds 1 to 4 take the three objects alone,
            // and any value outside 0 to 4 reaches ItemPickAdapter.
            case 0: PlayerSideAdapter.onItemClick((PlayerSideAdapter)first, (WinnerInfo)second, (ViewHolder)third, v); break;
            case 1: SellCoinActivity.onPinEntryClick((SellCoinActivity)first, (PinEntryEditText)second, (String)third); break;
            case 2: PersonalDataActivity.onDatePickerClick((PersonalDataActivity)first, (DatePicker)second, (DatePickerPopup)third); break;
            case 3: RoomMainActivity.onEditTextClick((RoomMainActivity)first, (EditText)second, (EditText)third); break;
            case 4: ItemAdapter.onItemClick((ItemAdapter)first, (ListItem)second, (ViewHolder)third); break;
            default: ItemPickAdapter.onItemClick((ItemPickAdapter)first, (ListItem)second, (ViewHolder)third); break;
        }
    }
}
