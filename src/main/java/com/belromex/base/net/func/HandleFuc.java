/*
 * Maps each BaseResponse to a one-item Flowable. A successful reply emits its data, and any other
 * reply becomes an error Flowable. Code 21 yields KeyExpiredException, which KeyExpiredFunc
 * answers by fetching a new key. Codes 3 and 11 also navigate the app before failing with
 * ServerException.
 */
package com.belromex.base.net.func;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.base.BaseResponse;
import com.belromex.base.constant.RouterPages;
import com.belromex.base.net.exception.ApiException;
import com.belromex.base.net.exception.KeyExpiredException;
import com.belromex.base.net.exception.ServerException;
import com.belromex.base.net.util.Optional;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class HandleFuc<T> implements Function<BaseResponse<T>, Publisher<T>> {

    @Override
    public Publisher<T> apply(@NonNull BaseResponse<T> response) throws Exception {
        //正常返回
        if (ApiException.isOk(response)) {
            T t = response.getData();
            if (t == null) {
                // A reply without data still succeeds: Flowable.just takes no null.
                t = Optional.of(response.getData()).orElse((T) new Object());
            }
            return Flowable.just(t);
        } else if (response.getCode() == 21) {
            return Flowable.error(new KeyExpiredException(response.getCode(), response.getMessage()));
        } else if (response.getCode() == 3) {
            // These side effects run before the error is returned: the stored user is logged out,
            // listeners get the app_user_logout event, and the member page opens.
            BaseApplication.userDao.logout();
            RxBus.getInstance().post(new CommonEvent("app_user_logout"));
            ARouter.getInstance().build("/account/member").navigation();
            return Flowable.error(new ServerException(response.getCode(), response.getMessage()));
        } else if (response.getCode() == 11) {
            ARouter.getInstance().build(RouterPages.unLockIpPage).navigation();
            return Flowable.error(new ServerException(response.getCode(), response.getMessage()));
        } else {
            //服务器返回错误
            return Flowable.error(new ServerException(response.getCode(), response.getMessage()));
        }
    }
}
