/*
 * Shows a name letter by letter, with each letter paired with a word drawn at random from that
 * letter's string-array resource, and passes the letters and words on to an editing screen.
 * onCreate reads the name from the intent extra and loads the 26 word arrays. Then pickRandomWords
 * fills one pick per letter, and buildViews turns the name into two vertical columns of text views
 * while collecting the same text as the newline-joined strings nameLetters and meaning. The
 * create-picture button sends those two strings to EditActivity, after which a loaded Google
 * interstitial may be shown. A Facebook interstitial is requested at start and shown as soon as it
 * loads, while a progress layout stays visible until that ad loads, fails, or five seconds pass.
 */
package com.norbera.mynamemeaning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Random;

/**
 * State lives in fields shared by onCreate, pickRandomWords and buildViews, so order matters: the
 * words arrays must be filled before the picks, and the picks before the views.
 */
public class ResultWindow_Activity extends Activity {
    /**
     * One array per letter, A to Z. onCreate loads each from the string-array resource of the same
     * letter, and pickRandomWords indexes every one of them.
     */
    String[] wordsA;
    String[] wordsB;
    String[] wordsC;
    String[] wordsD;
    String[] wordsE;
    String[] wordsF;
    String[] wordsG;
    String[] wordsH;
    String[] wordsI;
    String[] wordsJ;
    String[] wordsK;
    String[] wordsL;
    String[] wordsM;
    String[] wordsN;
    /**
     * The intent extra upper-cased and trimmed, so leading and trailing spaces never produce rows,
     * though inner spaces still do.
     */
    String name;
    /**
     * One line per character of name: the character, four spaces and a dash, e.g. "A    -" and a
     * newline for A. It is sent to EditActivity as the name extra.
     */
    String nameLetters;
    String[] wordsO;
    String[] wordsP;
    /**
     * One word per letter, chosen once per pickRandomWords call. A repeated letter, such as the
     * two N's of ANN, therefore shows the same word twice.
     */
    String pickedA;
    String pickedB;
    String pickedC;
    String pickedD;
    String pickedE;
    String pickedF;
    String pickedG;
    String pickedH;
    String pickedI;
    String pickedJ;
    String pickedK;
    String pickedL;
    String pickedM;
    String pickedN;
    String pickedO;
    String pickedP;
    String pickedQ;
    String pickedR;
    String pickedS;
    String pickedT;
    String pickedU;
    String pickedV;
    String pickedW;
    String pickedX;
    String pickedY;
    String pickedZ;
    String[] wordsQ;
    String[] wordsR;
    /**
     * chosenWords joined with a newline after each entry, sent to EditActivity as the meaning
     * extra.
     */
    String meaning;
    String[] wordsS;
    String[] wordsT;
    String[] wordsU;
    String[] wordsV;
    String[] wordsW;
    String[] wordsX;
    String[] wordsY;
    String[] wordsZ;

    /**
     * Left column of letters and right column of words. buildViews clears both before filling
     * them, so their rows come only from the current name.
     */
    LinearLayout letterLayout;
    LinearLayout wordLayout;
    RelativeLayout mainFrame;
    /**
     * Words in name order, one entry per character. buildViews appends to it without clearing it,
     * so meaning gathers every entry added since onCreate created the list.
     */
    ArrayList<String> chosenWords;
    /**
     * Loop counter shared by both loops in buildViews; each loop resets it to zero before
     * starting.
     */
    int currentIndex;

    private TextView letterView;
    String[] wordBuffer;
    TextView titleView;
    ImageView createPicView;
    ImageView refreshView;
    private ImageView backView;
    /**
     * Google interstitial shown after EditActivity is started; onCreate creates it and requests
     * its first load.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Facebook interstitial that shows itself as soon as it loads; onDestroy destroys it.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Visible from onCreate until the Facebook ad loads, until 2 seconds after that ad reports an
     * error, or for 5 seconds, whichever comes first.
     */
    private RelativeLayout adProgressLayout;

    /**
     * Builds both columns from name and the picked words, then derives meaning and nameLetters. It
     * reads the picked fields, so pickRandomWords must run first. For "ANN" the word column shows
     * pickedA, pickedN, pickedN in upper case, while chosenWords receives the three words in their
     * picked case.
     */
    private void buildViews() {

        letterLayout.removeAllViews();
        wordLayout.removeAllViews();

        TextView[] wordViews = new TextView[name.length()];
        currentIndex = 0;
        // Every character gets a word view, even one outside a to z such as an inner space or a
        // digit. Such a view stays empty and adds an empty line to chosenWords, but it still takes
        // up a row, so the word column stays level with the letter column.
        while (currentIndex < name.length()) {
            TextView tvWord = new TextView(this);
            Character letter = name.charAt(currentIndex);
            // each letter of the name shows the word picked for that letter
            if (letter.toString().equalsIgnoreCase("a")) {
                tvWord.setText(pickedA.toUpperCase());
                chosenWords.add(pickedA);
            } else if (letter.toString().equalsIgnoreCase("b")) {
                tvWord.setText(pickedB.toUpperCase());
                chosenWords.add(pickedB);
            } else if (letter.toString().equalsIgnoreCase("c")) {
                tvWord.setText(pickedC.toUpperCase());
                chosenWords.add(pickedC);
            } else if (letter.toString().equalsIgnoreCase("d")) {
                tvWord.setText(pickedD.toUpperCase());
                chosenWords.add(pickedD);
            } else if (letter.toString().equalsIgnoreCase("e")) {
                tvWord.setText(pickedE.toUpperCase());
                chosenWords.add(pickedE);
            } else if (letter.toString().equalsIgnoreCase("f")) {
                tvWord.setText(pickedF.toUpperCase());
                chosenWords.add(pickedF);
            } else if (letter.toString().equalsIgnoreCase("g")) {
                tvWord.setText(pickedG.toUpperCase());
                chosenWords.add(pickedG);
            } else if (letter.toString().equalsIgnoreCase("h")) {
                tvWord.setText(pickedH.toUpperCase());
                chosenWords.add(pickedH);
            } else if (letter.toString().equalsIgnoreCase("i")) {
                tvWord.setText(pickedI.toUpperCase());
                chosenWords.add(pickedI);
            } else if (letter.toString().equalsIgnoreCase("j")) {
                tvWord.setText(pickedJ.toUpperCase());
                chosenWords.add(pickedJ);
            } else if (letter.toString().equalsIgnoreCase("k")) {
                tvWord.setText(pickedK.toUpperCase());
                chosenWords.add(pickedK);
            } else if (letter.toString().equalsIgnoreCase("l")) {
                tvWord.setText(pickedL.toUpperCase());
                chosenWords.add(pickedL);
            } else if (letter.toString().equalsIgnoreCase("m")) {
                tvWord.setText(pickedM.toUpperCase());
                chosenWords.add(pickedM);
            } else if (letter.toString().equalsIgnoreCase("n")) {
                tvWord.setText(pickedN.toUpperCase());
                chosenWords.add(pickedN);
            } else if (letter.toString().equalsIgnoreCase("o")) {
                tvWord.setText(pickedO.toUpperCase());
                chosenWords.add(pickedO);
            } else if (letter.toString().equalsIgnoreCase("p")) {
                tvWord.setText(pickedP.toUpperCase());
                chosenWords.add(pickedP);
            } else if (letter.toString().equalsIgnoreCase("q")) {
                tvWord.setText(pickedQ.toUpperCase());
                chosenWords.add(pickedQ);
            } else if (letter.toString().equalsIgnoreCase("r")) {
                tvWord.setText(pickedR.toUpperCase());
                chosenWords.add(pickedR);
            } else if (letter.toString().equalsIgnoreCase("s")) {
                tvWord.setText(pickedS.toUpperCase());
                chosenWords.add(pickedS);
            } else if (letter.toString().equalsIgnoreCase("t")) {
                tvWord.setText(pickedT.toUpperCase());
                chosenWords.add(pickedT);
            } else if (letter.toString().equalsIgnoreCase("u")) {
                tvWord.setText(pickedU.toUpperCase());
                chosenWords.add(pickedU);
            } else if (letter.toString().equalsIgnoreCase("v")) {
                tvWord.setText(pickedV.toUpperCase());
                chosenWords.add(pickedV);
            } else if (letter.toString().equalsIgnoreCase("w")) {
                tvWord.setText(pickedW.toUpperCase());
                chosenWords.add(pickedW);
            } else if (letter.toString().equalsIgnoreCase("x")) {
                tvWord.setText(pickedX.toUpperCase());
                chosenWords.add(pickedX);
            } else if (letter.toString().equalsIgnoreCase("y")) {
                tvWord.setText(pickedY.toUpperCase());
                chosenWords.add(pickedY);
            } else if (letter.toString().equalsIgnoreCase("z")) {
                tvWord.setText(pickedZ.toUpperCase());
                chosenWords.add(pickedZ);
            } else {
                chosenWords.add("");
            }
            // Same color, size and bold face as the letter views built below, so both columns
            // share one text style.
            tvWord.setTextColor(getResources().getColor(R.color.textcolor));
            tvWord.setTextSize(25.0f);
            tvWord.setTypeface(Typeface.DEFAULT_BOLD);

            wordLayout.addView(tvWord);
            wordViews[currentIndex] = tvWord;

            currentIndex++;
        }
        // meaning has one line per character, like nameLetters. For "A B", both have three lines
        // and the middle line of meaning is empty.
        StringBuilder meaningBuilder = new StringBuilder();
        StringBuilder lettersBuilder = new StringBuilder();
        for (String str : chosenWords) {
            meaningBuilder.append(str);
            meaningBuilder.append("\n");
        }
        meaning = meaningBuilder.toString();

        // Second pass over name builds the letter column. Each view shows the character, three
        // spaces and a dash, while nameLetters gets the character followed by four spaces and a
        // dash.
        TextView[] letterViews = new TextView[name.length()];
        currentIndex = 0;
        while (currentIndex < name.length()) {
            Character letter = name.charAt(currentIndex);
            lettersBuilder.append(letter);
            lettersBuilder.append("    -\n");
            letterView = new TextView(this);
            letterView.setGravity(Gravity.CENTER);
            letterView.setText(letter.toString().toUpperCase() + "   -");

            letterView.setTextColor(getResources().getColor(R.color.textcolor));
            letterView.setTextSize(25.0f);
            letterView.setTypeface(Typeface.DEFAULT_BOLD);

            letterLayout.addView(letterView);
            letterViews[currentIndex] = letterView;

            currentIndex++;
        }

        nameLetters = lettersBuilder.toString();
    }

    /**
     * Draws one word per letter with nextInt(length), which gives an index from 0 to length minus
     * 1, so an empty array makes nextInt throw. All 26 letters are drawn whatever the name
     * contains, and then buildViews runs so the views use these picks.
     */
    private void pickRandomWords() {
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
        buildViews();
    }

    /**
     * Builds the object stored in interstitialAd. Its listener asks for a new load whenever an ad
     * is closed, so loads repeat for as long as the activity keeps this object.
     */
    private com.google.android.gms.ads.InterstitialAd createInterstitial() {
        com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.interstitial_full_screen));
        ad.setAdListener(new com.google.android.gms.ads.AdListener() {
                              @Override
                              public void onAdFailedToLoad(int i) {
                                   // A failed load is only logged with its error code; nothing
                                   // here asks for another load.
                                   Log.e("", "onAdFailedToLoad: " + i);
                              }

                              @Override
                              public void onAdOpened() {
                              }

                              @Override
                              public void onAdLeftApplication() {
                              }

                              @Override
                              public void onAdClosed() {
                                requestAd();
                            }
                          }
        );
        return ad;
    }

    /**
     * Starts an asynchronous load of interstitialAd with a default request. interstitialAd must
     * already be set by createInterstitial, as onCreate does just before the first call.
     */
    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only when one is loaded. When nothing is ready, it does nothing.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Creates a new Facebook interstitial with the placement id from resources and loads it. The
     * listener shows the ad the moment it loads, so no separate show call is needed.
     */
    private void loadFacebookAd() {

        fbInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // Hides the progress layout two seconds after a failed load rather than at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        adProgressLayout.setVisibility(View.GONE);
                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Checks the load state again before showing, and hides the progress layout first
                // so it is gone when the ad closes.
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    adProgressLayout.setVisibility(View.GONE);
                    fbInterstitial.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        fbInterstitial.setAdListener(adListener);
        fbInterstitial.loadAd();


    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish is called, just as the back image does.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The Facebook interstitial holds this screen through its listener until it is destroyed.
        fbInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.activity_result_window_);

        // The Google ad object is created before requestAd, which loads through the interstitialAd
        // field.
        interstitialAd = createInterstitial();
        requestAd();
        wordBuffer = new String[100];

        titleView = findViewById(R.id.tv_title);
        createPicView = findViewById(R.id.tv_createpic);
        refreshView = findViewById(R.id.tv_refresh);
        mainFrame = findViewById(R.id.main_frm);
        backView = findViewById(R.id.Iv_back_creation);

        letterLayout = findViewById(R.id.linearlayout);
        wordLayout = findViewById(R.id.linearlayout1);
        letterLayout.setOrientation(LinearLayout.VERTICAL);
        wordLayout.setOrientation(LinearLayout.VERTICAL);
        letterLayout.setPadding(10, 10, 10, 10);
        wordLayout.setPadding(10, 10, 10, 10);

        titleView.setSelected(true);

        chosenWords = new ArrayList<>();
        // Upper-cases, then trims: "ann " becomes "ANN", and the title and both columns use this
        // form.
        name = getIntent().getExtras().getString("name").toUpperCase().trim();
        titleView.setText(name);

        // All 26 arrays must be loaded before pickRandomWords, which indexes each of them.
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
        pickRandomWords();
        backView.setOnClickListener(new BackClickListener());

        createPicView.setOnClickListener(new EditOpenListener());
        // The refresh image opens EditNameMeaning with the trimmed, upper-case name.
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResultWindow_Activity.this, EditNameMeaning.class);
                intent.putExtra("name", name);
                startActivity(intent);

            }
        });
        // AdProgressLayout
        adProgressLayout = findViewById(R.id.ll_Ad_Progress);
        adProgressLayout.setVisibility(View.VISIBLE);
        // Fallback that hides the progress layout after five seconds even if the Facebook ad never
        // reports back.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                adProgressLayout.setVisibility(View.GONE);
            }
        }, 5000);
        loadFacebookAd();
    }

    /**
     * Defers the launch of EditActivity to mainFrame's message queue, so it runs after the current
     * click handling ends.
     */
    class EditOpenListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            mainFrame.post(new EditIntentRunnable());
        }

        class EditIntentRunnable implements Runnable {
            public void run() {
                Intent intent = new Intent(ResultWindow_Activity.this, EditActivity.class);

                // Letters and words are sent as two parallel newline-separated strings, where line
                // k of each belongs to character k of the name.
                intent.putExtra("name", nameLetters);
                intent.putExtra("meaning", meaning);
                startActivity(intent);
                // Runs right after EditActivity is started, and shows an ad only when one is
                // loaded.
                showInterstitial();
            }
        }
    }

    /**
     * The back image closes this screen with finish.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
