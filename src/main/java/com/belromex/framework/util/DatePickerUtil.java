/*
 * Shows a DatePicker with its calendar view hidden inside a dialog. It starts at today's date, or
 * at the date of a given picker. Pressing confirm hands the new picker to the callback, and
 * cancelling does nothing.
 */
package com.belromex.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerUtil {
    public interface IDatePickerCallback{
        void onDateSelected(DatePicker datePicker);
    }
    public static void showDatePicker(Context context, DatePicker datePicker, IDatePickerCallback callback) {
        DatePicker dp = new DatePicker(context);
        dp.setCalendarViewShown(false);
        if (datePicker == null) {
            Calendar c = Calendar.getInstance();
            // The change listeners are empty; the chosen date is read from dp itself when confirm
            // is pressed.
            dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {});
        } else {
            dp.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), (view, year, monthOfYear, dayOfMonth) -> {});

        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setView(dp);
        // The callback gets the dialog's own picker, not the one passed in, so the caller must
        // copy the date out of it.
        dialog.setPositiveButton("确认", (dialogInterface, i) -> callback.onDateSelected(dp));
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }
}
