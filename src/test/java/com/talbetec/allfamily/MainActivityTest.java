/*
 * Tests the visit screen, always reached through a real login whose intent carries the user. Time
 * is controlled by moving the default time zone, so the clock the screen reads shows a chosen time
 * while system millis keep running. An @After method puts the zone back, and each test starts with
 * the database file deleted. The scan helper answers the scanner's activity-for-result with a QR
 * text or a cancel. The select helper picks a spinner item by its text and runs the main looper.
 * The tests cover entry and exit scans, durations, service values, exclusive checkboxes, the
 * report counter, and the JSON written on save.
 */
package com.talbetec.allfamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The firebase.database.file property must be set for the run; new File(null) throws
     * NullPointerException.
     */
    private final File database = new File(System.getProperty("firebase.database.file"));
    /**
     * This is captured per test instance, so restoreClock returns to the zone the test started
     * with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void emptyDatabase() {
        // With the file gone, a save can be detected by its existence, and saved() reads only this
        // test's writes.
        database.delete();
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /** Sets the time zone so that the phone's clock shows the time given, as H:mm:ss, from now on. */
    private static void clockAt(String time) {
        long day = 24 * 60 * 60 * 1000;
        // This finds the millis to add to UTC so the clock shows the target, folded into [0, day);
        // the second modulo lifts Java's negative remainder. Example: target 10:59:30 (39570000
        // ms) at 08:00:00 UTC (28800000 ms into the day) gives 10770000, about +2:59:30.
        long offset = ((seconds(time) * 1000L - System.currentTimeMillis()) % day + day) % day;
        // Offsets over half a day are taken as negative. Example: target 0:00:30 at 10:00:00 UTC
        // folds to 14:00:30 and becomes -9:59:30, so the zone stays within twelve hours of UTC.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "clock"));
    }

    /** Logs in as the user and opens the visit screen with what the login screen started. */
    private static MainActivity open(String user) {
        Start.networks(true, false);
        // The login's started intent is handed over so the visit screen receives the user extra.
        return Robolectric.buildActivity(MainActivity.class, LoginTest.login(user, "YOUR_PASSWORD")).setup().get();
    }

    /** Presses the scan button and hands back what the scanner returns: the QR code's text, or a cancel for null. */
    private static Intent scan(MainActivity activity, String contents) {
        activity.findViewById(R.id.scan).performClick();
        // The intent started for a result is the key that receiveResult uses to route the answer
        // back to the activity.
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (contents == null) {
            // A cancel carries an empty intent and no scan extras.
            shadowOf(activity).receiveResult(scanner, Activity.RESULT_CANCELED, new Intent());
        } else {
            shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK,
                    new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        }
        return scanner;
    }

    private static void select(MainActivity activity, String service) {
        Spinner spinner = activity.findViewById(R.id.spinner);
        // The item is looked up by its text in R.array.servicos, so renaming an entry there breaks
        // this lookup.
        spinner.setSelection(Arrays.asList(activity.getResources().getStringArray(R.array.servicos)).indexOf(service));
        // Idling the main looper runs the queued selection callback before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int seconds(String clock) {
        String[] parts = clock.split(":");
        // Parses H:mm:ss into seconds of the day, so "0:00:30" gives 30 and "23:59:30" gives
        // 86370.
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void scansAlternateEntryAndExitAndCountHoursInSeconds() {
        MainActivity activity = open("user01");
        // Entry at minute 59 and exit in the next hour, whatever the time of day of the run.
        clockAt("10:59:30");
        Intent scanner = scan(activity, "PACIENTE ALFA");
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals("QR_CODE", scanner.getStringExtra("SCAN_FORMATS"));
        assertEquals("PACIENTE ALFA", text(activity, R.id.paciente2));
        String entry = text(activity, R.id.hora3);
        // The reading is taken just after the time shown, so it may fall in the next second.
        int late = activity.resultado - seconds(entry);
        assertTrue("entry " + entry + " read as " + activity.resultado, late == 0 || late == 1);
        // The exit label keeps its initial text until a second scan.
        assertEquals("SAÍDA", text(activity, R.id.hora2));

        // A cancelled scan shows a toast and leaves patient, entry and exit unchanged.
        scan(activity, null);
        assertEquals("Scan cancelado", ShadowToast.getTextOfLatestToast());
        assertEquals("PACIENTE ALFA", text(activity, R.id.paciente2));
        assertEquals(entry, text(activity, R.id.hora3));
        assertEquals("SAÍDA", text(activity, R.id.hora2));

        clockAt("11:01:30");
        // The next scan counts as the exit even for another patient, and only the patient name is
        // replaced.
        scan(activity, "PACIENTE BETA");
        assertEquals("PACIENTE BETA", text(activity, R.id.paciente2));
        assertEquals(entry, text(activity, R.id.hora3));
        String exit = text(activity, R.id.hora2);
        // Example: 10:59:30 to 11:01:30 shows 120 seconds, and duracao must be within one second
        // of that.
        float elapsed = activity.duracao - (seconds(exit) - seconds(entry));
        assertTrue("exit " + exit + " after " + entry + " gave " + activity.duracao, Math.abs(elapsed) <= 1);

        // A visit over midnight lasts from the entry to the exit.
        clockAt("23:59:30");
        scan(activity, "PACIENTE ALFA");
        clockAt("0:00:30");
        scan(activity, "PACIENTE ALFA");
        // Here the shown times give 30 - 86370 = -86340, and the expected 60 is that plus one day
        // of 86400 seconds.
        assertTrue("23:59:30 to 0:00:30 gave " + activity.duracao, Math.abs(activity.duracao - 60) <= 1);
    }

    @Test
    public void serviceSetsItsValue() {
        MainActivity activity = open("user06");
        // The logged-in user's name is shown in email1.
        assertEquals("user06", text(activity, R.id.email1));
        scan(activity, "PACIENTE BETA");
        select(activity, "Acupuntura");
        assertEquals("Acupuntura", text(activity, R.id.name1));
        assertEquals("R$1150,00", text(activity, R.id.hora1));
        select(activity, "Supervisão de Enfermagem");
        assertEquals("Supervisão de Enfermagem", text(activity, R.id.name1));
        assertEquals("R$75,00", text(activity, R.id.hora1));
        // No value for this patient and employee: the one shown before is not kept.
        select(activity, "Fisioterapia");
        assertEquals("", text(activity, R.id.hora1));

        // Chosen before the visit, a time-based value follows the exit scan.
        activity = open("user01");
        // Banho is picked first, so the pick of Supervisão de Enfermagem is always a change and
        // its listener runs.
        select(activity, "Banho");
        select(activity, "Supervisão de Enfermagem");
        clockAt("10:30:15");
        scan(activity, "PACIENTE ALFA");
        clockAt("10:45:15");
        scan(activity, "PACIENTE ALFA");
        assertTrue(Math.abs(activity.duracao - 900) <= 1);
        // The time-based value is duracao * 2875 / 1000000, so about 900 seconds gives about
        // 2.5875.
        assertEquals(String.valueOf(activity.duracao * 2875 / 1000000), text(activity, R.id.hora1));

        assertEquals("2.5875", supervisionAfter900Seconds("user01"));
        // user22 to user26 get twice the elapsed seconds, whatever the patient chain gave.
        assertEquals("R$1800.0", supervisionAfter900Seconds("user22"));
    }

    /** The value of Supervisão de Enfermagem for PACIENTE ALFA, chosen after a visit of 900 seconds. */
    private static String supervisionAfter900Seconds(String user) {
        MainActivity activity = open(user);
        scan(activity, "PACIENTE ALFA");
        // duracao is set directly, so the value does not depend on the clock; the scan only sets
        // the patient.
        activity.duracao = 900;
        select(activity, "Banho");
        select(activity, "Supervisão de Enfermagem");
        return text(activity, R.id.hora1);
    }

    @Test
    public void cityAndPlanBoxesAreExclusive() {
        MainActivity activity = open("user01");
        // Each call gives the label that shows the choice, the expected text, the box clicked, and
        // the boxes it must disable.
        tick(activity, R.id.cidade, "Curitiba", R.id.Curitiba, R.id.Guaratuba, R.id.Paranagua);
        tick(activity, R.id.cidade, "Guaratuba", R.id.Guaratuba, R.id.Curitiba, R.id.Paranagua);
        tick(activity, R.id.cidade, "Paranaguá", R.id.Paranagua, R.id.Curitiba, R.id.Guaratuba);
        tick(activity, R.id.plano, "Amil", R.id.Amil, R.id.Quanta, R.id.Particular);
        tick(activity, R.id.plano, "Quanta", R.id.Quanta, R.id.Amil, R.id.Particular);
        tick(activity, R.id.plano, "Particular", R.id.Particular, R.id.Amil, R.id.Quanta);
    }

    /** Checks the box, then unchecks it: the name shows and the other boxes wait, then all is as before. */
    private static void tick(MainActivity activity, int shown, String name, int box, int... others) {
        activity.findViewById(box).performClick();
        assertEquals(name, text(activity, shown));
        for (int other : others) {
            // While one box is checked, the others in its group are disabled.
            assertFalse(activity.findViewById(other).isEnabled());
        }
        activity.findViewById(box).performClick();
        // Unchecking clears the label and enables the others again.
        assertEquals("", text(activity, shown));
        for (int other : others) {
            assertTrue(activity.findViewById(other).isEnabled());
        }
    }

    @Test
    public void reportCountsItsCharacters() {
        MainActivity activity = open("user01");
        EditText report = activity.findViewById(R.id.relatorio);
        report.setText("Paciente bem");
        // relatorio3 shows the length of the report, and "Paciente bem" has 12 characters.
        assertEquals("12", text(activity, R.id.relatorio3));
        // This builds a string of 254 'a' characters, enough to raise the limit toast.
        report.setText(new String(new char[254]).replace('\0', 'a'));
        assertEquals("Atingiu o limite de caracteres", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheVisitOnlyAfterAScan() throws Exception {
        MainActivity activity = open("user06");
        activity.findViewById(R.id.bn).performClick();
        assertEquals("Por Favor, valide com a leitura do QR code!!!", ShadowToast.getTextOfLatestToast());
        // A save refused before any scan writes nothing, so the file is never created.
        assertFalse(database.exists());

        scan(activity, "PACIENTE BETA");
        select(activity, "Acupuntura");
        activity.findViewById(R.id.Curitiba).performClick();
        activity.findViewById(R.id.Amil).performClick();
        ((EditText) activity.findViewById(R.id.relatorio)).setText("Paciente bem");
        // The time is fixed so the saved key holds 9:7, as key() builds it.
        clockAt("9:07:15");
        activity.findViewById(R.id.bn).performClick();

        JSONObject saved = saved();
        Iterator<String> keys = saved.keys();
        String key = keys.next();
        assertFalse(keys.hasNext());
        // The only key starts with counter 0, the date, and the time, followed by a double
        // underscore.
        assertTrue(key, key.startsWith(key(0) + "__"));
        JSONObject visit = saved.getJSONObject(key);
        assertEquals("user06", visit.getString("funcionario"));
        assertEquals("PACIENTE BETA", visit.getString("paciente"));
        assertEquals("Acupuntura", visit.getString("servico"));
        assertEquals("R$1150,00", visit.getString("valor"));
        // With one scan, the entry time is the shown one and the exit is still the label text.
        assertEquals(text(activity, R.id.hora3), visit.getString("horaEntrada"));
        assertEquals("SAÍDA", visit.getString("horaSaida"));
        assertEquals("Paciente bem", visit.getString("relatorio"));
        assertEquals("Amil", visit.getString("plano"));
        assertEquals("Curitiba", visit.getString("cidade"));

        // A second save on the same screen uses counter 1.
        activity.findViewById(R.id.bn).performClick();
        // A screen opened anew counts from 0 again, in the same minute: its visit is kept beside the first.
        MainActivity again = open("user06");
        scan(again, "PACIENTE GAMA");
        again.findViewById(R.id.bn).performClick();
        saved = saved();
        // Three visits are saved: two with counter 0, from the two screens, and one with counter
        // 1.
        assertEquals(3, saved.length());
        int first = 0;
        for (keys = saved.keys(); keys.hasNext(); ) {
            key = keys.next();
            if (key.startsWith(key(0) + "__")) {
                first++;
            } else {
                assertTrue(key, key.startsWith(key(1) + "__"));
            }
        }
        assertEquals(2, first);
    }

    private JSONObject saved() throws Exception {
        // Visits sit under the AllFamily node of the saved JSON tree.
        return new JSONObject(new String(Files.readAllBytes(database.toPath()), StandardCharsets.UTF_8)).getJSONObject("AllFamily");
    }

    /** The start of the key MainActivity builds: counter, then the date and 9:07 without leading zeros. */
    private static String key(int index) {
        // new Date() is formatted in the zone clockAt set, so the date matches the clock's day;
        // the two spaces after the colon must match exactly.
        return "All Family:  " + index + "___" + new SimpleDateFormat("d-M-yyyy__").format(new Date()) + "9:7";
    }
}
