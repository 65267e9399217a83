/*
 * Drives the app under Robolectric from the launcher through sign-in to the main screen. A PNG and
 * the visible texts are captured at each step. Each activity is built from the intent the previous
 * one started, so the order launcher, login, main is required. The main screen opens after sign-in
 * succeeds, and one optional destination is opened through its navigation callback.
 */
package com.evveza.ibuy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The run (README): starts the stand-in server and the app from its launcher, signs in as a seeded
 * user (-Dibuy.user, -Dibuy.password), lands on Home or on -Dibuy.screen=<nav id name>, and writes a
 * screenshot and the texts of each screen it reaches. Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTestBase {
    /**
     * Relative to the working directory; mkdirs in run creates it if absent.
     */
    private final File out = new File("target/run");
    /**
     * Numbers the files in order: 01-launcher, 02-login, 03-home, then 04 for an optional screen.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show("launcher", launcher);
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(System.getProperty("ibuy.user", "admin"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("ibuy.password", "admin123"));
        show("login", login);
        login.findViewById(R.id.login_btn).performClick();
        // Sign-in is done either when an activity is started or when a dialog appears; waitUntil
        // fails after ten seconds.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null || dialogMessage() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // A dialog instead of a next activity means the server refused; its message goes into the
        // failure.
        if (next == null) throw new AssertionError("sign-in failed: " + dialogMessage());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        show("home", main);
        String screen = System.getProperty("ibuy.screen", "");
        if (!screen.isEmpty()) {
            // Looks up the R.id field by name, so -Dibuy.screen=nav_home resolves to
            // R.id.nav_home; an unknown name throws NoSuchFieldException.
            main.onButtonClicked(R.id.class.getField(screen).getInt(null));
            settle();
            show(screen, main);
        }
    }

    private void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has size 0, and createBitmap rejects 0, so each side is at
        // least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + file + ")\n" + texts);
    }

    private static void collect(View v, StringBuilder texts) {
        // A hidden or gone view is skipped together with everything inside it.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty field lists its hint instead, so a blank input still shows what it asks
            // for.
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) texts.append("  ").append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
