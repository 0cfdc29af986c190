/*
 * Shows a finished image whose path arrives in the "path" intent extra. The user can send it to
 * one of three specific apps or through the system chooser, each time as a FileProvider content
 * URI with a caption. While the screen is open it also loads Facebook ads. If a connection is
 * found, a native ad is filled into its container; otherwise a banner layout is shown instead. An
 * interstitial loads in all cases and is shown as soon as it loads. A progress overlay covers the
 * screen until the interstitial loads, two seconds after it fails, or after five seconds,
 * whichever comes first.
 */
package com.norbera.mynamemeaning.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import common.AppData;
import common.ProviderConfig;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.norbera.mynamemeaning.R;
import com.norbera.mynamemeaning.splash_activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView whatsappIcon ,facebookIcon,instagramIcon,moreIcon,finalImage;
    /**
     * Read once in onCreate from the path extra; the preview and every share action use this same
     * path.
     */
    String imagePath;
    private LinearLayout bannerLayout;
    private LinearLayout nativeAdContainer, nativeAdView;
    private NativeAd nativeAd;
    private String logTag;
    private InterstitialAd interstitialAd;
    private RelativeLayout adProgressLayout;

    /**
     * Called from the native ad's onAdLoaded. It drops any earlier view binding and inflates
     * ad_unit_native into native_ad_container. It puts the AdChoices view first in its container,
     * fills the text fields from the ad, and registers the views. After registration, only the
     * title and the call-to-action button respond to clicks, while the media and icon views
     * display the ad's assets.
     */
    private void bindNativeAd(NativeAd nativeAd) {

        nativeAd.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_ad_container);

        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_unit_native, nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new AdChoicesView(this, nativeAd, true), 0);

        AdIconView nativeAdIcon = this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // When the ad has no call to action, INVISIBLE hides the button but keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                this.nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Creates the interstitial and starts loading it. Because it is shown straight from
     * onAdLoaded, it appears whenever loading finishes while this screen exists.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
                // Shows only when the field still holds a ready ad, and hides the overlay first so
                // it does not sit behind the interstitial.
                if (ShareActivity.this.interstitialAd != null && ShareActivity.this.interstitialAd.isAdLoaded()) {
                    ShareActivity.this.adProgressLayout.setVisibility(View.GONE);
                    ShareActivity.this.interstitialAd.show();
                }
            }

            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // Waits two seconds before hiding the overlay; the five-second timer from onCreate
                // may already have hidden it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adProgressLayout.setVisibility(View.GONE);
                    }
                }, 2000);
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        this.interstitialAd.loadAd();
    }
    /**
     * Called from onCreate only after a connection was found, and it checks again. With a
     * connection it hides the banner, shows the native container and starts the native load.
     * Without one it shows the banner and hides the native container.
     */
    private void loadAds() {
        bannerLayout = findViewById(R.id.banner_layout);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            this.nativeAd = new NativeAd(this, getString(R.string.native_fb));
            this.nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(ShareActivity.this.logTag, "Native ad clicked!");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Binds only the ad this screen currently holds, so a callback for any other
                    // ad object is ignored.
                    if (ShareActivity.this.nativeAd != null && ShareActivity.this.nativeAd == ad) {
                        bindNativeAd(ShareActivity.this.nativeAd);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(ShareActivity.this.logTag, "Native ad impression logged!");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(ShareActivity.this.logTag, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(ShareActivity.this.logTag, "Fail" + adError.getErrorMessage());
                }
            });
            this.nativeAd.loadAd();
            return;
        }
        bannerLayout.setVisibility(View.VISIBLE);
        nativeAdContainer.setVisibility(View.GONE);
    }
    /**
     * Returns false when there is no active network at all (null info), and true while it is
     * connected or still connecting.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds one image share intent with the caption, then picks a target by the tapped view's id.
     * An id matching none of the four cases starts nothing.
     */
    @Override
    public void onClick(View view) {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_TEXT, AppData.shareTitle + " Created By : " + AppData.creatorName);
        String msg;
        switch (view.getId()) {
            // Each of the three app cases pins the intent to one package. If that app is missing,
            // startActivity throws. Any exception in the try, including one from getUriForFile,
            // ends in the same not-installed toast. The break inside the try skips the toast on
            // success.
            case R.id.iv_whatsapp:
                msg = "Whatsapp Not Installed";
                try {
                    i.setPackage("com.whatsapp");
                    Uri uri = FileProvider.getUriForFile(this, ProviderConfig.authority, new File(imagePath));
                    i.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(i);
                    break;
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_instagram:
                msg = "Instagram Not Installed";
                try {
                    i.setPackage("com.instagram.android");
                    Uri uri = FileProvider.getUriForFile(this, ProviderConfig.authority, new File(imagePath));
                    i.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(i);
                    break;
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_facebook:
                msg = "Facebook Not Installed";
                try {
                    i.setPackage("com.facebook.katana");
                    Uri uri = FileProvider.getUriForFile(this, ProviderConfig.authority, new File(imagePath));
                    i.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(i);
                    break;
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            // No package is set here, so the chooser lists every app that accepts the image. This
            // case has no try, so a getUriForFile failure is not caught.
            case R.id.iv_more:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, AppData.shareTitle + " Created By : " + AppData.creatorName);
                Uri uri = FileProvider.getUriForFile(this, ProviderConfig.authority, new File(imagePath));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share Image using"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The preview is loaded by Glide from the same path the share actions use.
        imagePath = getIntent().getStringExtra("path");
        finalImage = findViewById(R.id.finalimg);
        Glide.with(this).load(imagePath).into(finalImage);

        whatsappIcon = findViewById(R.id.iv_whatsapp);
        facebookIcon = findViewById(R.id.iv_facebook);
        instagramIcon = findViewById(R.id.iv_instagram);
        moreIcon = findViewById(R.id.iv_more);

        whatsappIcon.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);

        // When a connection is found, loadAds settles the ad layouts. Otherwise only the banner is
        // shown and no native ad is created, which is why onDestroy checks nativeAd for null.
        bannerLayout = findViewById(R.id.banner_layout);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.GONE);
            loadAds();
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        // The overlay is shown here, and a five-second timer hides it even if the interstitial
        // never reports back.
        adProgressLayout =  findViewById(R.id.ll_Ad_Progress);
        this.adProgressLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adProgressLayout.setVisibility(View.GONE);
            }
        }, 5000);
        // The interstitial loads whether or not a connection was found; without one, its error
        // path hides the overlay.
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // The Facebook ads hold this screen through their listeners until they are destroyed. The
        // native ad exists only when a connection was found.
        interstitialAd.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_manu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.ic_home:
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so the main screen
                // starts alone and back does not return here. editMode in the shared AppData is
                // also reset to false.
                Intent intent = new Intent(ShareActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                AppData.editMode = false;
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
