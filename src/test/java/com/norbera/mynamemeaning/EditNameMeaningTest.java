/*
 * Drives EditNameMeaning, which shows one row per character of the name with a letter label and a
 * spinner of that letter's words, and checks what its save control hands to EditActivity. The main
 * looper is idled after each save click so any posted work runs before the started intent is read.
 */
package com.norbera.mynamemeaning;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditNameMeaningTest {

    /**
     * Builds the activity through create, start and resume with only the "name" extra set.
     */
    private static EditNameMeaning start(String name) {
        return Robolectric.buildActivity(EditNameMeaning.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNameMeaning.class).putExtra("name", name))
                .setup().get();
    }

    @Test
    public void savesThePickedWordsOfEachLetter() {
        EditNameMeaning activity = start("Amy");
        LinearLayout rows = activity.findViewById(R.id.llmeaning);
        assertEquals(3, rows.getChildCount());
        int[] arrays = {R.array.a, R.array.m, R.array.y};
        // Labels upper-case each letter with two spaces before the dash; the saved "name" extra
        // below keeps the letters as typed, with three.
        String[] labels = {"A  -", "M  -", "Y  -"};
        StringBuilder picked = new StringBuilder();
        for (int row = 0; row < 3; row++) {
            assertEquals(labels[row], ((TextView) rows.getChildAt(row).findViewById(R.id.name_char)).getText().toString());
            Spinner spinner = rows.getChildAt(row).findViewById(R.id.spinner);
            String[] words = activity.getResources().getStringArray(arrays[row]);
            SpinnerAdapter adapter = spinner.getAdapter();
            assertEquals(words.length, adapter.getCount());
            for (int i = 0; i < words.length; i++) {
                assertEquals(words[i], adapter.getItem(i));
            }
            // Picks the word after the first in each row, so row 0 saves words[1], row 1 words[2]
            // and row 2 words[3]; the array for the third letter must hold at least four words.
            spinner.setSelection(row + 1);
            picked.append(words[row + 1]).append("\n");
        }

        activity.findViewById(R.id.iv_save).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picked.toString(), next.getStringExtra("meaning"));
        assertEquals("A   -\nm   -\ny   -\n", next.getStringExtra("name"));
        // Saving also closes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCharacterOutsideAToZSavesAnEmptyLine() {
        // The space gets its own row, so row 2 is the "b", and the space's saved line is empty
        // between the two words.
        EditNameMeaning spaced = start("a b");
        LinearLayout rows = spaced.findViewById(R.id.llmeaning);
        Object first = ((Spinner) rows.getChildAt(0).findViewById(R.id.spinner)).getSelectedItem();
        Object last = ((Spinner) rows.getChildAt(2).findViewById(R.id.spinner)).getSelectedItem();
        spaced.findViewById(R.id.iv_save).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(first + "\n\n" + last + "\n", shadowOf(spaced).getNextStartedActivity().getStringExtra("meaning"));
    }

    @Test
    public void backControlCloses() {
        EditNameMeaning activity = start("Amy");
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
