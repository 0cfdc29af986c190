/*
 * Checks the result screen for a name: an upper-case title, a letters column and a words column
 * with one row per character, a word per letter taken from that letter's array and shown
 * upper-case, and the extras it passes to EditActivity and EditNameMeaning. It also checks that
 * the ad overlay goes away and that back closes the screen.
 */
package com.norbera.mynamemeaning;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultWindowActivityTest {

    private ResultWindow_Activity start(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultWindow_Activity.class);
        intent.putExtra("name", name);
        return Robolectric.buildActivity(ResultWindow_Activity.class, intent).setup().get();
    }

    private static String text(LinearLayout column, int row) {
        return ((TextView) column.getChildAt(row)).getText().toString();
    }

    @Test
    public void showsOneRowPerLetterAndHandsThemOn() {
        ResultWindow_Activity activity = start("Amy");
        assertEquals("AMY", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout letters = activity.findViewById(R.id.linearlayout);
        LinearLayout words = activity.findViewById(R.id.linearlayout1);
        assertEquals(3, letters.getChildCount());
        assertEquals(3, words.getChildCount());
        int[] arrays = {R.array.a, R.array.m, R.array.y};
        StringBuilder meaning = new StringBuilder();
        for (int row = 0; row < 3; row++) {
            assertEquals("AMY".charAt(row) + "   -", text(letters, row));
            String word = null;
            // The shown word may be any entry of the letter's array, so the entry whose upper-case
            // form matches is found and its own case kept for the expected meaning; if two entries
            // match, the last wins.
            for (String candidate : activity.getResources().getStringArray(arrays[row])) {
                if (candidate.toUpperCase().equals(text(words, row))) {
                    word = candidate;
                }
            }
            assertTrue(text(words, row), word != null);
            meaning.append(word).append("\n");
        }

        activity.findViewById(R.id.tv_createpic).performClick();
        shadowOf(getMainLooper()).idle();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), create.getComponent().getClassName());
        // The name handed on has upper-case letters with four spaces before each dash, one per
        // line, while the meaning keeps the array's case.
        assertEquals("A    -\nM    -\nY    -\n", create.getStringExtra("name"));
        assertEquals(meaning.toString(), create.getStringExtra("meaning"));

        activity.findViewById(R.id.tv_refresh).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditNameMeaning.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the upper-cased name, not the typed "Amy".
        assertEquals("AMY", edit.getStringExtra("name"));
    }

    @Test
    public void aCharacterOutsideAToZKeepsItsRowWithoutAWord() {
        // Leading and trailing spaces are dropped, giving rows for "a", " " and "b"; the middle
        // row shows no word and leaves an empty line in the meaning.
        ResultWindow_Activity activity = start(" a b ");
        LinearLayout words = activity.findViewById(R.id.linearlayout1);
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.linearlayout)).getChildCount());
        assertEquals(3, words.getChildCount());
        assertEquals("", text(words, 1));
        // activity.meaning is read directly, so the field must stay visible to this package.
        assertEquals("", activity.meaning.split("\n")[1]);
        assertEquals(text(words, 2), activity.meaning.split("\n")[2].toUpperCase());
    }

    @Test
    public void adOverlayHidesWhenNoAdLoadsAndBackCloses() {
        ResultWindow_Activity activity = start("Amy");
        View overlay = activity.findViewById(R.id.ll_Ad_Progress);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // After two seconds of main-looper time with no ad loaded, the overlay must be gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, overlay.getVisibility());

        activity.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(activity.isFinishing());
    }
}
