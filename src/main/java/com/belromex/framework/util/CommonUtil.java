/*
 * Unrelated static helpers. They detect a navigation bar view in an activity's window, format and
 * round numbers, and collect a contact's mobile numbers. They also create an instance of a
 * subclass's generic type argument, look up resource ids by name, and find a direct child view by
 * id.
 */
package com.belromex.framework.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @function 通用的工具类
 */
public class CommonUtil {

    public static final String NAVIGATION_BAR_BACKGROUND = "navigationBarBackground";

    /**
     * 返回当前手机是否有底部虚拟按键
     * @param activity
     * @return boolean
     */
    public static boolean hasNavigationBar(Activity activity) {
        // Only the decor view's direct children are checked, for one whose resource entry name is
        // navigationBarBackground.
        boolean hasNavBar = false;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            int count = decorView.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = decorView.getChildAt(i);
                final int id = child.getId();
                decorView.getChildAt(i).getContext().getPackageName();
                if (id != View.NO_ID && NAVIGATION_BAR_BACKGROUND.equals(activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                    hasNavBar = true;
                    break;
                }
            }
        }
        return hasNavBar;
    }

    /**
     * @name double转成String
     * @param value
     * @return String
     */
    public static String formatDouble(double value) {
        // The pattern gives four decimals and no leading zero for values below 1, hence the "0"
        // prefix. The text is then cut, not rounded, to two decimals. Example: 0.12345 becomes
        // ".1235", then "0.1235", then "0.12".
        DecimalFormat format = new DecimalFormat("#.0000");
        String text = format.format(value);
        if (".".equals(text.substring(0, 1)))
            text = "0" + text;

        return text.substring(0, indexOfSubstring(text, ".") + 3);
    }

    /**
     * Plain character-by-character search that returns the first match index or -1. An empty
     * substring matches at 0.
     */
    public static int indexOfSubstring(String str, String substr) {
        for (int i = 0; i <= str.length() - substr.length(); i++) {
            int j = 0;
            while (j < substr.length() && str.charAt(i + j) == substr.charAt(j))
                j++;
            if (j == substr.length())
                return i;
        }
        return -1;
    }

    public static List<String> getPhoneNumbers(Context context, Cursor cursor) {
        // The cursor must already be on a contacts row that has the has_phone_number and _id
        // columns.
        int hasPhone = cursor.getInt(cursor.getColumnIndex("has_phone_number"));
        List<String> phoneNumbers = new ArrayList<>();
        if (hasPhone > 0) {
            // 获取联系人的ID号(此项用于查询该联系人下的具体项)
            String contactId = cursor.getString(cursor.getColumnIndex("_id"));
            // The contact's phone rows are selected by its id.
            Cursor phones = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    "contact_id=" + contactId, null, null);
            // 循环遍历手机号码
            if (phones.moveToFirst()) {
                for (; !phones.isAfterLast(); phones.moveToNext()) {
                    int index = phones.getColumnIndex("data1");
                    int type = phones.getInt(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String phone = phones.getString(index);
                    // Only mobile numbers (TYPE_MOBILE) are collected.
                    if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                        phoneNumbers.add(phone);
                    }
                }
            }
            if (!phones.isClosed()) {
                phones.close();
            }
        }
        return phoneNumbers;
    }

    /**
     * 通过反射获取泛型得类型
     */
    public static <T> T newInstanceOfTypeArg(Object obj, int index) {
        // obj's class must directly extend a parameterized class, and the chosen type argument
        // needs a no-argument constructor. Example: for a class extending Base<Foo, Bar>, index 1
        // gives a new Bar. Any failure gives null.
        try {
            return (T) ((Class<T>) ((ParameterizedType) obj.getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据ResourceName获取Resource，比如R.string.xxxx
     *
     * @param mContext
     * @param resType
     * @param resName
     * @return
     */
    public static int getResourceId(Context mContext, String resType, String resName) {
        try {
            // getIdentifier returns 0 when no such resource exists, the same value as the catch
            // path.
            return mContext.getResources().getIdentifier(resName, resType,
                    mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 从一个viewGroup里面查找一个ResId
     */
    public static View findViewById(int resId, ViewGroup viewGroup) {
        View result = null;
        // Only direct children are searched. When several match, the last one wins.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            int id = childView.getId();
            if (id == resId) {
                result = childView;
            }
        }
        return result;
    }

    public static int roundToInt(double x) {
        // Adds 0.5 and rounds down. For example, 2.5 gives 3, 2.4 gives 2 and -2.6 gives -3.
        return (int)Math.floor(x+0.5);
    }
}
