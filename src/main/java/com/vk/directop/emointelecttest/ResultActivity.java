package com.vk.directop.emointelecttest;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vk.directop.pvlearnandroid.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the five scores em0 to em4 received as extras. Positive scores go on the green bars and
 * the rest on the rotated bars. Only positive scores are totalled. When the screen is not opened
 * from the records list, it asks for a name and inserts the result as a new row.
 */
public class ResultActivity extends AppCompatActivity implements View.OnClickListener {
    private int em0 = 0;
    private int em1 = 0;
    private int em2 = 0;
    private int em3 = 0;
    private int em4 = 0;
    private int sum = 0;
    private int fromRecords = 0; // признак перехода из интерфейса записей
    private TextView tv1;  // ссылка на надпись над индикаторами
    private TextView tvR; // ссылка на строку с результатом
    private TextView tve0; // ссылка на счет по em0
    private TextView tve1; // -//-"-em1
    private TextView tve2; // -//-"-em2
    private TextView tve3; // -//-"-em3
    private TextView tve4; // -//-"-em4
    private TextView tv0s; // ссылка на подпись "высокий" и т.п.
    private TextView tv1s; // -//-"-
    private TextView tv2s; // -//-"-
    private TextView tv3s; // -//-"-
    private TextView tv4s; // -//-"-
    private TextView tvSumInter;
    private ProgressBar pb0;  // ссылка на визуальный индикатор со шкалой em0
    private ProgressBar pb1;  // ссылка на индикатор для em1
    private ProgressBar pb2;  // ссылка на индикатор для em2
    private ProgressBar pb3;  // ссылка на индикатор для em3
    private ProgressBar pb4;  // ссылка на индикатор для em4
    private ProgressBar pb00; // индикаторы со шкалой для положительных результатов тестов
    private ProgressBar pb01;                     // {em0...em4}
    private ProgressBar pb02;
    private ProgressBar pb03;
    private ProgressBar pb04;
    private Button bt2;
    private Button bt3;
    private Button bt4;
    private Button bt5;
    private Button bt6;
    private Button btShare; // кнопка расшаривания результатов теста
    private String name;   // имя пользователя
    private String resultSend;  // строка результатов теста для ее отправки
    private DBHelperEmo mDBHelperEmo;
    private String tableName = "resultsoftests"; // имя таблицы для хранения результата
    private String nameUser;  // имя пользователя результата
    private AdView mAdView; // для рекламы
    private boolean saved; // результат уже сохранен (переживает поворот экрана)
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mDBHelperEmo = new DBHelperEmo(this);
        pb0 = (ProgressBar) findViewById(R.id.pb0);  // ссылка на визуальный индикатор со шкалой
        pb1 = (ProgressBar) findViewById(R.id.pb1);  // ссылка на индикатор для em1
        pb2 = (ProgressBar) findViewById(R.id.pb2);  // ссылка на индикатор для em2
        pb3 = (ProgressBar) findViewById(R.id.pb3);  // ссылка на индикатор для em3
        pb4 = (ProgressBar) findViewById(R.id.pb4);  // ссылка на индикатор для em4

        tv1 = (TextView) findViewById(R.id.tv1); // ссылка на надпись над индикаторами
        tvR = (TextView) findViewById(R.id.tvR); // ссылка на строку с результатом
        tve0 = (TextView) findViewById(R.id.tve0); // ссылка на счет по em0
        tve1 = (TextView) findViewById(R.id.tve1); // -//-"-em1
        tve2 = (TextView) findViewById(R.id.tve2); // -//-"-em2
        tve3 = (TextView) findViewById(R.id.tve3); // -//-"-em3
        tve4 = (TextView) findViewById(R.id.tve4); // -//-"-em4
        tv0s = (TextView) findViewById(R.id.tv0s); // ссылка на подпись "высокий" и т.п.
        tv1s = (TextView) findViewById(R.id.tv1s); // -//-"-
        tv2s = (TextView) findViewById(R.id.tv2s); // -//-"-
        tv3s = (TextView) findViewById(R.id.tv3s); // -//-"-
        tv4s = (TextView) findViewById(R.id.tv4s); // -//-"-
        tvSumInter = (TextView) findViewById(R.id.tvSumInter); // -//-"-
        pb00 = (ProgressBar) findViewById(R.id.pb00);  // индикаторы со шкалой для положительных результатов
        pb01 = (ProgressBar) findViewById(R.id.pb01);   // индикаторы с зеленой зоной
        pb02 = (ProgressBar) findViewById(R.id.pb02);
        pb03 = (ProgressBar) findViewById(R.id.pb03);
        pb04 = (ProgressBar) findViewById(R.id.pb04);
        btShare = (Button) findViewById(R.id.btShare);
        btShare.setOnClickListener(this); // это для расшаривания
        Intent intent = getIntent();
        // кладем результат переданный из теста
        em0 = intent.getIntExtra("em0", 0);
        em1 = intent.getIntExtra("em1", 0);
        em2 = intent.getIntExtra("em2", 0);
        em3 = intent.getIntExtra("em3", 0);
        em4 = intent.getIntExtra("em4", 0);
        // RecordsActivity passes 1 here. When this screen is opened without the extra, the value
        // is 0, which means a fresh result that should be saved.
        fromRecords = intent.getIntExtra("fromRecords", 0);

        // Rotating by 180 degrees makes the negative bar fill from the opposite end to its green
        // counterpart.
        pb0.setRotation(180);   // переворачивает индикатор
        // SRC_IN keeps the drawable's shape and replaces its colour with green, so only the
        // positive bars turn green.
        pb00.getProgressDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode
                .SRC_IN);
        pb1.setRotation(180);   // переворачивает индикатор
        pb01.getProgressDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode
                .SRC_IN);
        pb2.setRotation(180);   // переворачивает индикатор
        pb02.getProgressDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode
                .SRC_IN);
        pb3.setRotation(180);   // переворачивает индикатор
        pb03.getProgressDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode
                .SRC_IN);
        pb4.setRotation(180);   // переворачивает индикатор
        pb04.getProgressDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode
                .SRC_IN);

        // Each score fills exactly one of its two bars. For example, em0 = 12 sets pb00 to 12, em0
        // = -5 sets pb0 to 5, and 0 sets pb0 to 0. The other bar keeps its layout value.
        if (em0 > 0) { // если положительный результат теста
            pb00.setProgress(em0); // то результат будет отображен на индикаторе pb00
        }
                else
            {
            pb0.setProgress(Math.abs(em0)); // если отрицательный результат теста
            // то используем pb0 Math.abs убирает минус
            }
        if (em1 > 0) { // если положительный результат теста
            pb01.setProgress(em1); // то результат будет отображен на индикаторе pb01
        }
        else
        {
            pb1.setProgress(Math.abs(em1)); // если отрицательный результат теста
        }
        if (em2 > 0) { // если положительный результат теста
            pb02.setProgress(em2); // то результат будет отображен на индикаторе pb02
        }
        else
        {
            pb2.setProgress(Math.abs(em2)); // если отрицательный результат теста
        }
        if (em3 > 0) { // если положительный результат теста
            pb03.setProgress(em3); // то результат будет отображен на индикаторе pb03
        }
        else
        {
            pb3.setProgress(Math.abs(em3)); // если отрицательный результат теста
        }
        if (em4 > 0) { // если положительный результат теста
            pb04.setProgress(em4); // то результат будет отображен на индикаторе pb04
        }
        else
        {
            pb4.setProgress(Math.abs(em4)); // если отрицательный результат теста
        }

        tve0.setText(em0 + ""); // отображаем счет teста на экране в виде числа
        tve1.setText(em1 + ""); // отображаем счет teста на экране в виде числа
        tve2.setText(em2 + ""); // отображаем счет teста на экране в виде числа
        tve3.setText(em3 + ""); // отображаем счет teста на экране в виде числа
        tve4.setText(em4 + ""); // отображаем счет teста на экране в виде числа
        tv0s.setText(scoreArea(em0)); // отображаем словесную шкалу результата теста
        tv1s.setText(scoreArea(em1)); // отображаем словесную шкалу результата теста
        tv2s.setText(scoreArea(em2)); // отображаем словесную шкалу результата теста
        tv3s.setText(scoreArea(em3)); // отображаем словесную шкалу результата теста
        tv4s.setText(scoreArea(em4)); // отображаем словесную шкалу результата теста

        // Negative and zero scores are left out of the sum. For example, 12, -5, 20, 0 and 9 give
        // 41, which is medium. The sum is therefore never below 0.
        if (em0 > 0) sum += em0;
        if (em1 > 0) sum += em1;  // считаем сумму результатов теста
        if (em2 > 0) sum += em2;
        if (em3 > 0) sum += em3;  // считаем сумму результатов теста
        if (em4 > 0) sum += em4;
         tvR.setText(getText(R.string.sum) + " " + sum); // выводим на экран сумму тестов

        // The three ranges cover every sum with no overlap: 70 and up is high, 40 to 69 is medium,
        // and 39 and below is low, which includes 0.
        if (sum >= 70)  // если результат не меньше 70, то высокие интеллектуальные способности
            tvSumInter.setText(getText(R.string.high));
        if ((sum >= 40) && (sum <= 69))
            tvSumInter.setText(getText(R.string.medium)); // если результат между 40 и 69 средние
        if (sum <= 39) // если результат меньше 40, то ниже среднего интеллект
            tvSumInter.setText(getText(R.string.low));

        getString(R.string.em0); // берем строковые данные из ресурсов
        // This is built once here and sent by the share button. The user's name is not part of it.
        resultSend = getString(R.string.rezul) + "\n" + getText(R.string.sum) + " " + sum + "\n"
                + getString(R.string.em0) + ": " + em0 + "\n" +
                getString(R.string.em1) + ": " + em1 + "\n"
                + getString(R.string.em2) + ": " + em2 + "\n" +
                getString(R.string.em3) + ": " + em3 + "\n"
                + getString(R.string.em4) + ": " + em4 + "\n";
        // Only a fresh test is saved, once. A record reopened from the list arrives with 1, and a
        // screen recreated after the save (e.g. rotated) keeps saved, so neither is inserted again.
        saved = savedInstanceState != null && savedInstanceState.getBoolean("saved");
        if (fromRecords == 0 && !saved) myNameInputAndSave(); // если переход не из интерфейса записей
    }

    private void myCheckProgress(int i) {
        if (i > 0) { // если положительный результат теста
            pb00.setProgress(i); // то результат будет отображен на индикаторе pb00
        }
        else
            pb0.setProgress(Math.abs(i)); // если отрицательный результат теста
    }
    /**
     * Per-score thresholds: 7 and below is low, which includes every negative score; 8 to 14 is
     * medium; 15 and up is high. These differ from the thresholds used for the sum.
     */
    public String scoreArea(int numb) {
        // возвращает уровень результата теста в виде словесной шкалы
        String res; // результат функции
        if (numb <= 7) res = "" + getText(R.string.low);
        else if (numb > 14) res = "" + getText(R.string.high);
        else res = "" + getText(R.string.medium);
        return res;
    }
    public void myNameInputAndSave() {
        // функция для диалога ввода фамилии пользователя
        // и вызова функции сохранения результата теста в бд
        LayoutInflater li = LayoutInflater.from(context);
        // The dialog cannot be dismissed by back or by touching outside it. Both buttons call
        // saveToDB, so each shown dialog stores exactly one row; Cancel stores an empty name.
        View promptsView = li.inflate(R.layout.name_dialog, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
        mDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        mDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Concatenating with "" turns the Editable into a String, and
                                // empty input gives an empty name.
                                nameUser = "" + userInput.getText();
                                saveToDB(); // вызов функции сохранения результата теста
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                nameUser = "";
                                saveToDB();  // вызов функции сохранения результата теста
                            }
                        });
        AlertDialog alertDialog = mDialogBuilder.create();
        alertDialog.show();  // показываем диалог ввода
    }

    public void saveToDB() {
        // добавляем запись в БД
        ContentValues cvEmo = new ContentValues();
        // Every save opens the writable database and closes it again at the end of the method.
        SQLiteDatabase dbEmo = mDBHelperEmo.getWritableDatabase(); // подключаемся к БД
        // подготовка даты и времени записи
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // шаблон для даты
        String currentDateandTime = sdf.format(new Date()); // берем системную дату
        cvEmo.put("name", nameUser); // передаем имя пользователя
        // передаем результаты теста
        cvEmo.put("em0", em0);
        cvEmo.put("em1", em1);
        cvEmo.put("em2", em2);
        cvEmo.put("em3", em3);
        cvEmo.put("em4", em4);
        cvEmo.put("timestamp", currentDateandTime); // передаем дату теста
        // вставим запись и получим её ID
        long rowID = dbEmo.insert(tableName, null, cvEmo);
        // логируем, что запись добавлена
        Log.d("log", "row inserted, ID = " + rowID);
        // insert returns -1 when the row is not written. That value is only logged.
        dbEmo.close();  // закрываем БД
        saved = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("saved", saved);
    }

    @Override
    public void onClick(View view) {
        // для расшаривания результатов теста
        if (view.getId() == R.id.btShare) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // resultSend is always set in onCreate before the button can be pressed.
            String shareBody = resultSend + getString(R.string.share_mes);// строка для отправки
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }
}
