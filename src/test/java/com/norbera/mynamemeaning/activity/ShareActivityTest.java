/*
 * Holds two helpers the creations test also uses, one writing a blank PNG into the app folder and
 * one checking a share chooser, plus a test of the share screen: the picture shown at its aspect
 * ratio, the WhatsApp button when nothing can handle it, the general share, and the home menu
 * item.
 */
package com.norbera.mynamemeaning.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.norbera.mynamemeaning.R;
import com.norbera.mynamemeaning.splash_activity.MainActivity;

import common.AppData;
import common.ProviderConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Saves a plain picture of the given size in the app folder, as EditActivity does. Each test has
     * its own external storage folder here, so FileProvider's cache of the last test's is cleared.
     */
    static File savePicture(String name, int width, int height) throws Exception {
        // Reached by reflection because the field is private; its name must match the support
        // library's FileProvider or getDeclaredField throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        File folder = new File(Environment.getExternalStorageDirectory(), AppData.folderName);
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        // A new ARGB_8888 bitmap is fully transparent, so the saved PNG carries little but its
        // size.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Asserts that the intent is a chooser for an image ACTION_SEND of the file under the provider,
     * with the share text.
     */
    static void assertSharesFile(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppData.shareTitle + " Created By : " + AppData.creatorName, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(ProviderConfig.authority, uri.getAuthority());
        // Only the last path segment is compared, since the rest of the URI depends on the
        // provider's path setup.
        assertEquals(file.getName(), uri.getLastPathSegment());
    }

    @Test
    public void showsThePictureAndSharesIt() throws Exception {
        File file = savePicture("shared.png", 40, 30);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("path", file.getPath()))
                .setup().get();
        // Glide decodes the picture on its own thread and hands it to the main thread, scaled to
        // fit the view.
        ImageView image = activity.findViewById(R.id.finalimg);
        // Polls up to 100 times, 50 ms apart, about five seconds in all, idling the main looper
        // each time so Glide's result can be delivered.
        for (int i = 0; image.getDrawable() == null && i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cross-multiplied to compare aspect ratios without division: 40 wide by 30 high means
        // height times 40 equals width times 30, whatever scale Glide chose.
        assertEquals(40 * image.getDrawable().getIntrinsicHeight(), 30 * image.getDrawable().getIntrinsicWidth());

        // With activity checking on, starting an intent that nothing resolves fails, so the
        // WhatsApp button takes its not-installed path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("Whatsapp Not Installed", ShadowToast.getTextOfLatestToast());
        // Turned off again so the chooser started below is recorded without being resolved.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.iv_more).performClick();
        assertSharesFile(shadowOf(activity).getNextStartedActivity(), file);

        shadowOf(activity).clickMenuItem(R.id.ic_home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home clears the task and starts a fresh main screen, then finishes this one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
    }
}
