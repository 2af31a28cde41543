/*
 * Supplies the shared base for screens: onCreate runs a fixed chain of hooks that sets up the
 * window, attaches a presenter and places the subclass layout from getLayoutId inside a
 * MultipleStatusView, then binds views with ButterKnife. Subclasses fill in initOther, initData,
 * initListeners and onRetryClick, while presenters drive the screen through showStatus,
 * showLoading and the view helpers. RxJava subscriptions, keyed countdown timers and the progress
 * dialog are held in fields and released in onDestroy. Navigation goes through ARouter, copying
 * ARouterParams entries onto the postcard as extras.
 */
package com.belromex.base.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.base.R;
import com.belromex.base.constant.Constant;
import com.belromex.base.session.UserDao;
import com.belromex.base.util.ToolbarUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;
import com.belromex.framework.util.CommonUtil;
import com.belromex.framework.util.NetUtils;
import com.belromex.framework.util.ToastUtil;
import com.belromex.framework.util.UtilActivity;
import com.belromex.framework.util.UtilLog;
import com.belromex.framework.widget.MultipleStatusView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements BaseView {

    /**
     * Set to the class's simple name in initBase and used as the log tag.
     */
    public String tag = null;
    public T presenter;
    /**
     * Set to this activity in initBase; checkNetworkState and getContext read it, so both need
     * initBase to have run.
     */
    public Context context;
    public Unbinder unbinder;
    public Toolbar toolbar;
    public ProgressDialog progressDialog;
    public MultipleStatusView statusView;
    /**
     * Created lazily by addDisposable and disposed in onDestroy.
     */
    public CompositeDisposable disposables;
    public ToolbarUtil toolbarUtil;

    /**
     * One CountDownTimer per key, kept for the activity's lifetime so each key reuses its timer;
     * onDestroy cancels every entry.
     */
    public Map<String, CountDownTimer> timers = new HashMap<>();

    /**
     * Copied from the static BaseApplication.userDao, which BaseApplication.onCreate sets before
     * any activity is created.
     */
    public UserDao userDao;


    /**
     * Makes the status bar transparent with dark icons; setStatusBarColor only takes effect while
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the translucent flags are cleared, which is why
     * those two calls come first.
     */
    private void setTransparentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 内容延伸到状态栏下，设置状态栏字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置状态栏背景颜色为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // 非启动页在无网络时显示无网络状态
    private void checkNetworkState() {
        // Compares the simple name of context, which is this activity, so only a class named
        // exactly StartActivity is exempt; this runs once, from initView, after the content layout
        // is added.
        if (!context.getClass().getSimpleName().equals("StartActivity") && !NetUtils.isNetworkConnected(context)) {
            statusView.showNoNetwork();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showStatus(int status) {
        // Codes: 0 content, 1 empty, 2 error, 3 loading, 4 no network; any other value leaves the
        // status view as it is.
        switch (status) {
            case 3:
                statusView.showLoading();
                break;
            case 1:
                statusView.showEmpty();
                break;
            case 0:
                statusView.showContent();
                break;
            case 2:
                statusView.showError();
                break;
            case 4:
                statusView.showNoNetwork();
            default:
                break;
        }
    }


    /**
     * True if any argument is null or exactly the empty string; a string of spaces counts as
     * filled, other types are only checked for null, and a call with no arguments gives false.
     */
    public static boolean isAnyEmpty(Object... args) {
        for (Object arg : args) {
            if (arg == null) {
                return true;
            } else if (arg instanceof String) {
                if (arg.equals("")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void subscribeLanguageChange() {
        // Added to disposables so it ends in onDestroy; a CommonEvent whose tag equals
        // switchLanguageAction recreates the activity so its resources reload in the new language.
        // The event tag must not be null.
        addDisposable(RxBus.getInstance().observeType(CommonEvent.class).subscribe(t -> {
            if (t.getTag().equals(Constant.switchLanguageAction)) {
                recreate();
            }
        }));
    }


    /**
     * Returns the trimmed text, or null for views that are not TextViews. EditText is tested
     * first; CheckBox, RadioButton and Button are TextView subclasses, so the TextView branch
     * reads them.
     */
    public String getViewText(View v) {
        String text = null;
        if (v instanceof EditText) {
            text = ((EditText) v).getText().toString().trim();
        } else if (v instanceof TextView) {
            text = ((TextView) v).getText().toString().trim();
        } else if (v instanceof CheckBox) {
            text = ((CheckBox) v).getText().toString().trim();
        } else if (v instanceof RadioButton) {
            text = ((RadioButton) v).getText().toString().trim();
        } else if (v instanceof Button) {
            text = ((Button) v).getText().toString().trim();
        }
        return text;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The hooks run in a fixed order: initBase sets context and the presenter before initView
        // uses them, the layout and bound views exist before initData and initListeners, and
        // onRetryClick then runs once as the first data load.
        super.onCreate(savedInstanceState);
        setPortrait();
        initBase();
        initView();
        initOther();
        initData(savedInstanceState);
        initListeners();
        onRetryClick();
        subscribeLanguageChange();
    }

    /**
     * Looks up a resource id by type and name in this app's package; returns 0 when none is found
     * or the lookup throws.
     */
    private int getResourceId(Context context, String resType, String resName) {
        String pkgName = "";
        int resId = 0;
        try {
            pkgName = context.getPackageName();
            resId = context.getResources().getIdentifier(resName, resType, pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the ButterKnife bindings made in initView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void initBase() {
        // Set first so later logging in this activity has it.
        tag = getClass().getSimpleName();
        UtilLog.logError(tag);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTransparentStatusBar();

        context = this;

        // Registers the activity with UtilActivity; onDestroy removes it again.
        UtilActivity.add(this);
        //初始化arouter注解
        ARouter.getInstance().inject(this);

        // Builds the presenter through CommonUtil.newInstanceOfTypeArg with this activity and
        // index 0; a null result leaves the screen without a presenter, so subclasses must check
        // presenter before use.
        presenter = CommonUtil.newInstanceOfTypeArg(this, 0);
        if (presenter != null) {
            presenter.attachView(this);
        }
        //依赖注入
        userDao = BaseApplication.userDao;
    }

    /**
     * Sets activity_base, which holds the toolbar and the status view; the subclass layout goes
     * inside the status view rather than being set directly, so showStatus can swap it for
     * loading, empty, error or no-network states.
     */
    public void initView() {
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);

        statusView = findViewById(R.id.multiple_status_view);
        statusView.setOnRetryClickListener(getRetryListener());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        statusView.addContentLayout(getLayoutId(), layoutParams);
        checkNetworkState();
        // Binding comes after addContentLayout so ButterKnife can find views in the subclass
        // layout.
        unbinder = ButterKnife.bind(this);
        //初始化toolbar
        toolbarUtil = ToolbarUtil.create(toolbar, this);
    }

    public void initOther() {

    }

    public void initData(Bundle savedInstanceState) {

    }


    /**
     * listen event
     */
    public void initListeners() {

    }

    /**
     * refresh data when click retry
     * or
     * control visible
     */
    public void onRetryClick() {

    }

    /**
     * TextView倒计时
     */
    public void startCountDown(TextView textView) {
        // Uses red for both tick and finish colors and the shared default key.
        startCountDown(textView, ContextCompat.getColor(this, R.color.red), ContextCompat.getColor(this, R.color.red), null);
    }


    /**
     * 文字倒计时
     */
    public void startCountDown(TextView textView, int tickTextColor, int finishTextColor, String timerKey) {
        // Timers are keyed by timerKey; a null key shares the default slot, so separate countdowns
        // need distinct keys.
        if (timerKey == null) {
            timerKey = "TIME_DEFULT";
        }
        if (timers.get(timerKey) == null) {
            // Counts one minute in one-second ticks. At 59,400 ms left the text reads (59); the
            // view stays disabled while counting and is re-enabled with the resend text at the
            // end.
            CountDownTimer timer = new CountDownTimer(1 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textView.setText(MessageFormat.format("({0})", Long.valueOf(millisUntilFinished / 1000)));
                    textView.setTextColor(tickTextColor);
                    textView.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    textView.setEnabled(true);
                    textView.setTextColor(finishTextColor);
                    textView.setText(getString(R.string.resend));

                }
            };
            // The timer is stored under its key, so a later call with the same key starts this
            // same timer again, still writing to the first TextView and colors given.
            timers.put(timerKey, timer);
        }
        timers.get(timerKey).start();
    }

    public void startCountDown(TextView textView, String timerKey) {
        startCountDown(textView, ContextCompat.getColor(this, R.color.red), ContextCompat.getColor(this, R.color.red), timerKey);
    }


    public View.OnClickListener getRetryListener() {
        // Every retry click on the status view calls onRetryClick.
        return v -> onRetryClick();
    }

    public void showDefaultLoading() {
        showLoading(getResources().getString(R.string.loading));
    }

    public void showLoading(String msg) {
        // One dialog is created on first use and reused; later calls only change its message and
        // show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // bindToLifecycle applied in onResume ends this once-a-second log stream at the matching
        // onPause, so each resume starts a new one.
        addDisposable(Observable.interval(1L, TimeUnit.SECONDS)
                .doOnDispose(() -> Log.i(tag, "Unsubscribing subscription from onCreate()"))
                .compose(this.bindToLifecycle())
                .subscribe(num -> Log.i(tag, "Started in onCreate(), running until onDestory(): " + String.valueOf(num))));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        //销毁activity
        UtilActivity.remove(this);
        // Cancels all keyed countdowns so none keeps writing to views after the activity is gone.
        for (Map.Entry<String, CountDownTimer> entry : timers.entrySet()) {
            entry.getValue().cancel();
        }
        dismissProgress();
        // Disposes the language subscription and any others added through addDisposable.
        clearDisposables();
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }


    public void dismissProgress() {
        // Dismisses only while showing, so a call with no dialog or a hidden one does nothing.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Null entries are skipped; INVISIBLE keeps the view's space, while hideViews uses GONE and
     * frees it.
     */
    public void invisibleViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }


    public void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }


    public abstract int getLayoutId();


    @Override
    public void finishView() {
        finish();
    }

    public void showToast(Object value) {
        // String.valueOf lets any value be shown; null shows as the text null.
        ToastUtil.showShort(String.valueOf(value));
    }

    public void addDisposable(Disposable disposable) {
        // Creates the composite on first use; after onDestroy has disposed it, disposables added
        // later are disposed straight away.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 切换到一个新的Activity对象，支持启动参数
     * <strong>
     * 若想处理startActivityResult请调用该接口，否则尽量使用{@link #navigateTo(String)}
     * </strong>
     *
     * @param path    目标路由地址
     * @param aparams {@link ARouterParams} 参数,可空
     */
    public Activity navigateTo(String path, ARouterParams aparams) {
        Postcard postcard = ARouter.getInstance().build(path);
        Integer requestCode = null;
        if (aparams != null) {
            for (String key : aparams.getParams().keySet()) {
                Object value = aparams.getParams().get(key);
                // Each value must be non-null, since its class is read before any check; types
                // outside the branches below raise a RuntimeException.
                Class type = value.getClass();
                if (key.equals("requestCode")) {
                    // requestCode is taken out as the result code instead of an extra and must
                    // hold an Integer.
                    requestCode = (Integer) value;
                } else {
                    // String is tested before Serializable so strings use withString; Parcelable
                    // is tested before Serializable so a type implementing both is sent as
                    // Parcelable.
                    if (type == String.class) {
                        postcard.withString(key, (String) value);
                    } else if (value instanceof Parcelable) {
                        postcard.withParcelable(key, (Parcelable) value);
                    } else if (value instanceof Serializable) {
                        postcard.withSerializable(key, (Serializable) value);
                    } else if (type == int.class) {
                        postcard.withInt(key, (int) value);
                    } else if (type == long.class) {
                        postcard.withLong(key, (long) value);
                    } else if (type == boolean.class) {
                        postcard.withBoolean(key, (boolean) value);
                    } else if (type == float.class) {
                        postcard.withFloat(key, (float) value);
                    } else if (type == double.class) {
                        postcard.withDouble(key, (double) value);
                    } else if (type == char[].class) {
                        postcard.withCharArray(key, (char[]) value);
                    } else if (type == Bundle.class) {
                        postcard.withBundle(key, (Bundle) value);
                    } else {
                        throw new RuntimeException("不支持参数类型: " + type.getSimpleName());
                    }
                }
            }
        }
        // Without a requestCode the route starts with no result expected; with one it starts from
        // this activity, so the reply comes to its onActivityResult.
        if (requestCode == null) {
            postcard.navigation();
        } else {
            postcard.navigation(this, requestCode);
        }
        // Returns this activity, not the target.
        return this;
    }

    /**
     * 切换到一个新的Activity对象
     * 若想处理startActivityResult请调用{@link #navigateTo(String, ARouterParams)}
     *
     * @param path 目标路由地址
     */
    public Activity navigateTo(String path) {
        return navigateTo(path, null);
    }

    public void openLink(String url, String urlType) {
        // An empty url does nothing; urlType must be non-null when url is set.
        if (!TextUtils.isEmpty(url)) {
            // startsWith means any type beginning with OUTLINK opens the in-app web view route
            // with the url, a type beginning with NORMAL routes the url as an ARouter uri, and any
            // other type does nothing.
            if (urlType.startsWith("OUTLINK")) {
                navigateTo("/common/webView", new ARouterParams().append("pageType", "url").append("webUrl", url));
            } else if (urlType.startsWith("NORMAL")) {
                ARouter.getInstance().build(Uri.parse(url)).navigation();
            }
        }
    }

}
