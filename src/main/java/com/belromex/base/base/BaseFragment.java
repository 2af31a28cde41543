/*
 * Supplies the shared base for fragments: onCreateView builds the view once, placing the subclass
 * layout inside a MultipleStatusView, and returns that same rootView when the view is created
 * again. onViewCreated attaches the presenter and runs initViews, initData and initListeners,
 * while onRetryClick serves as a lazy first load that tryLoadData calls once both
 * onActivityCreated and setUserVisibleHint(true) have happened. It offers the same status,
 * loading, toast, countdown and ARouter navigation helpers as BaseActivity, and releases the
 * presenter, timer, dialog and subscriptions in onDestroy.
 */
package com.belromex.base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.base.R;
import com.belromex.base.session.UserDao;
import com.belromex.framework.util.ARouterParams;
import com.belromex.framework.util.CommonUtil;
import com.belromex.framework.util.DownTimer;
import com.belromex.framework.util.ToastUtil;
import com.belromex.framework.widget.MultipleStatusView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    public String tag = null;
    public T presenter;
    public Context context;
    public Unbinder unbinder;
    public ProgressDialog progressDialog;
    public MultipleStatusView statusView;
    /**
     * Host activity held weakly; set in initStatusView and used by navigateTo, which gets null
     * once the activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    public CompositeDisposable disposables;
    public UserDao userDao;

    /**
     * 是否已执行过onActivityCreated()
     */
    public boolean isViewCreated;

    /**
     * 当前Fragment的View对用户是否可见
     */
    public boolean isVisibleToUser;


    /**
     * Kept after the view is destroyed so onCreateView returns the same view tree; initStatusView
     * runs only while it is null.
     */
    public View rootView;
    // 判断数据是否为第一次加载
    public boolean isDataLoaded;


    /**
     * 检查多个元素是否存在空
     *
     * @param args
     * @return
     */
    public static boolean isAnyEmpty(Object... args) {
        // True on null or an exact empty string; blank strings count as filled, and a call with no
        // arguments gives false.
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
    public void hideLoading() {
        dismissProgress();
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


    /**
     * 切换到一个新的Activity对象，支持启动参数
     * <strong>
     * 若想处理startActivityResult请调用该接口，否则尽量使用{@link com.belromex.base.base.BaseFragment#navigateTo(String)}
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
        if (requestCode == null) {
            postcard.navigation();
        } else {
            // Starts from the host activity, so the reply arrives in the activity's
            // onActivityResult; activityRef must still hold it.
            postcard.navigation(activityRef.get(), requestCode);
        }
        // Returns the host activity, or null if it has been collected.
        return activityRef.get();
    }

    public void initStatusView(LayoutInflater inflater) {
        // context is the host activity, so getContext and showLoading rely on this having run.
        context = getActivity();
        activityRef = new WeakReference<>(getActivity());
        userDao = BaseApplication.userDao;


        // Inflated without a parent; the content layout goes inside it and the whole status view
        // becomes rootView.
        statusView = (MultipleStatusView) LayoutInflater.from(context).inflate(R.layout.status_layout, null);
        statusView.setOnRetryClickListener(getRetryListener());
        //这里的view是你的内容布局
        View view = LayoutInflater.from(context).inflate(getLayoutId(),null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        statusView.addContentView(view, layoutParams);
        rootView = statusView;
    }

    public DownTimer timer;

    /**
     * TextView倒计时
     */
    public void startCountDown(TextView textView) {
        // The default is android.R.color.black, a color resource id that the listener resolves
        // with ContextCompat.getColor.
        startCountDown(textView, android.R.color.black);
    }

    /**
     * 文字倒计时
     */
    public void startCountDown(final TextView textView, final int textColor) {
        // An earlier timer is cancelled before it is replaced, so onDestroy cancels the one running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new DownTimer();
        // One minute in one-second steps; onTick shows time divided by 1000, so 42,000 shows 42,
        // without the parentheses the activity version adds.
        timer.setTotalTime(1 * 60 * 1000);
        timer.setIntervalTime(1000);
        timer.setListener(new DownTimer.TimeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long time) {
                textView.setText(time / 1000 + "");
                textView.setTextColor(ContextCompat.getColor(context, textColor));
                textView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setTextColor(ContextCompat.getColor(context, textColor));
                textView.setText(getResources().getString(R.string.resend));
            }
        });
        timer.start();
    }

    public View.OnClickListener getRetryListener() {

        return v -> onRetryClick();
    }

    public void showDefaultLoading() {
        showLoading(getResources().getString(R.string.loading));
    }

    public void showLoading(String msg) {
        if (progressDialog == null) {
            // Built with context from initStatusView; one dialog is reused and only its message
            // changes.
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * 懒加载
     */
    public void tryLoadData() {
        // Runs onRetryClick once, when the view is ready and the fragment is visible, whichever
        // comes last; isDataLoaded then blocks repeats. E.g. created while hidden in a pager:
        // onActivityCreated sets isViewCreated, and a later setUserVisibleHint(true) triggers the
        // load.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            onRetryClick();
            isDataLoaded = true;
        }
    }


    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }


    public void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused rootView is removed from its old parent first, since a view that still has a
        // parent cannot be added to a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            initStatusView(inflater);
        }
        // Rebinds on every call, including a reused rootView, then injects ARouter arguments into
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        //初始化arouter注解
        ARouter.getInstance().inject(this);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isViewCreated is set in onActivityCreated, so the presenter and init hooks run only on
        // the first view creation; a reused rootView keeps what they set up.
        if (!isViewCreated) {
            presenter = CommonUtil.newInstanceOfTypeArg(this, 0);
            if (presenter != null) {
                presenter.attachView(this);
            }
            initViews();
            initData();
            initListeners();
        }

    }


    public void initViews(){

    }
    public void onVisibleLoad() {

    }

    public void initData() {
    }

    /**
     * listeners init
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready and tries the lazy load, which runs now only if the fragment is
        // already visible.
        isViewCreated = true;
        tryLoadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }

        // Stops the countdown so it no longer writes into the text view.
        if (timer != null) {
            timer.cancel();
        }
        dismissProgress();
        clearDisposables();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ButterKnife bindings made in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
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

    public void showToast(Object value) {
        ToastUtil.showShort(String.valueOf(value));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A true value may trigger the lazy load; false only records the state.
        this.isVisibleToUser = isVisibleToUser;
        tryLoadData();
    }

    public void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public abstract int getLayoutId();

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

    @Override
    public void finishView() {
        // Needs the fragment attached, since getActivity returns null otherwise.
        getActivity().finish();
    }

    @Override
    public Context getContext() {
        // Returns the activity stored by initStatusView, which is null before the first
        // onCreateView.
        return context;
    }


    public void openLink(String url, String urlType) {
        if (!TextUtils.isEmpty(url)) {
            // Only checked when url is non-empty; urlType must then be non-null.
            if (urlType.startsWith("OUTLINK")) {
                navigateTo("/common/webView", new ARouterParams().append("pageType", "url").append("webUrl", url));
            } else if (urlType.startsWith("NORMAL")) {
                ARouter.getInstance().build(Uri.parse(url)).navigation();
            }
        }
    }


    public String getViewText(View v) {
        // Returns the trimmed text, or null for views that are not TextViews; CheckBox,
        // RadioButton and Button are TextView subclasses, so the TextView branch reads them.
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
}
