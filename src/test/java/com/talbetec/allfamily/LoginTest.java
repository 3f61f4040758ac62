/*
 * Drives the login screen under Robolectric and checks what it starts. The login helper fills the
 * two fields, clicks a button, and returns the next started intent. The tests expect one of two
 * outcomes: the visit screen carrying the user in the nome_key extra, or null with a toast. Each
 * test first sets the networks through Start.networks, because with no network nothing starts.
 */
package com.talbetec.allfamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Types the user and password into the login screen, presses its button and returns what it started. */
    static Intent login(String user, String password) {
        // setup() runs create, start and resume, so the views exist before they are found and
        // filled.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        EditText loginField = login.findViewById(R.id.login);
        loginField.setText(user);
        ((EditText) login.findViewById(R.id.senha)).setText(password);
        ((ViewGroup) loginField.getParent()).getChildAt(2).performClick();
        // This is null when nothing was started, which the refusal tests assert.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void listedUserWithThePasswordOpensTheVisitScreenOnWifiOrMobile() {
        Start.networks(true, false);
        Intent started = login("user01", "YOUR_PASSWORD");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("user01", started.getStringExtra("nome_key"));

        // With only mobile connected the login still succeeds.
        Start.networks(false, true);
        assertEquals("user55", login("user55", "YOUR_PASSWORD").getStringExtra("nome_key"));
    }

    @Test
    public void wrongPasswordOrUnlistedUserIsRefused() {
        Start.networks(true, false);
        assertNull(login("user01", "outra"));
        assertEquals("SENHA INVÁLIDA", ShadowToast.getTextOfLatestToast());
        // Clearing the toast here stops the next assertion from passing on the first refusal's
        // toast.
        ShadowToast.reset();
        assertNull(login("user56", "YOUR_PASSWORD"));
        assertEquals("SENHA INVÁLIDA", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkNothingStarts() {
        Start.networks(false, false);
        assertNull(login("user01", "YOUR_PASSWORD"));
        assertEquals("SEM ACESSO A INTERNET", ShadowToast.getTextOfLatestToast());
    }
}
