/*
 * Acts as both a Firebase value listener and an OkHttp callback that feed LoginActivity. As a
 * value listener it reads a millisecond offset and adds it to the device clock. From that time it
 * stores today's and yesterday's dd-MM-yy dates on the activity, sets
 * ExpiryCalculator.baseTimeMillis, and flags whether the adjusted date matches the device's own
 * date. As an HTTP callback it decodes a JSON body into the activity's country and city. A
 * non-success response or a network failure is passed to UiRunnable on the UI thread.
 */
package app.chat;

import com.taltenia.aichat.LoginActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import okio.BufferedSource;
import okhttp3.Call;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import okhttp3.ResponseBody;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.internal.Util;
import com.google.firebase.database.DataSnapshot;
import kotlin.text.Charsets;

public final class GeoLookupCallback implements ValueEventListener, Callback {
  public final LoginActivity activity;

  public GeoLookupCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancelled(DatabaseError error) {
    Intrinsics.checkNotNullParameter(error, "error");
  }

  @Override
  public void onDataChange(DataSnapshot snapshot) {
    Intrinsics.checkNotNullParameter(snapshot, "snapshot");
    // A missing value counts as a zero offset, so the device clock is used unchanged.
    var serverTimeLong = snapshot.getValue(Long.TYPE);
    if (serverTimeLong == null) {
      serverTimeLong = 0L;
    }
    // Example: a device clock of 1,000,000 ms and an offset of 5,000 give 1,005,000 ms.
    var serverTimeMillis = System.currentTimeMillis() + serverTimeLong.longValue();
    var serverTimeCalendar = Calendar.getInstance();
    serverTimeCalendar.setTimeInMillis(serverTimeMillis);
    var dateFormat = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
    var todayDate = dateFormat.format(serverTimeCalendar.getTime());
    Intrinsics.checkNotNullExpressionValue(todayDate, "dateFormat.format(serverTimeCalendar.time)");
    this.activity.todayDate = todayDate;
    ExpiryCalculator.baseTimeMillis = serverTimeMillis;
    var date = new Date(serverTimeMillis);
    // Moves the same calendar back one day after todayDate is already formatted; month and year
    // boundaries roll over, so 01-03-24 becomes 29-02-24.
    serverTimeCalendar.add(Calendar.DAY_OF_YEAR, -1);
    var yesterdayDate = dateFormat.format(serverTimeCalendar.getTime());
    Intrinsics.checkNotNullExpressionValue(yesterdayDate, "dateFormat.format(serverTimeCalendar.time)");
    this.activity.yesterdayDate = yesterdayDate;
    var loginDate = this.activity.todayDate;
    Calendar calendar = Calendar.getInstance();
    var nowDate = new SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format(calendar.getTime());
    Intrinsics.checkNotNullExpressionValue(nowDate, "dateFormat.format(calendar.time)");
    // True only when the offset does not push the date across midnight; UserLoginCallback touches
    // the streak only when this is set.
    this.activity.isDateSynced = Intrinsics.areEqual(loginDate, nowDate);
  }

  @Override
  public void onResponse(Call call, Response response) {
    try {
      if (response.isSuccessful()) {
        ResponseBody body = response.body();
        BufferedSource bufferedReader_ = body.source();
        String string;
        try {
          MediaType contentType = body.contentType();
          Charset charsets = Charsets.UTF_8;
          Intrinsics.checkNotNullParameter(charsets, "defaultValue");
          // A charset named in Content-Type replaces UTF-8, and readBomAsCharset then lets a
          // byte-order mark override either one.
          if (contentType != null) {
            Charset charset = contentType.charset(charsets);
            if (charset != null) {
              charsets = charset;
            }
          }
          string = bufferedReader_.readString(Util.readBomAsCharset(bufferedReader_, charsets));
        } catch (Throwable th) {
          // Closes the source while attaching the original throwable, then rethrows it.
          try {
            throw th;
          } catch (Throwable th2) {
            CloseableKt.closeFinally(bufferedReader_, th);
            throw th2;
          }
        }
        // Closes the source on the success path.
        CloseableKt.closeFinally(bufferedReader_, null);
        JSONObject jsonObject = new JSONObject(string);
        // getString throws JSONException when either key is absent, and the outer catch passes
        // that on unchanged.
        String country = jsonObject.getString("country");
        String city = jsonObject.getString("city");
        Intrinsics.checkNotNullExpressionValue(city, "city");
        this.activity.city = city;
        Intrinsics.checkNotNullExpressionValue(country, "country");
        this.activity.country = country;
      } else {
        // The response is passed to UiRunnable with code 22 and run on the UI thread.
        this.activity.runOnUiThread(new UiRunnable(response, 22));
      }
    } catch (Throwable th) {
      // Lets IOException or JSONException leave onResponse, which cannot declare checked
      // exceptions.
      throw throwUnchecked(th);
    }
  }

  @Override
  public void onFailure(Call call, IOException iOException) {
    Intrinsics.checkNotNullParameter(call, "call");
    // Network failures go to UiRunnable with code 23, posted to the UI thread because OkHttp
    // delivers this callback on its own thread.
    UiRunnable runnable = new UiRunnable(iOException, 23);
    this.activity.runOnUiThread(runnable);
  }

  // Rethrows any throwable, checked ones included, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable reaches the caller; the return type only
    // lets callers write throw.
    throw (T) thrown;
  }
}
