/*
 * Checks three things: typed sign-in through LoginActivity, the silent sign-in that
 * LauncherActivity performs with stored credentials, and log-out from MainActivity's toolbar. Each
 * test reads the session back through Utility's stored values ("token", "role", stored
 * credentials) and through the stub server's request log. Robolectric's shadows show which
 * activity would be started next.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Sign-in, the launcher's silent sign-in and log-out. */
public class LoginTest extends AppTestBase {

    private LoginActivity typeAndSubmit(String user, String pass) {
        // Builds a fresh LoginActivity through its lifecycle, fills both fields and clicks the
        // button, then returns without waiting; callers must settle or wait themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(pass);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void seededUserReachesMainAndSessionIsStored() throws Exception {
        LoginActivity login = typeAndSubmit("admin", "admin123");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still return it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Utility u = new Utility(app);
        assertNotNull(u.readFile("token"));
        // The role returned for the seeded admin account is stored as "Administrator".
        assertEquals("Administrator", u.readFile("role"));
        assertTrue(u.hasStoredCredentials());
    }

    @Test
    public void emptyUsernameShowsRequiredAndCallsNothing() throws Exception {
        // The request count is taken before the attempt, so an equal count afterwards proves the
        // empty username sent nothing.
        int before = server().requests().size();
        LoginActivity login = typeAndSubmit("", "admin123");
        settle();
        TextView error = login.findViewById(R.id.username_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.login_username_required), error.getText().toString());
        assertEquals(before, server().requests().size());
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() throws Exception {
        LoginActivity login = typeAndSubmit("admin", "wrong");
        // The server's rejection text reaches the user through a dialog.
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Invalid username or password", dialogMessage());
        // A failed sign-in starts no activity and writes no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new Utility(app).readFile("token"));
    }

    @Test
    public void launcherSignsInWithStoredCredentials() throws Exception {
        // Credentials are saved before the launcher is built, so its setup finds them and signs in
        // without any typing.
        new Utility(app).saveCredentials("tech", "tech123");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(new Utility(app).readFile("token"));
    }

    @Test
    public void toolbarLogoutClearsSessionAndOpensLogin() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        // A RoboMenuItem carrying the logout id calls the toolbar handler directly.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        Utility u = new Utility(app);
        assertNull(u.readFile("token"));
        // Log-out clears both the token and the stored credentials, so the launcher would not sign
        // in silently afterwards.
        assertFalse(u.hasStoredCredentials());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // MainActivity opens LoginActivity and finishes itself, so back navigation cannot return
        // to it.
        assertTrue(main.isFinishing());
    }
}
