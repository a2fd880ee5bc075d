package com.taltaro.module_question.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltaro.module_question.R;

/**
 * The round key of an option (A, B, ...), coloured by its state: 2 chosen and right, 5 the right
 * answer not chosen, 3 chosen and wrong, 4 chosen, otherwise plain.
 */
public class QuestionOptionView extends AppCompatTextView {

    public QuestionOptionView(Context context) {
        super(context);
    }

    public QuestionOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status, String key) {
        setText(key);
        int bg;
        switch (status) {
            case 2:
            case 5:
                bg = R.drawable.shape_bg_do_question_answer_right;
                break;
            case 3:
                bg = R.drawable.shape_bg_do_question_answer_wrong;
                break;
            case 4:
                bg = R.drawable.shape_circle_blue;
                break;
            default:
                bg = R.drawable.shape_bg_do_question_answer;
                break;
        }
        setBackgroundResource(bg);
        setTextColor(bg == R.drawable.shape_bg_do_question_answer ? getResources().getColor(R.color.textTitle) : Color.WHITE);
    }
}
