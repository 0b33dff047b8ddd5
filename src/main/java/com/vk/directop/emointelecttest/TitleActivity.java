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

/**
 * Start screen. Its three buttons open the test, the help screen and the saved records.
 */
public class TitleActivity extends AppCompatActivity implements View.OnClickListener   {
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private Button btStart; // Кнопка для показа Activity с вопросами
    private Button btHelp; // Кнопка для показа Activity с помощью
    private Button btLoad; // Кнопка для показа Activity с записями
    private Button bt4;
    private Button bt5;
    private Button bt6;
    private AdView mAdView; // переменная для рекламы

    /**
     * These only ever hold 0 here. They are passed to MainActivity as the starting scores.
     */
    private int em0 = 0; // как результаты теста, на начало теста обнуляются
    private int em1 = 0;
    private int em2 = 0;
    private int em3 = 0;
    private int em4 = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title);
        MobileAds.initialize(this,  new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        btStart = (Button) findViewById(R.id.btStart);   // для перехода к тесту
        btStart.setOnClickListener(this);   // это для перехода к тесту
        btHelp = (Button) findViewById(R.id.btHelp); // для перехода к help
        btHelp.setOnClickListener(this);
        btLoad = (Button) findViewById(R.id.btLoad); // для просмотра результатов тестирования
        btLoad.setOnClickListener(this);
     }
    @Override
    public void onClick(View view) {  // обработчик для перехода между интерфейсами
        // Only the three buttons have this listener attached, and any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.btStart: {
                Intent intent = new Intent(this, MainActivity.class);  // начало интента
                // The keys em0 to em4 are the same ones ResultActivity reads. The values are
                // copied into the Intent, so resetting the fields below does not change what is
                // sent.
                intent.putExtra("em0", em0);
                intent.putExtra("em1", em1);
                intent.putExtra("em2", em2);
                intent.putExtra("em3", em3);
                intent.putExtra("em4", em4);
                em0 = 0;  // как результаты теста
                em1 = 0;
                em2 = 0;
                em3 = 0;
                em4 = 0;
                startActivity(intent);
                break;
            }
            case R.id.btHelp: {  // запускаем Activity с help
                Intent intent = new Intent(this, HelpActivity.class);  // начало интента
                startActivity(intent);
                break;
            }
            case R.id.btLoad: {       // запускаем Activity с записями
                Intent intent = new Intent(this, RecordsActivity.class);  // начало интента
                startActivity(intent);
                break;
            }
        }
    }
}
