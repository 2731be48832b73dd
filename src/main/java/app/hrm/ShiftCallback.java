/*
 * Callback receiving a loaded list of shifts; its default does nothing.
 */
package app.hrm;

import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;

import java.util.ArrayList;

public abstract class ShiftCallback {
    public void onShiftsLoaded(ArrayList<ShiftResponseModel.Shift> shifts) {

    }
}
