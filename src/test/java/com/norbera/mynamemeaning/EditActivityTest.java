/*
 * Runs EditActivity under Robolectric with native graphics, so the frame is really laid out and
 * drawn, taps save, and checks the started share intent, the saved PNG's folder and size, and that
 * a second save adds a second file.
 */
package com.norbera.mynamemeaning;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.norbera.mynamemeaning.activity.ShareActivity;

import common.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    @Test
    public void savesTheFrameAsAPictureAndOpensItsShareScreen() {
        // The extras follow what the result screen hands on: padded letter labels and one word per
        // line.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("name", "A    -\nB    -\n")
                .putExtra("meaning", "Amazing\nBrave\n");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        View frame = activity.findViewById(R.id.edit_frame);

        activity.findViewById(R.id.btn_save).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppData.folderName), file.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
        // Without a real height the equal sizes above would prove little.
        assertTrue(frame.getHeight() > 0);

        activity.findViewById(R.id.btn_save).performClick();
        // Two files, not one: each save gets a new temp name, and the folder starts empty in each
        // test.
        assertEquals(2, file.getParentFile().list().length);
    }
}
