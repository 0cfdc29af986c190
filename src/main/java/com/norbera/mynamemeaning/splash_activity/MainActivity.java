/*
 * On each creation, asks for storage write permission if it is not held, then wires two buttons:
 * one rejects a blank name and passes the typed text unchanged to the result screen in the "name"
 * extra, the other opens the creations screen. Nothing here waits on the permission answer, so
 * both buttons work whether or not it is granted.
 */
package com.norbera.mynamemeaning.splash_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norbera.mynamemeaning.R;
import com.norbera.mynamemeaning.ResultWindow_Activity;
import com.norbera.mynamemeaning.activity.Creation;

/**
 * The launcher screen: takes a name and opens its meaning, or opens the saved creations.
 */
public class MainActivity extends AppCompatActivity {

    EditText nameInput;
    Button meaningButton, creationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Pictures are saved to external storage, so writing there is asked for up front.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The request shows a system prompt and returns at once, so setup below carries on.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        nameInput = findViewById(R.id.et_name);
        meaningButton = findViewById(R.id.btn_meaning);
        creationButton = findViewById(R.id.btn_creation);

        meaningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                // Only a blank check: the untrimmed text is what gets passed on, so " Amy " keeps
                // its spaces.
                if (name.trim().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please enter a name", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, ResultWindow_Activity.class);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });

        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Creation.class));
            }
        });
    }
}
