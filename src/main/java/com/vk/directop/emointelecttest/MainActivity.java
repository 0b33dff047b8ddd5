/*
 * Runs the questionnaire as a small state machine. The launching Intent supplies starting scores.
 * Each click moves the index and the scores forward. When the index passes the last statement, the
 * scores go out under the same em keys to ResultActivity, and this screen closes so it is not left
 * behind the result.
 */
package com.vk.directop.emointelecttest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vk.directop.pvlearnandroid.R;

/**
 * The questionnaire: one statement at a time and six answers worth -3 to +3. Each answer is added
 * to the score of the statement's group; after the last statement ResultActivity gets em0 to em4.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvEmo; // текст утверждения
    /**
     * Index into mEmoBank; it only grows, one step per click, and reaching mEmoBank.length ends
     * the test.
     */
    private int mEmoBankCurrentIndex = 0; // номер текущего утверждения
    private int[] em = new int[5]; // счет по шкалам em0...em4
    /**
     * Parallel to mAnswers: the button at position i scores mAnswers[i], so both arrays must keep
     * the same order and length; e.g. bt1 adds -3 and bt6 adds +3. No button scores 0.
     */
    private final int[] mButtonIds = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6};
    private final int[] mAnswers = {-3, -2, -1, 1, 2, 3}; // от "совсем не согласен" до "полностью согласен"

    // утверждения теста и их шкалы: 0 - em0 ... 4 - em4
    private final Emocion[] mEmoBank = new Emocion[]{
            new Emocion(R.string.statement1, 0),
            new Emocion(R.string.statement2, 0),
            new Emocion(R.string.statement3, 1),
            new Emocion(R.string.statement4, 0),
            new Emocion(R.string.statement5, 2),
            new Emocion(R.string.statement6, 2),
            new Emocion(R.string.statement7, 1),
            new Emocion(R.string.statement8, 1),
            new Emocion(R.string.statement9, 3),
            new Emocion(R.string.statement10, 1),
            new Emocion(R.string.statement11, 3),
            new Emocion(R.string.statement12, 4),
            new Emocion(R.string.statement13, 2),
            new Emocion(R.string.statement14, 2),
            new Emocion(R.string.statement15, 4),
            new Emocion(R.string.statement16, 2),
            new Emocion(R.string.statement17, 0),
            new Emocion(R.string.statement18, 1),
            new Emocion(R.string.statement19, 0),
            new Emocion(R.string.statement20, 3),
            new Emocion(R.string.statement21, 3),
            new Emocion(R.string.statement22, 2),
            new Emocion(R.string.statement23, 3),
            new Emocion(R.string.statement24, 4),
            new Emocion(R.string.statement25, 0),
            new Emocion(R.string.statement26, 4),
            new Emocion(R.string.statement27, 4),
            new Emocion(R.string.statement28, 3),
            new Emocion(R.string.statement29, 4),
            new Emocion(R.string.statement30, 1)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        tvEmo = (TextView) findViewById(R.id.tvEmo);
        Intent intent = getIntent();
        // A missing extra counts as 0, so a caller that passes nothing starts every scale at zero.
        for (int i = 0; i < em.length; i++) {
            em[i] = intent.getIntExtra("em" + i, 0); // начальный счет
        }
        for (int id : mButtonIds) {
            findViewById(id).setOnClickListener(this);
        }
        tvEmo.setText(mEmoBank[mEmoBankCurrentIndex].getTextResId());
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < mButtonIds.length; i++) {
            if (view.getId() == mButtonIds[i]) {
                // The statement's group index picks the scale and must lie in 0..4, or this write
                // throws. Example: statement1 has group 0, so answering it with bt6 raises em[0]
                // by 3.
                em[mEmoBank[mEmoBankCurrentIndex].getGroupEmo()] += mAnswers[i];
            }
        }
        // Only the six answer buttons get this listener in onCreate, so each click has scored
        // exactly one answer before the index moves on.
        mEmoBankCurrentIndex++;
        if (mEmoBankCurrentIndex < mEmoBank.length) {
            tvEmo.setText(mEmoBank[mEmoBankCurrentIndex].getTextResId()); // следующее утверждение
            return;
        }
        // The extras use the same em0 to em4 keys this screen read at start.
        Intent intent = new Intent(this, ResultActivity.class); // тест пройден
        for (int i = 0; i < em.length; i++) {
            intent.putExtra("em" + i, em[i]);
        }
        startActivity(intent);
        // Closing here keeps Back from returning to a questionnaire whose index is already past
        // the last statement.
        finish();
    }
}
