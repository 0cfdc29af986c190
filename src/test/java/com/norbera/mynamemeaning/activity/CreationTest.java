/*
 * Runs the creations screen against pictures saved in the app folder: an empty grid when none
 * exist, then for two pictures the tap dialog's preview, share, set-wallpaper and delete actions,
 * and that a picture removed from disk after loading sets no wallpaper. The first cell's file is
 * taken from AppData.creationList, so the grid must follow that list's order.
 */
package com.norbera.mynamemeaning.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.ImageView;

import com.norbera.mynamemeaning.R;

import common.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    private Creation activity;
    private GridView grid;

    /**
     * Clicks the cell's view with its position and id both set to the position, then returns the
     * dialog the click opened, failing if it is not shown.
     */
    private Dialog tap(int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showsAnEmptyGridBeforeAnythingIsSaved() {
        activity = Robolectric.buildActivity(Creation.class).setup().get();
        // No picture was saved in this test, so the adapter must report zero cells.
        assertEquals(0, ((GridView) activity.findViewById(R.id.creation_grid)).getAdapter().getCount());
    }

    @Test
    public void listsSavedPicturesAndSharesSetsAndDeletesThem() throws Exception {
        ShareActivityTest.savePicture("one.png", 40, 30);
        ShareActivityTest.savePicture("two.png", 40, 30);
        activity = Robolectric.buildActivity(Creation.class).setup().get();
        grid = activity.findViewById(R.id.creation_grid);
        assertEquals(2, grid.getChildCount());
        File first = new File(AppData.creationList.get(0));

        Dialog dialog = tap(0);
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_creation)).getDrawable());
        dialog.findViewById(R.id.iv_share).performClick();
        ShareActivityTest.assertSharesFile(shadowOf(activity).getNextStartedActivity(), first);
        assertFalse(dialog.isShowing());

        tap(0).findViewById(R.id.iv_wall).performClick();
        assertEquals("Wallpaper Set.", ShadowToast.getTextOfLatestToast());
        // Robolectric's wallpaper shadow keeps the set bitmap, so a non-null system bitmap shows
        // the picture was applied.
        assertNotNull(shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM));

        tap(0).findViewById(R.id.iv_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm runs through the alert's positive button; idling lets any posted work finish
        // before the file and adapter are checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals(1, grid.getAdapter().getCount());
        // The grid is laid out again by hand so its child count reflects the shorter list.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 480);
        assertEquals(1, grid.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setsNoWallpaperFromAPictureThatIsGone() throws Exception {
        File gone = ShareActivityTest.savePicture("gone.png", 40, 30);
        activity = Robolectric.buildActivity(Creation.class).setup().get();
        grid = activity.findViewById(R.id.creation_grid);
        // Deleting after the activity loaded leaves a path in the grid whose file is gone.
        assertTrue(gone.delete());

        Dialog dialog = tap(0);
        dialog.findViewById(R.id.iv_wall).performClick();
        // The failed set keeps the dialog open and leaves no system bitmap.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
