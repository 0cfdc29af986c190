/*
 * Lists saved images from a folder on external storage in a grid. Tapping one opens it in a
 * full-screen dialog where it can be deleted, shared, or set as wallpaper. onCreate refills the
 * shared AppData.creationList from that folder and hands that same list to the adapter, so the
 * grid and every action look up one list by grid position. Each tap builds a fresh dialog and
 * stores it in the dialog field. Sharing always dismisses it; deleting and setting wallpaper
 * dismiss it only when they succeed.
 */
package com.norbera.mynamemeaning.activity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import common.AppData;
import common.ProviderConfig;
import adapter.CreationAdapter;

import com.norbera.mynamemeaning.R;

import java.io.File;
import java.io.IOException;

public class Creation extends AppCompatActivity {

    GridView gridView;
    CreationAdapter adapter;

    /**
     * Holds the preview dialog from the latest grid tap. shareCreation and the delete listener
     * close it through this field, so a tap must have set it before they run.
     */
    Dialog dialog;
    ImageView creationImage;
    LinearLayout deleteButton,shareButton,wallpaperButton;

    /**
     * The grid's adapter shares this list, so removing the entry and notifying is enough to
     * redraw. Entries after pos shift down by one: with three entries, removing index 1 moves the
     * old index 2 to 1.
     */
    private void removeCreation(int pos) {
        AppData.creationList.remove(pos);
        adapter.notifyDataSetChanged();
    }

    /**
     * On Delete the file at pos is removed from disk first, and the list entry is dropped only if
     * that succeeded. The grid therefore never loses an item whose file is still there.
     */
    private void showDeleteDialog(final int pos) {

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);

        dialogBuilder.setMessage("Do you want to delete this Creation?");

        dialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                File file = new File(AppData.creationList.get(pos));
                // If the file is already gone, nothing is removed from the list and the preview
                // stays open; only the alert itself is closed.
                if (file.exists()) {
                    if (file.delete()) {
                        removeCreation(pos);
                        // Inside this listener, dialog names the alert's own DialogInterface, so
                        // the preview has to be reached as Creation.this.dialog.
                        Creation.this.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Your Photo Delete Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Your Photo Not Delete ", Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();

            }
        });

        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.create();
        dialogBuilder.show();
    }
    /**
     * Sends the image through the system chooser as a FileProvider content URI, with a caption
     * joining the share title and creator name. getUriForFile throws if the path is outside the
     * directories configured for that authority.
     */
    private void shareCreation(final int pos){
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_TEXT, AppData.shareTitle + " Created By : " + AppData.creatorName);
        Uri uri = FileProvider.getUriForFile(this, ProviderConfig.authority, new File(AppData.creationList.get(pos)));
        i.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(i, "Share Image Using.."));
        dialog.dismiss();
    }


   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_creation);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Creation");

        gridView = findViewById(R.id.creation_grid);

        // The list is static and shared, so it is cleared before reloading to keep entries from an
        // earlier visit out of the grid.
        AppData.creationList.clear();

        AppData.loadCreations(new File(Environment.getExternalStorageDirectory(), "/" + AppData.folderName));

        // The adapter gets the same list object that removeCreation edits.
        adapter = new CreationAdapter(this, AppData.creationList);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // A new dialog is built for each tap and replaces the field, so the action methods
                // act on the one that is showing. The final position is captured so its three
                // buttons refer to the tapped entry.
                dialog = new Dialog(Creation.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.creation_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                deleteButton = dialog.findViewById(R.id.iv_del);
                shareButton  = dialog.findViewById(R.id.iv_share);
                wallpaperButton = dialog.findViewById(R.id.iv_wall);
                creationImage = dialog.findViewById(R.id.iv_creation);

                Bitmap bitmap = BitmapFactory.decodeFile(AppData.creationList.get(position));
                creationImage.setImageBitmap(bitmap);


                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showDeleteDialog(position);
                    }
                });

                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shareCreation(position);
                    }
                });

                wallpaperButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                        Bitmap bitmap = BitmapFactory.decodeFile(AppData.creationList.get(position));
                        // A file that is gone or cannot be decoded gives null: nothing is set and
                        // the dialog stays open.
                        if (bitmap == null) {
                            return;
                        }

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        int height = metrics.heightPixels;
                        int width = metrics.widthPixels;

                        // Scales to exactly the screen's pixel size without keeping the aspect
                        // ratio. For example, a 500x500 image on a 1080x1920 screen becomes
                        // 1080x1920.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        try {
                            wallpaperManager.setBitmap(scaledBitmap);
                            wallpaperManager.suggestDesiredDimensions(width, height);
                            Toast.makeText(Creation.this, "Wallpaper Set.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                dialog.show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
