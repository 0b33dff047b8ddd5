/*
 * Shows a help screen with a banner ad and two buttons. One button starts MainActivity; the other
 * hands a fixed share message to any app that accepts plain text. onCreate registers this activity
 * as the click listener of both buttons, and onClick tells them apart by the clicked view's id.
 * The five score counters go to MainActivity as extras named em0 to em4 and are then set back to
 * zero.
 */
package com.vk.directop.emointelecttest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vk.directop.pvlearnandroid.R;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    private AdView mAdView;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private Button bt3;
    private Button bt4;
    private Button bt5;
    private Button bt6;
    private Button btStart;
    private Button btShare;
    private int mEmoBankCurrentIndex = 0;
    private int em0=0;
    private int em1=0;
    private int em2=0;
    private int em3=0;
    private int em4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // The completion callback is empty, so the ad request below is made without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btStart = findViewById(R.id.btStart);
        btStart.setOnClickListener(this);

        btShare = findViewById(R.id.btShare);
        btShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btStart:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("em0", em0);
                intent.putExtra("em1", em1);
                intent.putExtra("em2", em2);
                intent.putExtra("em3", em3);
                intent.putExtra("em4", em4);
                // The values already copied into the intent are unaffected. Any later tap sends
                // zeros unless something raises the counters again.
                em0=0;
                em1=0;
                em2=0;
                em3=0;
                em4=0;
                startActivity(intent);
                break;
            case R.id.btShare:
                // Started directly, without a chooser, so the system picks or asks for a receiving
                // app. If no app handles text/plain, startActivity throws
                // ActivityNotFoundException.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_mes));
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }
    }

}
