/*
 * Builds the reader's modal dialogs from static factory methods: deleting a shelf book, a per-book
 * menu, new-user welfare offer and receipt, the privacy agreement page and red-envelope gifting.
 * Each method inflates its own layout, fills it from the bean it is given, and wires buttons so
 * the callback runs before the dialog dismisses itself. Each method then sizes the window and
 * returns the dialog without showing it, so the caller must call show(). The methods share no
 * state; every call builds a fresh Dialog and view tree.
 */
package com.belromex.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belromex.base.R;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.BookShelfBean;
import com.belromex.base.bean.NewUserConfBean;
import com.belromex.base.bean.RedEnvelopeInfoBean;
import com.belromex.base.widget.dialog.callback.OnBookCallback;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.util.ScreenUtil;
import com.belromex.framework.util.UtilActivity;

import java.text.MessageFormat;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless holder of dialog factories; each method ties its Dialog, view and callback together
 * only through the click lambdas it creates.
 */
public class BookDialog {

    /**
     * The delete button reports through onConfirm with a null argument, so the callback has
     * to treat null as "confirm delete" here. Cancel only dismisses.
     */
    public static Dialog showDeleteBookDialog(Context context, String bookName, OnBookCallback callback) {
        Dialog dialog = new Dialog(context, R.style.readerDialogStyle);
        View view = View.inflate(context, R.layout.dialog_book_delete, null);
        TextView titleTV = view.findViewById(R.id.title_tv);
        titleTV.setText(MessageFormat.format("是否将《{0}》从书架删除？", bookName));
        view.findViewById(R.id.del_bt).setOnClickListener(v -> {
            callback.onConfirm(null);
            dialog.dismiss();
        });
        view.findViewById(R.id.cancel_bt).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        // The width is written into the window's own attribute object before the caller shows the
        // dialog, so it applies at show time; full screen width plus bottom gravity makes a bottom
        // sheet.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.pushBottomAnimStyle);
        return dialog;
    }

    /**
     * Each of the four actions notifies MenuCallback once and then dismisses, so at most one menu
     * action is reported per opening.
     */
    public static Dialog showBookMenuDialog(Context context, BookShelfBean bookShelf, int position, MenuCallback callback) {
        Dialog dialog = new Dialog(context, R.style.readerDialogStyle);
        View view = View.inflate(context, R.layout.dialog_book_menu, null);
        TextView bookNameTV = view.findViewById(R.id.book_name_tv);
        TextView bookIdTV = view.findViewById(R.id.book_id_tv);
        ImageView bookImgIV = view.findViewById(R.id.book_img_iv);
        Switch topSwt = view.findViewById(R.id.top_switch);
        // The book at position 0 is shown as already pinned. The check is set before the listener
        // is attached at the next lines, so this initial value does not call onTopChanged.
        topSwt.setChecked(position == 0);
        bookNameTV.setText(bookShelf.getBook_name());
        // String.valueOf keeps MessageFormat from applying number grouping; formatted as a number,
        // id 12345 would read "12,345".
        bookIdTV.setText(MessageFormat.format("ID：{0}", String.valueOf(bookShelf.getBook_id())));
        ImageLoadUtil.loadImage(bookShelf.getIcon(), bookImgIV);
        // Any flip of the switch reports the new state and closes the menu, so the user cannot
        // toggle twice in one opening.
        topSwt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            callback.onTopChanged(isChecked);
            dialog.dismiss();
        });
        view.findViewById(R.id.book_view).setOnClickListener(v -> {
            callback.onBookClick();
            dialog.dismiss();
        });
        view.findViewById(R.id.vote_view).setOnClickListener(v -> {
            callback.onVoteClick();
            dialog.dismiss();
        });
        view.findViewById(R.id.del_view).setOnClickListener(v -> {
            callback.onDeleteClick();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.pushBottomAnimStyle);
        return dialog;
    }

    /**
     * The submit button passes the config code to onConfirm. Touching outside does not close
     * this dialog; only submit or the close icon do.
     */
    public static Dialog showNewUserWelfareDialog(Context context, @NotNull NewUserConfBean newUserConf, OnBookCallback callback) {
        Dialog dialog = new Dialog(context, R.style.readerDialogStyle);
        View view = View.inflate(context, R.layout.dialog_new_user_welfare, null);
        TextView titleTV = view.findViewById(R.id.title_tv);
        TextView numTV = view.findViewById(R.id.num_tv);
        TextView remarkTV = view.findViewById(R.id.remark_tv);
        titleTV.setText(newUserConf.getMtitle());
        // Title, amount and remark come straight from the config bean; the @NotNull bean is read
        // without checks.
        numTV.setText(newUserConf.getNum());
        remarkTV.setText(newUserConf.getRemark());
        view.findViewById(R.id.submit_bt).setOnClickListener(v -> {
            callback.onConfirm(newUserConf.getCode());
            dialog.dismiss();
        });
        view.findViewById(R.id.close_iv).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width is narrower than the screen by ScreenUtil.dp2px(context, 80); for example, if
        // that returns 240 on a 1080-pixel-wide screen, the dialog is 840 pixels wide.
        lp.width = metrics.widthPixels - ScreenUtil.dp2px(context, 80);
        return dialog;
    }

    public static Dialog showNewUserReceiveDialog(Context context, @NotNull NewUserConfBean newUserConf) {
        Dialog dialog = new Dialog(context, R.style.readerDialogStyle);
        View view = View.inflate(context, R.layout.dialog_new_user_receive, null);
        TextView numTV = view.findViewById(R.id.num_tv);
        numTV.setText(newUserConf.getNum());
        view.findViewById(R.id.close_iv).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        // Only the close icon dismisses this dialog; it has no callback, so closing it reports
        // nothing.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels;
        return dialog;
    }

    /**
     * Shows the agreement page at url inside a WebView. Only accepting stores a value; declining
     * does not.
     */
    public static Dialog showPrivacyAgreementDialog(Context context, String url) {
        Dialog dialog = new Dialog(context, R.style.readerDialogStyle);
        View view = View.inflate(context, R.layout.dialog_privacy_agreement, null);
        WebView contentWeb = view.findViewById(R.id.content_web);
        contentWeb.getSettings().setDefaultTextEncodingName("utf-8");
        contentWeb.getSettings().setJavaScriptEnabled(true);
        contentWeb.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every opening fetch the page again rather than reuse a cached copy.
        contentWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentWeb.getSettings().setSupportZoom(true);
        contentWeb.getSettings().setBuiltInZoomControls(true);
        // Wide viewport, overview mode and text autosizing fit a page laid out for desktop widths
        // into the narrow dialog.
        contentWeb.getSettings().setUseWideViewPort(true);
        contentWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        contentWeb.getSettings().setLoadWithOverviewMode(true);
        contentWeb.loadUrl(url);
        view.findViewById(R.id.confirm_bt).setOnClickListener(v -> {
            // Remember that the user accepted the agreement
            BaseApplication.userDao.setPrivacyAgreement("1");
            dialog.dismiss();
        });
        view.findViewById(R.id.cancel_bt).setOnClickListener(v -> {
            // Declining stores nothing and calls UtilActivity.finishAll before the dialog is
            // dismissed.
            UtilActivity.finishAll();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        // With outside touches ignored, a touch beside the page cannot close the dialog without a
        // choice being made.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels - ScreenUtil.dp2px(context, 96);
        // Both dimensions are reduced by ScreenUtil.dp2px results, 96 for width and 100 for
        // height, so the dialog sits inside the screen with margins on every side.
        lp.height = metrics.heightPixels - ScreenUtil.dp2px(context, 100);
        return dialog;
    }

    /**
     * Picks between a book-token variant and a VIP month-card variant from info.getGood_type().
     * The title, description, remark, button text and visible detail layout all switch on that one
     * flag.
     */
    public static Dialog showRedEnvelopeDialog(Context context, RedEnvelopeInfoBean info, OnBookCallback callback) {
        Dialog dialog = new Dialog(context, R.style.readerDialogStyle);
        View view = View.inflate(context, R.layout.dialog_red_envelope, null);
        TextView titleTV = view.findViewById(R.id.title_tv);
        TextView descTV = view.findViewById(R.id.desc_tv);
        View pointLayout = view.findViewById(R.id.point_layout);
        TextView pointNumTV = view.findViewById(R.id.point_num_tv);
        View memberLayout = view.findViewById(R.id.member_layout);
        TextView monthNumTV = view.findViewById(R.id.member_title_tv);
        TextView remarkTV = view.findViewById(R.id.remark_tv);
        Button sendBT = view.findViewById(R.id.send_bt);

        // Comparing from the literal side means a null good type yields false and falls to the VIP
        // month-card variant.
        boolean isPoint = "TOKEN".equals(info.getGood_type());
        titleTV.setText(isPoint ? "书券红包" : "VIP月卡");
        // For tokens, number 5 and opt 100 give a message like "5个100点书券红包"; for cards, only the
        // number is used.
        String msg = isPoint ? MessageFormat.format("{0}个{1}点书券红包", info.getNumber(), info.getOpt()) :
                MessageFormat.format("{0}张抢先VIP月卡", info.getNumber());
        // The message is wrapped in a font tag built from the red color resource so that only the
        // count stands out in the sentence.
        descTV.setText(Html.fromHtml("您可以发放<font color='" + ContextCompat.getColor(context, R.color.red) +
                "'>" + msg + "</font>给您的好友！"));
        remarkTV.setText(isPoint ? context.getString(R.string.red_envelope_point_remark) :
                context.getString(R.string.red_envelope_member_remark));
        sendBT.setText(isPoint ? "发书券给好友" : "发会员给好友");
        // Both detail texts are filled from getOpt regardless of type; only the matching layout is
        // made visible below, and the other keeps the visibility its layout defines.
        pointNumTV.setText(info.getOpt());
        monthNumTV.setText(MessageFormat.format("{0}天会员", info.getOpt()));
        if (isPoint) {
            pointLayout.setVisibility(View.VISIBLE);
        } else {
            memberLayout.setVisibility(View.VISIBLE);
        }
        // Send reports through onConfirm with null; the caller decides the action from which
        // dialog it opened.
        sendBT.setOnClickListener(v -> {
            callback.onConfirm(null);
            dialog.dismiss();
        });
        view.findViewById(R.id.close_iv).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels;
        return dialog;
    }

    /**
     * Receives the book menu actions. onTopChanged gets the switch's new checked state, and the
     * other three fire on a tap; the dialog dismisses after each.
     */
    public interface MenuCallback {
        void onTopChanged(boolean isTop);

        void onDeleteClick();

        void onVoteClick();

        void onBookClick();
    }
}
