/*
 * Key handler for the custom trade keyboard: edits the owner's handInput field at the cursor and
 * forwards two special keys to mode switching and quick order submission; press, text and swipe
 * events are ignored.
 */
package com.evnetra.htjy.android.activity.trade;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;

class TradeKeyboardActionListener implements KeyboardView.OnKeyboardActionListener
{
  final QuickBuySaleActivity owner;

  TradeKeyboardActionListener(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  public void onKey(int i, int ai[])
  {
    Editable editable = this.owner.handInput.getText();
    switch (i)
    {
        // Cancel (-3), done (-4) and the decimal point are swallowed, so no '.' can be typed.
        case -3:
        case -4:
        case 46: // '.'
            break;

        case -5:
        {
            int j = owner.handInput.getSelectionStart();
            // Key -5 is delete; with the cursor at the start there is nothing before it, so
            // nothing is removed.
            if (j > 0)
                owner.handInput.getText().delete(j - 1, j);
            break;
        }
        case 1100:
            owner.switchMode();
            break;
        case 1101:
            owner.submitQuickOrder();
            break;
     default:
        // Any other code is inserted as its character, e.g. 55 inserts '7'.
        char c = (char)i;
        editable.insert(owner.handInput.getSelectionStart(), Character.toString(c));
        break;
    }
  }

  public void onPress(int paramInt)
  {
  }

  public void onRelease(int paramInt)
  {
  }

  public void onText(CharSequence paramCharSequence)
  {
  }

  public void swipeDown()
  {
  }

  public void swipeLeft()
  {
  }

  public void swipeRight()
  {
  }

  public void swipeUp()
  {
  }
}
