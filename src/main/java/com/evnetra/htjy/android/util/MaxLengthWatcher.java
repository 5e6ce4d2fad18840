/*
 * Keeps an EditText's text within maxLength by removing the character just typed when an edit
 * pushes it over.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框的最大长度
 */
public class MaxLengthWatcher implements TextWatcher {
    private EditText editText;
    private CharSequence lastText;
    private int maxLength;

    private int selectionStart;
    private int selectionEnd;

    public MaxLengthWatcher(EditText et, int n, Context context) {
        // With no EditText given, a new one is built from context.
        if (et != null) {
            editText = et;
        } else {
            editText = new EditText(context);
        }
        maxLength = n;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (lastText.length() > maxLength) {
            // Removes from one before the cursor to the selection end, the last typed character,
            // then rewrites the text and puts the cursor back at the old start.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            editText.setText(s);
            editText.setSelection(tempSelection);
        }
    }
}
