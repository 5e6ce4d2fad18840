/*
 * Reformats the username field into groups of four characters separated by spaces as the user
 * types. The three TextWatcher callbacks share state. beforeTextChanged records the old length and
 * space count. onTextChanged copies the new text into the buffer and decides whether to reformat.
 * afterTextChanged strips and reinserts the spaces, writes the text back and moves the cursor.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {
    int beforeLength;
    int afterLength;
    /**
     * Guards against re-entry: setText in afterTextChanged fires the callbacks again while this is
     * still true, so onTextChanged resets it and the nested pass does nothing.
     */
    boolean changed;
    int cursor;
    int spaceCount;
    private final Login login;
    private StringBuffer buffer;

    CardNumberWatcher(Login login) {
        this.login = login;
        beforeLength = 0;
        afterLength = 0;
        changed = false;
        cursor = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        beforeLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        // count the number of space
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();
        buffer.append(s.toString());
        // Only a length change on text longer than three characters triggers reformatting.
        if (afterLength != beforeLength && afterLength > 3 && !changed) {
            changed = true;
        } else {
            changed = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (changed) {
            // get the location of cursor
            this.cursor = this.login.usernameEdit.getSelectionEnd();
            // remove the existing spaces
            int index = 0;
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }
            // rearrange
            int spaceAfter = 0;
            for (int i = 0; i < buffer.length(); i++) {
                // Indices are checked after earlier insertions have shifted the text, so the
                // spaces land after every four characters: sixteen digits become 1234 5678 9012
                // 3456.
                if (i == 4 || i == 9 || i == 14 || i == 19) {
                    buffer.insert(i, ' ');
                    spaceAfter++;
                }
            }
            // If formatting added spaces, the cursor moves past them: typing a fifth digit after
            // 1234 gives 1234 5, and the cursor moves from 5 to 6.
            if (spaceAfter > spaceCount) {
                this.cursor = this.cursor + (spaceAfter - spaceCount);
            }
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            if (this.cursor > str.length()) {
                this.cursor = str.length();
            } else if (this.cursor < 0) {
                this.cursor = 0;
            }
            this.login.usernameEdit.setText(str);
            Editable etable = this.login.usernameEdit.getText();
            Selection.setSelection(etable, this.cursor);
            changed = false;
        }

    }

    private char[] chars;
}
