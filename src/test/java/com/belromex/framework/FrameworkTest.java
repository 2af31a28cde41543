/*
 * Unit tests of the framework helpers, each standing alone: a CommonEvent through a Parcel, the
 * two modes of DownTimer on the paused main looper, download progress for a body of unknown
 * length, AvatarObtain answering an album pick from the downloads documents provider, rounding of
 * a negative number, and date parsing of text in another pattern.
 */
package com.belromex.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.DocumentsContract;

import com.belromex.framework.glide.ProgressInterceptor;
import com.belromex.framework.glide.ProgressResponseBody;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.util.AvatarObtain;
import com.belromex.framework.util.CommonUtil;
import com.belromex.framework.util.DownTimer;
import com.belromex.framework.util.TimeUtil;
import com.belromex.testing.AppTestBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

public class FrameworkTest extends AppTestBase {

    @Test
    public void commonEventKeepsItsArgsThroughAParcel() {
        Bundle args = new Bundle();
        args.putString("phone", "13800000000");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new CommonEvent("app_mobile_login_succ", args), 0);
        // The parcel must be rewound to 0 before reading, or the read would start past the written
        // data.
        parcel.setDataPosition(0);
        CommonEvent back = parcel.readParcelable(CommonEvent.class.getClassLoader());
        parcel.recycle();
        assertEquals("app_mobile_login_succ", back.getTag());
        assertEquals("13800000000", back.getArgs().getString("phone"));
    }

    @Test
    public void timerWithOnlyAnIntervalTicksAndOneWithOnlyATotalFinishes() {
        List<Long> ticks = new ArrayList<>();
        // An array and a list hold the counters and the running timer so the anonymous listener
        // can change them.
        int[] finishes = {0};
        DownTimer[] running = new DownTimer[1];
        DownTimer.TimeListener listener = new DownTimer.TimeListener() {
            @Override
            public void onTick(long remainingMillis) {
                ticks.add(remainingMillis);
                // The timer cancels itself after more than 10 ticks, so a timer that never stops
                // cannot run on through later idling.
                if (ticks.size() > 10) running[0].cancel();
            }

            @Override
            public void onFinish() {
                finishes[0]++;
            }
        };
        running[0] = new DownTimer();
        running[0].setIntervalTime(1000);
        running[0].setListener(listener);
        running[0].start();
        // With only an interval of 1000 ms set, 3500 ms of looper time is expected to give four
        // ticks and no finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // The first timer is cancelled before the second one reuses the same listener, so its
        // ticks cannot mix in.
        running[0].cancel();
        assertEquals(0, finishes[0]);
        assertEquals(4, ticks.size());

        ticks.clear();
        running[0] = new DownTimer();
        // With only a total of 5000 ms set, 6000 ms of looper time is expected to give one finish
        // and no ticks.
        running[0].setTotalTime(5000);
        running[0].setListener(listener);
        running[0].start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(1, finishes[0]);
        assertEquals(0, ticks.size());
    }

    @Test
    public void progressOfABodyWithNoDeclaredLengthIsOnlyItsEnd() throws Exception {
        String url = "http://127.0.0.1/cover.png";
        List<Integer> heard = new ArrayList<>();
        ProgressInterceptor.addListener(url, heard::add);
        // A declared length of -1 means the length is unknown, and the source holds 3000 bytes.
        ResponseBody body = ResponseBody.create(null, -1, new Buffer().write(new byte[3000]));
        // Reading the whole source drives the progress body; with no length known, the only
        // progress reported is 100, at the end.
        new ProgressResponseBody(url, body).source().readByteArray();
        // The listener was added through a static call keyed by the URL, so it is removed here to
        // keep later tests from hearing it.
        ProgressInterceptor.removeListener(url);
        assertEquals(Collections.singletonList(100), heard);
    }

    @Test
    public void albumPickFromDownloadsIsAnswered() {
        String downloads = "com.android.providers.downloads.documents";
        Activity activity = open(Activity.class, null);
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        // DocumentsContract.isDocumentUri accepts a URI only when a documents provider for its
        // authority resolves, so one is registered for the downloads authority.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        Uri picked = DocumentsContract.buildDocumentUri(downloads, "1234");
        // Precondition: the picked URI counts as a document URI.
        assertTrue(DocumentsContract.isDocumentUri(activity, picked));
        List<String> answers = new ArrayList<>();
        AvatarObtain obtain = new AvatarObtain(activity, new AvatarObtain.AvatarObtainCallback() {
            @Override
            public void onSuccess(String path, int requestType) {
                answers.add(path);
            }

            @Override
            public void onFailure() {
                answers.add("failure");
            }
        });
        // The album request code with RESULT_OK imitates the picker's reply, and the test needs
        // exactly one callback, success or failure.
        obtain.onActivityResult(obtain.albumRequestCode, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, answers.size());
    }

    @Test
    public void roundToIntRoundsANegativeToTheNearest() {
        // -2.6 is nearer -3 than -2, so truncating toward zero would fail this.
        assertEquals(-3, CommonUtil.roundToInt(-2.6));
    }

    @Test
    public void dateTextOfAnotherPatternGivesZero() {
        // A date without a time and a date with slashes are both expected to parse to 0 rather
        // than throw.
        assertEquals(0, TimeUtil.parseDateTimeToMillis("2024-01-05"));
        assertEquals(0, TimeUtil.parseDateToMillis("05/01/2024"));
    }
}
