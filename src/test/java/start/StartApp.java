/*
 * Runs the app through one scripted session under Robolectric and records each screen on the way.
 * start() sets the chat endpoint properties and starts the local servers before any activity is
 * built. It then builds LoginActivity, answers its sign-in request, and builds MainActivity from
 * the intent LoginActivity started. After each click, idle() lets queued main-thread work and
 * background replies land before show() dumps the visible text and writes a numbered PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltenia.aichat.LoginActivity;
import com.taltenia.aichat.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import geo.GeoServer;
import playservices.SignInHub;
import standin.chat.ChatServer;

/**
 * The start command (README): Robolectric plays the Android host. It starts the stand-in servers, runs
 * the app from its launcher (the AIChat application, then LoginActivity), hands in the sign-in
 * result as Play services would, sends one message on the chat screen, opens the history and the
 * menu (a credit pack selected), and prints what each screen shows; the screens are also written
 * to target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		// ChatServer.start(0) returns a number that goes into the URL as the port, so the app's
		// chat requests reach the local server.
		System.setProperty("aichat.chat.url", "http://127.0.0.1:" + ChatServer.start(0) + "/v1/chat/completions");
		System.setProperty("aichat.chat.key", "sk-local");
		GeoServer.start();

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle(300);
		show("Login screen", login);
		login.binding.signInButton.performClick();
		// Takes the sign-in intent the click started and hands a signed-in result back to the same
		// activity, as Play services would.
		Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
		shadowOf(login).receiveResult(signIn, Activity.RESULT_OK,
				SignInHub.signedIn("1001", "ann@example.com", "Ann", null));
		idle(300);

		// MainActivity is built from the intent LoginActivity started, so it receives whatever
		// extras the sign-in step put there.
		Intent next = shadowOf(login).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle(300);
		show("Chat screen", main);
		main.chatFragment.getBinding().textInput.setText("hello from the start command");
		main.chatFragment.getBinding().sendIcon.performClick();
		// This wait is ten times the usual 300 ms so the local chat server's reply can arrive and
		// be shown before the screen is captured.
		idle(3000);
		show("Chat screen after one message", main);
		main.chatFragment.getBinding().chatIcon.performClick();
		idle(300);
		show("History screen", main);
		// The history screen is closed first so the menu opens from the chat screen.
		main.historyFragment.binding.cancelIcon.performClick();
		main.chatFragment.getBinding().userIcon.performClick();
		idle(300);
		show("Menu screen", main);
		main.menuFragment.binding.buy5LL.performClick();
		show("Menu screen, a credit pack selected", main);
		ChatServer.stop();
	}

	/**
	 * Advances the main looper in 50 ms slices and sleeps 25 ms of real time after each one, so
	 * other threads can post work between slices; idle(300) makes six slices.
	 */
	static void idle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(25);
		}
	}

	/**
	 * Counts the pictures across calls, so they are written as start-1.png, start-2.png and so on
	 * in call order.
	 */
	static int shot;

	static void show(String title, Activity activity) throws Exception {
		System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
		View root = activity.getWindow().getDecorView();
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target folder does not exist.
		File file = new File("target/start-" + (++shot) + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("    (picture: " + file + ")");
	}

	static void print(View view) {
		// An invisible or gone view is skipped together with all its children, and a TextView with
		// empty text prints nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("    " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
