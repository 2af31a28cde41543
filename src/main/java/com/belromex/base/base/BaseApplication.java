/*
 * Starts app-wide services once per process: onCreate installs the crash handler, stores the
 * singleton, then initComponents sets up logging, toasts, image loading, routing, the user session
 * and the screen size constants. The static userDao it fills is what BaseActivity and BaseFragment
 * copy during their setup, so it has to be set before any screen is created. isAppRunning reports
 * whether a running task belongs to this package.
 */
package com.belromex.base.base;

import android.app.ActivityManager;
import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.belromex.base.constant.Constant;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.base.session.UserDao;
import com.belromex.base.session.UserSession;
import com.belromex.base.util.CrashHandler;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.util.ScreenUtil;
import com.belromex.framework.util.ToastUtil;

import java.util.List;

public class BaseApplication extends Application {

    public static BaseApplication instance;

    //全局依赖注入
    public static UserDao userDao;

    public static BaseApplication getInstance() {
        return instance;
    }

    private void initComponents() {

        //初始化日志工具
        initLogger();
        //初始化toast
        ToastUtil.init(this);
        //初始化图片加载库
        ImageLoadUtil.setAppContext(this);
        //初始化路由
        initRouter();
        //初始化用户数据
        userDao = UserSession.getInstance(this);

        //初始化设备标识
        new DeviceUuidFactory(this);

        //获取当前屏幕尺寸信息
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        // Screen size in pixels, read once at startup into shared constants.
        Constant.screenWidth = dm.widthPixels;
        Constant.screenHeight = dm.heightPixels;
        Constant.statusBarHeight = ScreenUtil.getStatusBarHeight(instance);
    }

    private void initRouter() {
        ARouter.init(this); // 尽可能早，推荐在Application中初始化
    }

    @Override
    public void onCreate() {
        //异常捕获在最前面执行
        CrashHandler.getInstance().init(getApplicationContext());
        // The crash handler is installed before super.onCreate so failures during the rest of
        // startup are caught.
        super.onCreate();
        // instance must be set before initComponents, because the status bar height is read
        // through it.
        instance = this;
        initComponents();

    }

    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public boolean isAppRunning() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Checks up to 100 tasks and returns true at the first whose top or base activity
            // belongs to this package; false if none matches or no ActivityManager is available.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
            String packageName = getPackageName();
            boolean isRunning = false;
            for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
                if (taskInfo.topActivity.getPackageName().equals(packageName) || taskInfo.baseActivity.getPackageName().equals(packageName)) {
                    isRunning = true;
                    break;
                }
            }
            return isRunning;
        }
        return false;
    }
}
