/*
 * Reformats the login screen's username field into groups of four characters separated by spaces
 * as the user types. beforeTextChanged records the old length and counts its spaces. onTextChanged
 * copies the new text into the buffer and decides whether a reformat is due. afterTextChanged then
 * strips all spaces, reinserts them, moves the cursor past any newly added spaces and writes the
 * text back.
 */
package com.evnetra.htjy.android.activity.trade;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class BankCardTextWatcher implements TextWatcher
{
    /**
     * Cursor position to restore after the rewritten text is set, clamped to the text length.
     */
    int cursorPos;

    int currentLength;

    int lastLength;

    /**
     * Set by onTextChanged when a reformat is due; afterTextChanged acts only while it is true.
     */
    boolean formatting;

    /**
     * Number of spaces in the text before the current edit, compared with the spaces inserted to
     * shift the cursor.
     */
    int spaceCount;

    private char chars[];

    private StringBuffer buffer;

    final Login login;

    BankCardTextWatcher(Login login)
    {
        super();
        this.login = login;
        lastLength = 0;
        currentLength = 0;
        formatting = false;
        cursorPos = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (formatting)
        {
            cursorPos = login.usernameEdit.getSelectionEnd();
            int index = 0;
            while (index < buffer.length())
            {
                // A deleted space does not advance index, so runs of adjacent spaces are all
                // removed.
                if (buffer.charAt(index) == 32)
                {
                    buffer.deleteCharAt(index);
                }
                else
                {
                    index = index + 1;
                }
            }
            // Split the number into groups of four digits
            int inserted = 0;
            int pos = 0;
            while (pos < buffer.length())
            {
                // Positions are checked after earlier inserts have shifted the buffer, so each
                // group is four characters: "12345678" gets a space at 4, becomes "1234 5678", and
                // the loop ends at length 9. At most four spaces are added, so characters after
                // the twentieth stay ungrouped.
                if ((pos == 4) || (pos == 9) || (pos == 14) || (pos == 19))
                {
                    buffer.insert(pos, ' ');
                    inserted = inserted + 1;
                }
                pos = pos + 1;
            }
            // Example: typing "5" after "1234" leaves the cursor at 5 with spaceCount 0; one space
            // is inserted, so the cursor moves to 6, after "1234 5".
            if (inserted > spaceCount)
            {
                cursorPos = (cursorPos + (inserted - spaceCount));
            }
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String text = buffer.toString();
            if (cursorPos > text.length())
            {
                cursorPos = text.length();
            }
            else if (cursorPos < 0)
            {
                cursorPos = 0;
            }
            // formatting is still true here, so the nested onTextChanged fired by setText clears
            // it, and the nested afterTextChanged does nothing, which stops the reformat from
            // repeating itself.
            login.usernameEdit.setText(text);
            Selection.setSelection(login.usernameEdit.getText(), cursorPos);
            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
        lastLength = text.length();
        if (buffer.length() > 0)
        {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        int index = 0;
        while (index < text.length())
        {
            if (text.charAt(index) == 32)
            {
                spaceCount = (spaceCount + 1);
            }
            index = index + 1;
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        currentLength = text.length();
        this.buffer.append(text.toString());
        // No reformat when the length is unchanged, when the text has 3 or fewer characters, or
        // when a reformat is already pending.
        if ((currentLength == lastLength) || (currentLength <= 3) || (formatting))
        {
            formatting = false;
        }
        else
        {
            formatting = true;
        }
    }
}
