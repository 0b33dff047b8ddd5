package com.vk.directop.emointelecttest;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vk.directop.pvlearnandroid.R;

// интерфейс, выводящий результаты тестов
public class RecordsActivity extends AppCompatActivity {

    private SimpleCursorAdapter scAdapter;
    private DBHelperEmo mDBHelperEmo;
    private DBfifty mDBfifty;
    private Cursor mCursor;
    private ListView lvSimple;
    private String tableName = "resultsoftests";  // имя таблицы
    private Intent intent1;   // с его помощью передается на другой интент результаты теста
    private AdView mAdView; // для рекламы

    private static final int CM_VIEW_ID = 1;    // для меню
    private static final int CM_SHARE_ID = 2;
    private static final int CM_DELETE_ID = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.records);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {  // инициализация рекламы
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);  // банер для рекламы
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // updateResultView() has to run first, because it is what assigns lvSimple. Registering
        // the context menu or setting the click listener before it would use a null list.
        updateResultView();
        registerForContextMenu(lvSimple); // регистр контекстного меню для списка
        // One Intent is reused for every click. Each click sets every key again, so values from
        // the row clicked before are overwritten, not mixed in.
        intent1 = new Intent(this, ResultActivity.class);  // для перехода на экран с результатами
        lvSimple.setOnItemClickListener(new AdapterView.OnItemClickListener() {  // показать результаты теста
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("log", "itemClick: position = " + position + ", id = "
                        + id);
                // Получаем курсор по индексу id
                Cursor c = mDBfifty.getOneString(id);
                // The reads below take columns by position: 1 is name, 2 to 6 are em0 to em4, and
                // 7 is timestamp. The row returned by getOneString must keep that order, and the
                // id must match an existing row for moveToFirst to land on data.
                c.moveToFirst(); // переходим на начало
                // кладем имя в intent
                intent1.putExtra("name", c.getString(1));
                // кладем результаты теста в intent
                intent1.putExtra("em0", c.getInt(2));
                intent1.putExtra("em1", c.getInt(3));
                intent1.putExtra("em2", c.getInt(4));
                intent1.putExtra("em3", c.getInt(5));
                intent1.putExtra("em4", c.getInt(6));
                intent1.putExtra("timeStamp", c.getString(7)); // дата и время теста
                c.close();
                // ResultActivity skips its name dialog and insert when this is 1, so reopening a
                // stored record does not add a duplicate row.
                intent1.putExtra("fromRecords", 1); // флаг, что переход из записей, а не из теста
                startActivity(intent1);
            }
        });
    }
    // просмотр значений полей из db по записи
    public void readDb() {
        Log.d("log", "---Rows in ma table---");
        // This only logs rows. It opens its own connection through mDBHelperEmo, separate from
        // mDBfifty, and closes it at the end.
        SQLiteDatabase db = mDBHelperEmo.getWritableDatabase();
        Cursor c = db.query(tableName, null, null, null, null, null, null, null);
        // On an empty table only the "0 rows" line is logged. Column indexes are looked up by name
        // once, before the loop.
        if (c.moveToFirst()) {
            int idColIndex = c.getColumnIndex("_id");
            int nameColIndex = c.getColumnIndex("name");
            int em0ColIndex = c.getColumnIndex("em0");
            int em1ColIndex = c.getColumnIndex("em1");
            int em2ColIndex = c.getColumnIndex("em2");
            int em3ColIndex = c.getColumnIndex("em3");
            int em4ColIndex = c.getColumnIndex("em4");
            int timeStampColIndex = c.getColumnIndex("timestamp");
            do {
                Log.d("log", "_id" + "=" + c.getInt(idColIndex) + ", name"
                        + "=" + c.getString(nameColIndex) +
                        ",\n " + getString(R.string.em0) + ": " + c.getInt(em0ColIndex) + " "
                        + getString(R.string.em1) + ": " + c.getInt(em1ColIndex) + " "
                        + getString(R.string.em2) + ": " + c.getInt(em2ColIndex) + " "
                        + getString(R.string.em3) + ": " + c.getInt(em3ColIndex) + " "
                        + getString(R.string.em4) + ": " + c.getInt(em4ColIndex) + " timeStamp"
                        + "=" + c.getString(timeStampColIndex)
                );
            } while (c.moveToNext());
        } else
            Log.d("log", "--- 0 rows ---");
        c.close();
        db.close();
    }

    public void onButtonClick(View view) {
        // выход на экран результатов
        Log.d("log", "--- OnClick button"); // логирование нажатия
        Intent intent = new Intent(this, ResultActivity.class); // для перехода к результатам
        startActivity(intent);
        mCursor.requery(); // обновляем курсор
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only share and delete are added here. onContextItemSelected dispatches on these item
        // ids, not on the group ids.
        menu.add(1, CM_SHARE_ID, 0, R.string.share);
        menu.add(2, CM_DELETE_ID, 0, R.string.delete_record);
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // используем метод getMenuInfo, чтобы получить доступ к информации
        // о пункте списка, для которого вызвалось меню
        if (item.getItemId() == CM_DELETE_ID) {  // удаление записи
            // The menu info is an AdapterContextMenuInfo because the menu was registered on a
            // ListView. Its id is the row's _id, which SimpleCursorAdapter needs in the cursor.
            AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();
            // получаем Id результата
            long recID = acmi.id;
            mDBfifty.delRec(recID);
            // Without the requery the deleted row would stay visible until the cursor is rebuilt.
            mCursor.requery(); // чтобы изменения отразились в списке
            return true;
        }
        if (item.getItemId() == CM_SHARE_ID) {  // поделиться результатом
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();
            long recID = acmi.id;
            // получаем курсор с индексом
            Cursor c = mDBfifty.getOneString(recID);
            c.moveToFirst(); // устанавливаем курсор на первую строку

            // Only positive scores count toward the sum. For example, 10, -3, 8, 0 and 5 give 23.
            // ResultActivity computes its sum the same way, and the two should stay in step.
            int summa = 0;         // результат теста
            if (c.getInt(2) > 0) summa = summa + c.getInt(2);
            if (c.getInt(3) > 0) summa = summa + c.getInt(3);
            if (c.getInt(4) > 0) summa = summa + c.getInt(4);
            if (c.getInt(5) > 0) summa = summa + c.getInt(5);
            if (c.getInt(6) > 0) summa = summa + c.getInt(6);
            String mes; // сообщение с результатом теста
            // формируем результат с учетом локализации
            mes = getString(R.string.rezul) + "\n"
                    + getText(R.string.sum) + " " + summa + "\n"
                    + getString(R.string.em0) + ": " + c.getInt(2) + "\n"
                    + getString(R.string.em1) + ": " + c.getInt(3) + "\n"
                    + getString(R.string.em2) + ": " + c.getInt(4) + "\n"
                    + getString(R.string.em3) + ": " + c.getInt(5) + "\n" +
                    getString(R.string.em4)
                    + ": " + c.getInt(6) + "\n";
            c.close();
            String shareBody = mes + getString(R.string.share_mes); // строка для отправки
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }
        if (item.getItemId() == CM_VIEW_ID) { // начало интента для передачи записи
            Intent intent = new Intent(this, ResultActivity.class);
            final TextView tv3 = findViewById(R.id.ti3);
            Log.d("log", "here em0 = " + tv3.getText().toString());
            intent.putExtra("em0", Integer.getInteger(tv3.getText().toString()));
            startActivity(intent);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the list's cursor and the DBfifty opened in updateResultView.
        mCursor.close();
        mDBfifty.close();
    }
    // функция для обновления экрана при добавлении записи
    public void updateResultView() {
        // This builds both database objects and the adapter, and it sets lvSimple, which onCreate
        // uses right after calling it.
        mDBHelperEmo = new DBHelperEmo(this);
        // делаем запрос всех данных из таблицы, получаем Cursor
        mDBfifty = new DBfifty(this);
        mDBfifty.open();
        mCursor = mDBfifty.getAllData(); // получаем данные по всем строкам
        // формируем столбцы сопоставления
        String[] from = new String[]{"_id", "name", "em0",
                "em1",
                "em2", "em3", "em4", "timestamp"};
        // создаем адаптер и настраиваем список данные связываем с элементами в
        // окне лайаута
        int to[] = new int[]{R.id.tvValue, R.id.tvText, R.id.ti1, R.id.ti2, R.id.ti3, R.id.ti4,
                R.id.ti5,R.id.ti6};
        scAdapter = new SimpleCursorAdapter(this, R.layout.item, mCursor, from, to);
        // определяем список и присваиваем ему адаптер
        lvSimple = (ListView) findViewById(R.id.lvSimple);  // ссылка на список
        lvSimple.setAdapter(scAdapter); // ссылка на обновленные данные

    }
}
