/*
 * Event bus over a serialized PublishRelay. post() pushes any object to the current subscribers,
 * and observeType() narrows the stream to one class. A relay never sends error or completion
 * events, so subscribers are not cut off that way. Events posted while nobody subscribes are lost,
 * since a publish relay keeps no history.
 */
package com.belromex.framework.rx;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * @function Rx有关事件的中线
 */
public class RxBus {
    public final Relay<Object> relay;
    /**
     * RxBus构造函数
     */
    public RxBus() {
        // Serializing lets post() be called from several threads at once.
        relay = PublishRelay.create().toSerialized();
    }

    public static volatile RxBus instance;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    // Holder's static field is built when Holder is first used, so each call
                    // returns that same object.
                    instance = Holder.getInstance();
                }
            }
        }
        return instance;
    }

    public static class Holder {
        public final static RxBus INSTANCE = new RxBus();

        public static RxBus getInstance() {
            return INSTANCE;
        }
    }

    /**
     * @name 是否有观察者
     */
    public boolean hasObservers() {
        return relay.hasObservers();
    }

    /**
     * 发送一个新的事件
     * @param o
     */
    public void post(Object o) {
        relay.accept(o);
    }

    /**
     * @name 根据传递的class类型返回对应的被观察者
     * @param eventType
     * @param <T>
     * @return
     */
    public  <T>Observable<T> observeType(Class<T> eventType) {
        // ofType passes instances of the class and of its subclasses.
        return relay.ofType(eventType);
    }

    /**
     * Gets the observable
     * @return
     */
    public Observable<Object> observable(){
        return relay;
    }
}
