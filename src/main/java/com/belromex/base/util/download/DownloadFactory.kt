/*
 * The stream request runs on an io thread. There an inner Flowable copies the response body into
 * the file and emits Int percentages, then one String path. The subscriber tells the two apart by
 * type on the main thread. The single factory is created on the first getInstance.
 */
package com.belromex.base.util.download

import com.belromex.base.net.RetrofitManager
import com.belromex.base.subscribe.BaseApi
import com.belromex.base.util.download.callback.OnDownloadFactoryListener
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Downloads a file through BaseApi.downloadStream into a folder, telling the listener the
 * percentage as it goes, then the saved file's path or the error, on the main thread.
 */
class DownloadFactory private constructor() {

    companion object {
        private val factory by lazy { DownloadFactory() }

        fun getInstance(): DownloadFactory = factory
    }

    fun download(url: String, savePath: String, fileName: String, listener: OnDownloadFactoryListener) {
        RetrofitManager.getInstance().createService(BaseApi::class.java)
            .downloadStream(url)
            .subscribeOn(Schedulers.io())
            .flatMap { body ->
                Flowable.create<Any>({ emitter ->
                    val dir = File(savePath)
                    // The result of mkdirs is ignored. If the folder can't be made, opening the
                    // output stream throws and Flowable.create routes the error to
                    // listener.onError.
                    dir.mkdirs()
                    val file = File(dir, fileName)
                    val total = body.contentLength()
                    var read = 0L
                    var percent = -1
                    // use closes both streams even when a read or write throws.
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                read += n
                                // The percentage is cut down to a whole number, so 512 of 2048
                                // bytes gives 25. When the length is unknown (contentLength -1),
                                // every chunk gives 0.
                                val now = if (total > 0) (read * 100 / total).toInt() else 0
                                // Only changes are emitted, so the main thread doesn't get one
                                // event per 8 KB chunk, and an unknown length sends a single 0.
                                if (now != percent) {
                                    percent = now
                                    emitter.onNext(now)
                                }
                            }
                        }
                    }
                    // The path is emitted only after both streams are closed, so the file is
                    // complete when onSuccess runs.
                    emitter.onNext(file.absolutePath)
                    emitter.onComplete()
                }, io.reactivex.BackpressureStrategy.BUFFER)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value ->
                if (value is Int) listener.onDownloading(value) else listener.onSuccess(value as String)
            }, { e -> listener.onError(e) })
    }
}
