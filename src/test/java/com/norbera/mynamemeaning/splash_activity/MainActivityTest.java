/*
 * Starts the main screen through the launch intent the package manager resolves from the manifest,
 * then checks the storage permission request, that a typed name reaches the result screen, that a
 * blank name starts nothing and shows a toast, and that the creations button opens the grid.
 */
package com.norbera.mynamemeaning.splash_activity;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.norbera.mynamemeaning.R;
import com.norbera.mynamemeaning.ResultWindow_Activity;
import com.norbera.mynamemeaning.activity.Creation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Started the way the launcher starts the app: through the manifest's launcher intent.
    private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.norbera.mynamemeaning");
    /**
     * Field initializers build a new activity for each test, since JUnit makes a new instance of
     * the class per test method.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

    private Intent clickMeaningWith(String name) {
        // Cleared first so the return value is only what this click started, or null when it
        // started nothing.
        shadowOf(activity).clearNextStartedActivities();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.btn_meaning).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void asksForStorageThenOpensTheMeaningOfTheTypedName() {
        // Proves the manifest's launcher entry points at MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        Intent next = clickMeaningWith("Amy");
        assertEquals(ResultWindow_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Amy", next.getExtras().getString("name"));
    }

    @Test
    public void blankNameOpensNothingAndAsksForAName() {
        // Spaces alone count as blank because the check trims.
        assertNull(clickMeaningWith("   "));
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationOpensTheGrid() {
        activity.findViewById(R.id.btn_creation).performClick();
        assertEquals(Creation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
