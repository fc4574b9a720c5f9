package com.zalvarix.arrowhero.android.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.zalvarix.arrowhero.android.AndroidLauncher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Device stand-in: the phone that runs AndroidLauncher under Robolectric, 720x1280 pixels. No GL
 * thread runs here, so this plays its part, one frame at a time at 60 a second of game time, and
 * it is the finger and the BACK key. It notes what a person holding the phone would notice: each
 * screen change, each activity started, each dialog, the banner showing and hiding, and the app
 * finishing. main() is the start
 * command, reading `tap X Y`, `back`, `wait SECONDS` and `quit` from standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	public static final int WIDTH = 720, HEIGHT = 1280;
	/** A frame on the phone, at 60 a second. */
	static final long FRAME_NANOS = 16_666_667L;

	public AndroidLauncher activity;
	public ActivityController<AndroidLauncher> controller;
	public final List<String> events = new ArrayList<String>();
	public final List<Intent> started = new ArrayList<Intent>();

	boolean echo;
	AndroidGraphics graphics;
	GL10 gl;
	Field lastFrameTime;
	Screen screen;
	Dialog dialog;
	boolean finished;
	boolean bannerShown;

	/**
	 * The phone's Wi-Fi, as Android reports it; set before launch, since the game looks once.
	 */
	public Phone wifi(boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		return this;
	}

	/**
	 * Starts the launcher as the home screen does and brings its surface up, which creates the
	 * game. Called again, it starts the app anew on the same phone, with what the app saved.
	 */
	public Phone launch() throws Exception {
		// The phone's media player takes any sound file as half a second long.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		screen = null;
		finished = bannerShown = false;
		graphics = (AndroidGraphics) activity.getGraphics();
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			Class<?> type = method.getReturnType();
			if (type == String.class) return "OpenGL ES 2.0";
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			return null;
		});
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		notice();
		return this;
	}

	public void frame() throws Exception {
		lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
		graphics.onDrawFrame(gl);
		ShadowLooper.idleMainLooper();
		notice();
	}

	public void seconds(float seconds) throws Exception {
		for (int i = 0; i < Math.round(seconds * 60); i++) {
			long start = System.nanoTime();
			frame();
			// The asset manager loads on a thread of its own, so while it does a frame lasts what it lasts on the phone.
			long left = start + FRAME_NANOS - System.nanoTime();
			if (left > 0 && screen != null && screen.getClass().getSimpleName().equals("LoadingScreen")) Thread.sleep(left / 1_000_000, (int) (left % 1_000_000));
		}
	}

	/**
	 * A finger: down, a frame, up, a frame. x and y are screen pixels, y from the top.
	 */
	public void tap(float x, float y) throws Exception {
		long time = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	public void back() throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	public Screen screen() {
		return ((Game) activity.getApplicationListener()).getScreen();
	}

	void notice() {
		if (screen() != screen) {
			screen = screen();
			note("screen " + screen.getClass().getSimpleName());
		}
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			started.add(intent);
			note("activity " + describe(intent));
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		if (latest != dialog && latest != null && latest.isShowing()) {
			dialog = latest;
			note("dialog " + (latest instanceof AlertDialog ? shadowOf((AlertDialog) latest).getTitle() : latest.getClass().getSimpleName()));
		}
		if (banner(activity.getWindow().getDecorView()) != bannerShown) {
			bannerShown = !bannerShown;
			note(bannerShown ? "banner shown" : "banner hidden");
		}
		if (activity.isFinishing() && !finished) {
			finished = true;
			note("app finished");
		}
	}

	static boolean banner(View view) {
		if (view instanceof AdView) return view.getVisibility() == View.VISIBLE;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (banner(((ViewGroup) view).getChildAt(i))) return true;
			}
		}
		return false;
	}

	static String describe(Intent intent) {
		String text = intent.getAction();
		if (intent.getData() != null) text += " " + intent.getData();
		// getExtras() copies the bundle, so it is taken once.
		Bundle extras = intent.getExtras();
		if (extras == null) return text;
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			text += " " + key + "=" + (value instanceof Intent ? "(" + describe((Intent) value) + ")" : value);
		}
		return text;
	}

	void note(String event) {
		events.add(event);
		if (echo) System.out.println(event);
	}

	/**
	 * The start command's session: the phone with Wi-Fi on, driven from standard input.
	 */
	@Test
	public void session() throws Exception {
		echo = true;
		wifi(true).launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (!finished && (line = in.readLine()) != null) {
			Scanner command = new Scanner(line);
			if (!command.hasNext()) continue;
			switch (command.next()) {
			case "tap":
				tap(command.nextFloat(), command.nextFloat());
				break;
			case "back":
				back();
				break;
			case "wait":
				seconds(command.nextFloat());
				break;
			case "quit":
				return;
			default:
				System.out.println("commands: tap X Y, back, wait SECONDS, quit");
			}
		}
	}

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
		// The sandbox leaves threads running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
