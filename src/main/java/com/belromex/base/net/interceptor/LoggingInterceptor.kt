package com.belromex.base.net.interceptor

import com.orhanobut.logger.Logger
import com.belromex.base.net.util.JsonUtil
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import okio.Buffer

class LoggingInterceptor : Interceptor {
    companion object {
        /**
         * Charset used for both bodies when the Content-Type header is absent or names no charset.
         */
        private val charsetUtf8: Charset = Charset.forName("UTF-8")
    }

    /**
     * True for any Content-Encoding value except one starting with "identity" (case ignored), so a
     * gzip body is skipped rather than logged as raw bytes.
     */
    private fun hasContentEncoding(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.startsWith("identity", ignoreCase = true)
    }

    /**
     * Replaces `\uXXXX` escapes with the characters they stand for.
     */
    private fun decodeUnicode(theString: String?): String {
        if (theString == null) {
            return ""
        }
        val len = theString.length
        val outBuffer = StringBuffer()
        var x = 0
        while (x < len) {
            if (theString[x] == '\\') {
                // x < len - 5 ensures five more characters exist, so substring(x + 2, x + 6) stays
                // in range; a shorter trailing escape is copied as it stands.
                if(x < len - 5 && (theString[x+1] == 'u' || theString[x+1] == 'U')) {
                    try {
                        val aChar = theString.substring(x + 2, x + 6).toInt(16).toChar()
                        outBuffer.append(aChar)
                        x += 5
                    } catch (e: NumberFormatException) {
                        // When the four characters are not hex, only the backslash is kept here;
                        // the rest is copied on later passes, so the text comes through unchanged.
                        outBuffer.append(theString[x])
                    }
                } else {
                    outBuffer.append(theString[x])
                }
            } else
                outBuffer.append(theString[x])
            x++
        }
        return outBuffer.toString()
    }

    private fun logRequestAndResponse(requestHeaders: String, requestBody: String?, responseBody: String?) {
        // decodeUnicode turns a null result from formatJson into an empty string.
        val formattedResponseBody = decodeUnicode(JsonUtil.formatJson(responseBody))
        val builder = StringBuilder()
                .append(" \n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014请求开始\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n")
                .append("请求头:\n")
                .append(requestHeaders.trim { it <= ' ' })
                .append("\n请求地址:\n")
                .append("https://m.server.example/gwy/")
                .append("\n请求参数:\n")
                .append(requestBody)
                .append("\n返回参数:\n")
                .append(formattedResponseBody)
                .append("\n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014请求结束\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014")

        Logger.e(builder.toString())
    }

    /**
     * Looks at up to the first 16 code points and treats the body as text
     * unless a non-whitespace control character shows up.
     */
    private fun isPlainTextBody(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // At most 64 bytes are copied into a separate buffer, so the caller's buffer keeps its
            // full contents for readString later.
            val byteCount = if (buffer.size() < 64) buffer.size() else 64L
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0

            // i runs from 0 to 15, so at most 16 code points are checked; an empty or short body
            // stops at exhausted() and counts as text.
            while (i <= 15) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestHeaders = request.headers().toString()

        // The whole header text is searched, so requests without that name are passed on and never
        // logged.
        if (!requestHeaders.contains("User-Agent")) {
            return chain.proceed(request)
        }
        //READ REQUEST
        val requestBody = request.body()
        val haveRequestBody = requestBody != null
        var bodyStr: String? = null
        if (haveRequestBody && !hasContentEncoding(request.headers())) {
            val buffer = Buffer()
            requestBody?.writeTo(buffer)
            var charset: Charset? =
                charsetUtf8

            val contentType = requestBody?.contentType()
            if (contentType != null) {
                // charset(charsetUtf8) falls back to UTF-8 when the media type has no charset
                // parameter.
                charset = contentType.charset(charsetUtf8)
            }
            bodyStr =
                if (isPlainTextBody(buffer)) {
                    buffer.readString(charset!!)
                } else {
                    null
                }
        }

        val response = chain.proceed(request)
        //READ RESPONSE
        val responseBody = response.body()
        val responseBodyStr: String?
        val contentLength = responseBody!!.contentLength()
        if (!HttpHeaders.hasBody(response)) {
            responseBodyStr = null
        } else if (hasContentEncoding(response.headers())) {
            responseBodyStr = null
        } else {
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE bytes pulls the whole response into the source's buffer;
            // reading a clone leaves that buffer intact for downstream readers.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer()
            var charset: Charset? =
                charsetUtf8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(charsetUtf8)
            }
            // A binary response is still logged, with null in place of its body, and returned
            // early.
            if (!isPlainTextBody(buffer)) {
                logRequestAndResponse(requestHeaders, bodyStr, null)
                return response
            }
            // Only a Content-Length of exactly 0 logs null; an unknown length of -1 still reads
            // the buffered text.
            responseBodyStr = if (contentLength != 0L) {
                val responseBodyClone = buffer.clone()
                responseBodyClone.readString(charset!!)
            } else {
                null
            }
        }

        logRequestAndResponse(requestHeaders, bodyStr, responseBodyStr)
        return response
    }
}
