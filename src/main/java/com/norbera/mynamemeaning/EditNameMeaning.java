/*
 * Shows one row for each character of a name passed in the launching intent, each row with a
 * spinner of candidate words for that letter, and hands the chosen words on to EditActivity.
 * onCreate loads 26 string-array resources, draws one random word per letter, builds the rows, and
 * presets each spinner to the word drawn for its letter. Tapping the save view joins the spinner
 * selections and the name's characters into two newline-separated strings, passed as the "meaning"
 * and "name" extras. An interstitial ad is created and loaded at start, shown after the hand-off
 * if it has loaded, and requested again each time it closes.
 */
package com.norbera.mynamemeaning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class EditNameMeaning extends AppCompatActivity {

    ImageView saveView;
    /**
     * inputName holds the "name" extra as received. meaningsText and lettersText are written by
     * the save click and read by the runnable it posts, so they are set before that runnable runs.
     */
    String inputName, meaningsText, lettersText;
    LinearLayout meaningContainer;

    /**
     * One word list per letter, filled in onCreate from the resource array of the same letter.
     * Each list needs at least one entry, because Random.nextInt throws IllegalArgumentException
     * for a bound of zero.
     */
    String[] wordsA, wordsB, wordsC, wordsD, wordsE, wordsF,
            wordsG, wordsH, wordsI, wordsJ, wordsK, wordsL,
            wordsM, wordsN, wordsO, wordsP, wordsQ, wordsR,
            wordsS, wordsT, wordsU, wordsV, wordsW, wordsX,
            wordsY, wordsZ;
    /**
     * One word is drawn per letter, not per row, so repeated letters start on the same word: for
     * "Anna" both A rows are preset to pickedA and both N rows to pickedN.
     */
    String pickedA, pickedB, pickedC, pickedD, pickedE, pickedF,
            pickedG, pickedH, pickedI, pickedJ, pickedK, pickedL,
            pickedM, pickedN, pickedO, pickedP, pickedQ, pickedR,
            pickedS, pickedT, pickedU, pickedV, pickedW, pickedX,
            pickedY, pickedZ;

    /**
     * Gets an entry only for characters that match a letter branch, so its indices can fall behind
     * the row index; for "Al-B" it holds three words for four rows.
     */
    ArrayList<String> selectedMeanings;
    /**
     * Counter for the row-building loop, kept as a field; after onCreate it equals the name's
     * length.
     */
    int rowIndex;

    private InterstitialAd interstitialAd;

    /**
     * Builds the ad with the unit ID from the interstitial_full_screen string and attaches a
     * listener, but starts no load. The caller stores the result in the field and then calls
     * loadAd.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting a new ad when one closes keeps an ad pending for the next showAd
                // call.
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are only logged, with an empty tag; the ad stays unloaded, so showAd
                // skips it until a later load succeeds.
                Log.e("", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }

    private void loadAd() {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        // Works on the field rather than a parameter, so interstitialAd must be assigned before
        // this runs.
        interstitialAd.loadAd(adBuilder.build());
    }

    /**
     * Shows only when the field is set and an ad is loaded. Otherwise nothing is shown and no
     * error is raised.
     */
    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Takes the single View parameter that a layout onClick attribute requires, and goes back the
     * same way the system back button does.
     */
    public void onBack(View view) {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name_meaning);

        // The assignment must come before loadAd, which reads the field.
        interstitialAd = createInterstitialAd();
        loadAd();

        meaningContainer = findViewById(R.id.llmeaning);
        saveView = findViewById(R.id.iv_save);

        // The name's length drives the row loop below, so the intent must carry a non-null "name"
        // extra.
        inputName = getIntent().getStringExtra("name");

        selectedMeanings = new ArrayList<>();

        // setting all the arrays from resources:
        wordsA = getResources().getStringArray(R.array.a);
        wordsB = getResources().getStringArray(R.array.b);
        wordsC = getResources().getStringArray(R.array.c);
        wordsD = getResources().getStringArray(R.array.d);
        wordsE = getResources().getStringArray(R.array.e);
        wordsF = getResources().getStringArray(R.array.f);
        wordsG = getResources().getStringArray(R.array.g);
        wordsH = getResources().getStringArray(R.array.h);
        wordsI = getResources().getStringArray(R.array.i);
        wordsJ = getResources().getStringArray(R.array.j);
        wordsK = getResources().getStringArray(R.array.k);
        wordsL = getResources().getStringArray(R.array.l);
        wordsM = getResources().getStringArray(R.array.m);
        wordsN = getResources().getStringArray(R.array.n);
        wordsO = getResources().getStringArray(R.array.o);
        wordsP = getResources().getStringArray(R.array.p);
        wordsQ = getResources().getStringArray(R.array.q);
        wordsR = getResources().getStringArray(R.array.r);
        wordsS = getResources().getStringArray(R.array.s);
        wordsT = getResources().getStringArray(R.array.t);
        wordsU = getResources().getStringArray(R.array.u);
        wordsV = getResources().getStringArray(R.array.v);
        wordsW = getResources().getStringArray(R.array.w);
        wordsX = getResources().getStringArray(R.array.x);
        wordsY = getResources().getStringArray(R.array.y);
        wordsZ = getResources().getStringArray(R.array.z);

        // Each pick is an index from 0 to length - 1 drawn from a fresh Random; a list of three
        // words yields index 0, 1 or 2.
        pickedA = wordsA[new Random().nextInt(wordsA.length)];
        pickedB = wordsB[new Random().nextInt(wordsB.length)];
        pickedC = wordsC[new Random().nextInt(wordsC.length)];
        pickedD = wordsD[new Random().nextInt(wordsD.length)];
        pickedE = wordsE[new Random().nextInt(wordsE.length)];
        pickedF = wordsF[new Random().nextInt(wordsF.length)];
        pickedG = wordsG[new Random().nextInt(wordsG.length)];
        pickedH = wordsH[new Random().nextInt(wordsH.length)];
        pickedI = wordsI[new Random().nextInt(wordsI.length)];
        pickedJ = wordsJ[new Random().nextInt(wordsJ.length)];
        pickedK = wordsK[new Random().nextInt(wordsK.length)];
        pickedL = wordsL[new Random().nextInt(wordsL.length)];
        pickedM = wordsM[new Random().nextInt(wordsM.length)];
        pickedN = wordsN[new Random().nextInt(wordsN.length)];
        pickedO = wordsO[new Random().nextInt(wordsO.length)];
        pickedP = wordsP[new Random().nextInt(wordsP.length)];
        pickedQ = wordsQ[new Random().nextInt(wordsQ.length)];
        pickedR = wordsR[new Random().nextInt(wordsR.length)];
        pickedS = wordsS[new Random().nextInt(wordsS.length)];
        pickedT = wordsT[new Random().nextInt(wordsT.length)];
        pickedU = wordsU[new Random().nextInt(wordsU.length)];
        pickedV = wordsV[new Random().nextInt(wordsV.length)];
        pickedW = wordsW[new Random().nextInt(wordsW.length)];
        pickedX = wordsX[new Random().nextInt(wordsX.length)];
        pickedY = wordsY[new Random().nextInt(wordsY.length)];
        pickedZ = wordsZ[new Random().nextInt(wordsZ.length)];


        // count and spinners are final because the save listener, an anonymous class, reads them
        // after onCreate returns.
        final int count = inputName.length();
        final Spinner[] spinners = new Spinner[count];
        for (rowIndex = 0; rowIndex < count; rowIndex++) {
            // Inflate the meaning row
            View meaningRow = LayoutInflater.from(this).inflate(R.layout.meaning_row, null);

            Spinner spinner = meaningRow.findViewById(R.id.spinner);

            TextView nameText = meaningRow.findViewById(R.id.name_char);
            // equalsIgnoreCase on the one-character string makes 'a' and 'A' match the same
            // branch, and the label always shows the upper-case letter. A character outside a to
            // z, such as a space or a hyphen, matches no branch: its label is not set here and
            // nothing is added to selectedMeanings.
            Character current = inputName.charAt(rowIndex);

            // setting the current letter text
            // check each name letter to search its refereed array then set the
            // array as the current row's spinner data
            if (current.toString().equalsIgnoreCase("a")) {
                nameText.setText("A  -");
                // No separate dropdown resource is set, so ArrayAdapter uses
                // simple_spinner_dropdown_item for both the closed spinner and its open list.
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsA));
                selectedMeanings.add(pickedA);
            } else if (current.toString().equalsIgnoreCase("b")) {
                nameText.setText("B  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsB));
                selectedMeanings.add(pickedB);
            } else if (current.toString().equalsIgnoreCase("c")) {
                nameText.setText("C  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsC));
                selectedMeanings.add(pickedC);
            } else if (current.toString().equalsIgnoreCase("d")) {
                nameText.setText("D  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsD));
                selectedMeanings.add(pickedD);
            } else if (current.toString().equalsIgnoreCase("e")) {
                nameText.setText("E  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsE));
                selectedMeanings.add(pickedE);
            } else if (current.toString().equalsIgnoreCase("f")) {
                nameText.setText("F  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsF));
                selectedMeanings.add(pickedF);
            } else if (current.toString().equalsIgnoreCase("g")) {
                nameText.setText("G  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsG));
                selectedMeanings.add(pickedG);
            } else if (current.toString().equalsIgnoreCase("h")) {
                nameText.setText("H  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsH));
                selectedMeanings.add(pickedH);
            } else if (current.toString().equalsIgnoreCase("i")) {
                nameText.setText("I  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsI));
                selectedMeanings.add(pickedI);
            } else if (current.toString().equalsIgnoreCase("j")) {
                nameText.setText("J  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsJ));
                selectedMeanings.add(pickedJ);
            } else if (current.toString().equalsIgnoreCase("k")) {
                nameText.setText("K  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsK));
                selectedMeanings.add(pickedK);
            } else if (current.toString().equalsIgnoreCase("l")) {
                nameText.setText("L  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsL));
                selectedMeanings.add(pickedL);
            } else if (current.toString().equalsIgnoreCase("m")) {
                nameText.setText("M  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsM));
                selectedMeanings.add(pickedM);
            } else if (current.toString().equalsIgnoreCase("n")) {
                nameText.setText("N  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsN));
                selectedMeanings.add(pickedN);
            } else if (current.toString().equalsIgnoreCase("o")) {
                nameText.setText("O  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsO));
                selectedMeanings.add(pickedO);
            } else if (current.toString().equalsIgnoreCase("p")) {
                nameText.setText("P  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsP));
                selectedMeanings.add(pickedP);
            } else if (current.toString().equalsIgnoreCase("q")) {
                nameText.setText("Q  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsQ));
                selectedMeanings.add(pickedQ);
            } else if (current.toString().equalsIgnoreCase("r")) {
                nameText.setText("R  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsR));
                selectedMeanings.add(pickedR);
            } else if (current.toString().equalsIgnoreCase("s")) {
                nameText.setText("S  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsS));
                selectedMeanings.add(pickedS);
            } else if (current.toString().equalsIgnoreCase("t")) {
                nameText.setText("T  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsT));
                selectedMeanings.add(pickedT);
            } else if (current.toString().equalsIgnoreCase("u")) {
                nameText.setText("U  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsU));
                selectedMeanings.add(pickedU);
            } else if (current.toString().equalsIgnoreCase("v")) {
                nameText.setText("V  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsV));
                selectedMeanings.add(pickedV);
            } else if (current.toString().equalsIgnoreCase("w")) {
                nameText.setText("W  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsW));
                selectedMeanings.add(pickedW);
            } else if (current.toString().equalsIgnoreCase("x")) {
                nameText.setText("X  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsX));
                selectedMeanings.add(pickedX);
            } else if (current.toString().equalsIgnoreCase("y")) {
                nameText.setText("Y  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsY));
                selectedMeanings.add(pickedY);
            } else if (current.toString().equalsIgnoreCase("z")) {
                nameText.setText("Z  -");
                spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, wordsZ));
                selectedMeanings.add(pickedZ);
            }
            // a letter's spinner starts on the word picked for that letter
            if (spinner.getAdapter() != null) {
                // getPosition returns the first matching entry, so a word listed twice in an array
                // presets the first copy. size() - 1 reads the word that the branch just taken
                // added; when no branch set an adapter, the lookup is skipped, since it would
                // otherwise read an earlier row's word or fail on an empty list.
                spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(selectedMeanings.get(selectedMeanings.size() - 1)));
            }

            // finally add the current row to the container
            meaningContainer.addView(meaningRow);
            // Rows and spinners share indices, so spinners[i] pairs with inputName.charAt(i) in
            // the save listener.
            spinners[rowIndex] = spinner;
        }


        // The spinners are read at tap time, so whatever the user picked after the preset is what
        // gets saved.
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder meaningsBuilder = new StringBuilder();
                StringBuilder lettersBuilder = new StringBuilder();
                //store name letters
                for (int i = 0; i < count; i++) {
                    // read the selected item of each row and store it in meaningsBuilder; a row
                    // for a character outside a to z has no adapter and gets an empty line
                    meaningsBuilder.append(spinners[i].getSelectedItem() != null ? spinners[i].getSelectedItem() : "");
                    // Every row adds exactly one line, even when it is empty, so line i of
                    // meaningsText lines up with line i of lettersText.
                    meaningsBuilder.append("\n");
                    // Letters keep the case they have in the name, unlike the upper-case row
                    // labels, and have three spaces before the dash. For "Al", lettersText is "A
                    // -\nl   -\n" and meaningsText has two lines of one word each.
                    lettersBuilder.append(inputName.charAt(i)).append("   -\n");
                }
                // storing meaningsText
                meaningsText = meaningsBuilder.toString();
                lettersText = lettersBuilder.toString();
                // The hand-off runs from a runnable queued on the tapped view, so it runs on the
                // UI thread after onClick returns, when both text fields are already set.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(EditNameMeaning.this, EditActivity.class);
                        intent.putExtra("name", lettersText);
                        intent.putExtra("meaning", meaningsText);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so going back from
                        // EditActivity does not return here. showAd runs after that and shows the
                        // interstitial only if a load has completed.
                        finish();
                        showAd();
                    }
                });
            }
        });

    }
}
