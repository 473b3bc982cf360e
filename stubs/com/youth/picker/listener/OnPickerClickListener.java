// Stub (stubs/): stands in for OnPickerClickListener of the city PickerView library, which no registry serves; what it does here is in the class comment.
package com.youth.picker.listener;

import com.youth.picker.entity.PickerData;

/**
 * Part of the stand-in for the city PickerView library (no registry serves it): OnPickerClick is
 * called when a pick reaches its last level, OnPickerConfirmClick when "确定" is tapped; both get
 * the picker's data with the current selection.
 */
public interface OnPickerClickListener {
    void OnPickerClick(PickerData pickerData);

    void OnPickerConfirmClick(PickerData pickerData);
}
