/*
 * Reformats the watched text into blocks of four separated by spaces and writes the result to the
 * activity's accountEdit. beforeTextChanged records the old length and counts its spaces.
 * onTextChanged copies the new text into digits and decides whether to format. afterTextChanged
 * strips the spaces, adds one after each block of four, writes the text back and shifts the cursor
 * past any added spaces.
 */
package com.evnetra.htjy.android.activity.trade;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class TransferAmountWatcher implements TextWatcher {
    final BankOperateTransfer activity;

    int previousLength;
    int currentLength;
    /**
     * Set by onTextChanged when a format is due. While it is true, the nested change caused by
     * setText resets it, so afterTextChanged does not format twice.
     */
    boolean formatting;
    int cursor;
    /**
     * The current text, rebuilt on every change and edited in place by afterTextChanged.
     */
    private StringBuffer digits;
    private char[] chars;
    /**
     * Number of spaces before the change, compared with newCount to shift the cursor.
     */
    int spaceCount;

    TransferAmountWatcher(BankOperateTransfer bankOperateTransfer) {
        this.activity = bankOperateTransfer;
        previousLength = 0;
        currentLength = 0;
        formatting = false;
        cursor = 0;
        digits = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        previousLength = s.length();
        if (digits.length() > 0)
            digits.delete(0, digits.length());
        spaceCount = 0;
        for (int i =0; i < s.length(); i++) {
            if (s.charAt(i) == ' ')
                spaceCount ++;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        digits.append(s.toString());
        // Format only when the length changed, is over 3 and no format is already running;
        // otherwise the flag is cleared.
        if (currentLength != previousLength && currentLength > 3 && !formatting) {
            formatting = true;
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (formatting) {
            cursor = activity.accountEdit.getSelectionEnd();

            // Removes the spaces in place; i advances only when nothing was deleted, so runs of
            // spaces are fully removed.
            for (int i = 0; i < digits.length();) {
                if (digits.charAt(i) == ' ')
                    digits.deleteCharAt(i);
                else
                    i++;
            }

            int newCount = 0;
            for (int i = 0; i < digits.length(); i++) {
                // The checks run on the growing buffer, so each insert shifts later digits right.
                // For example, "123456789" gets a space at 4 and then at 9, giving "1234 5678 9"
                // with newCount 2, while "1234" gets no trailing space.
                if (i == 4 || i == 9 || i == 14 || i == 19) { // 每四位数字后插入一个空格
                    digits.insert(i, ' ');
                    newCount++;
                }
            }

            // The cursor moves right by the extra spaces. Typing a 5th digit after "1234" goes
            // from 0 spaces to 1, so the cursor moves from 5 to 6.
            if (newCount > spaceCount) {
                cursor += newCount - spaceCount;
            }

            chars = new char[digits.length()];
            digits.getChars(0, digits.length(),
                    chars, 0);
            String str = digits.toString();

            // Clamp so that setSelection gets an index inside the new text.
            if (cursor > str.length()) {
                cursor = str.length();
            } else if (cursor < 0) {
                cursor = 0;
            }
            activity.accountEdit.setText(str);
            Editable etext = activity.accountEdit.getText();
            Selection.setSelection(etext, cursor);
            formatting = false;
        }
    }

}
