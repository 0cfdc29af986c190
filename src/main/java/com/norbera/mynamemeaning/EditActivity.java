/*
 * Fills two text views from the launching intent, then on each save click renders the whole frame
 * layout into a bitmap, writes it as a PNG in the app's external folder, and starts the share
 * screen with that file's path. A write that throws IOException only shows a toast and leaves the
 * screen open.
 */
package com.norbera.mynamemeaning;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbera.mynamemeaning.activity.ShareActivity;

import common.AppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the letters given in the "name" extra beside the words given in the "meaning" extra, and
 * saves that frame as a picture in the app folder before handing its path to ShareActivity.
 */
public class EditActivity extends AppCompatActivity {

    RelativeLayout frame;
    TextView lettersView, wordsView;
    Button saveButton;

    /**
     * Draws the frame into a bitmap and writes it as a new PNG file in the app folder. Returns
     * null when the file cannot be written.
     */
    private File saveFrame() {
        // Sized to the frame's laid-out width and height, so this must run after layout; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), AppData.folderName);
        // The result is not checked; if the folder still does not exist, createTempFile throws and
        // the method returns null.
        folder.mkdirs();
        try {
            // createTempFile puts a unique part between prefix and suffix, so each save makes a
            // new file rather than replacing the last one.
            File file = File.createTempFile("creation_", ".png", folder);
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        frame = findViewById(R.id.edit_frame);
        lettersView = findViewById(R.id.tv_letters);
        wordsView = findViewById(R.id.tv_words);
        saveButton = findViewById(R.id.btn_save);

        lettersView.setText(getIntent().getStringExtra("name"));
        wordsView.setText(getIntent().getStringExtra("meaning"));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = saveFrame();
                if (file == null) {
                    Toast.makeText(EditActivity.this, "Picture not saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(EditActivity.this, ShareActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                startActivity(intent);
            }
        });
    }
}
