package com.belromex.common.widget.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.base.constant.Constant;
import com.belromex.common.R;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.reader.widget.page.PageView;

import java.text.MessageFormat;

/**
 * The reading screen's dialogs: the hint over a paid chapter the user has not bought, and the
 * settings sheet. Each call builds a new Dialog and returns it unshown.
 */
public class ReadDialog {

    /**
     * Tells the chapter's price (realToken) and the user's balance (userToken). "充值" opens the
     * recharge dialog and keeps the reader open (a purchase reloads the chapter); "返回", the back
     * key, or a tap outside cancel the hint, which calls onCancel.
     */
    public static Dialog createHintDialog(Context context, String realToken, String userToken, DialogInterface.OnCancelListener onCancel) {
        Dialog dialog = new Dialog(context, R.style.ReadDialogStyle);
        View view = View.inflate(context, R.layout.dialog_read_hint, null);
        TextView messageTV = view.findViewById(R.id.hint_message_tv);
        messageTV.setText(MessageFormat.format("本章为付费章节，需要{0}书币，您当前余额{1}书币",
                realToken == null ? "0" : realToken, userToken == null ? "0" : userToken));
        view.findViewById(R.id.hint_recharge_bt).setOnClickListener(v -> {
            dialog.dismiss();
            ARouter.getInstance().build("/common/rechargeDialog").navigation(context);
        });
        view.findViewById(R.id.hint_cancel_bt).setOnClickListener(v -> dialog.cancel());
        dialog.setContentView(view);
        dialog.setOnCancelListener(onCancel);
        Window window = dialog.getWindow();
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * The settings sheet: brightness, text size, font and theme. Each change is stored in
     * ReaderSettingManager and applied to pageView at once; a theme change is also posted as
     * app_switch_theme, so the reading screen recolours its menus.
     */
    public static Dialog createSettingDialog(Context context, PageView pageView) {
        ReaderSettingManager settings = ReaderSettingManager.getInstance();
        Dialog dialog = new Dialog(context, R.style.ReadDialogStyle);
        View view = View.inflate(context, R.layout.dialog_read_setting, null);

        SeekBar brightnessSB = view.findViewById(R.id.brightness_sb);
        brightnessSB.setMax(BrightnessUtils.MAX_BRIGHTNESS);
        brightnessSB.setProgress(settings.getBrightness());
        brightnessSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    int brightness = Math.max(BrightnessUtils.MIN_BRIGHTNESS, progress);
                    BrightnessUtils.setBrightness((Activity) context, brightness);
                    settings.setBrightness(brightness);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        TextView textSizeTV = view.findViewById(R.id.text_size_tv);
        textSizeTV.setText(String.valueOf(settings.getTextSize()));
        View.OnClickListener sizeListener = v -> {
            int size = settings.getTextSize();
            if (v.getId() == R.id.text_size_minus_tv) {
                size = Math.max(settings.spToPx(ReaderSettingManager.MIN_TEXT_SIZE_SP), size - settings.spToPx(2));
            } else if (v.getId() == R.id.text_size_plus_tv) {
                size = Math.min(settings.spToPx(ReaderSettingManager.MAX_TEXT_SIZE_SP), size + settings.spToPx(2));
            } else {
                size = settings.spToPx(ReaderSettingManager.DEFAULT_TEXT_SIZE_SP);
            }
            settings.setTextSize(size);
            pageView.setTextSize(size);
            textSizeTV.setText(String.valueOf(size));
        };
        view.findViewById(R.id.text_size_minus_tv).setOnClickListener(sizeListener);
        view.findViewById(R.id.text_size_plus_tv).setOnClickListener(sizeListener);
        view.findViewById(R.id.text_size_default_tv).setOnClickListener(sizeListener);

        // the fonts offered, by view: the system font, then the three in the assets
        int[] fontViews = {R.id.font_default_tv, R.id.font_kaiti_tv, R.id.font_heiti_tv, R.id.font_songti_tv};
        String[] fontPaths = {"", Constant.fontKaitiPath, Constant.fontHeitiPath, Constant.fontSongtiPath};
        for (int i = 0; i < fontViews.length; i++) {
            String path = fontPaths[i];
            View fontView = view.findViewById(fontViews[i]);
            fontView.setSelected(path.equals(settings.getTextFont()));
            fontView.setOnClickListener(v -> {
                settings.setTextFont(path);
                pageView.setTextFont(path);
                for (int id : fontViews) {
                    view.findViewById(id).setSelected(id == v.getId());
                }
            });
        }

        int[] themeViews = {R.id.theme_white_tv, R.id.theme_amber_tv, R.id.theme_black_tv};
        ReadTheme[] themes = {ReadTheme.WHITE, ReadTheme.AMBER, ReadTheme.BLACK};
        ReadTheme current = ReadTheme.getReadTheme(settings.getPageBackground(), settings.getTextColor());
        for (int i = 0; i < themeViews.length; i++) {
            ReadTheme theme = themes[i];
            View themeView = view.findViewById(themeViews[i]);
            themeView.setSelected(theme == current);
            themeView.setOnClickListener(v -> {
                settings.setPageBackground(theme.getPageBackground());
                settings.setTextColor(theme.getTextColor());
                pageView.setPageBackground(theme.getPageBackground());
                pageView.setTextColor(theme.getTextColor());
                pageView.refreshPage();
                for (int id : themeViews) {
                    view.findViewById(id).setSelected(id == v.getId());
                }
                RxBus.getInstance().post(new CommonEvent(Constant.switchThemeAction));
            });
        }

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
