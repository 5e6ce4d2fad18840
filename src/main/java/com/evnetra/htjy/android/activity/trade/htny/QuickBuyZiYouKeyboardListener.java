/*
 * Drives a custom on-screen keyboard for QuickBuySaleActivityZiYouZhaiPai and edits whichever of
 * its hand-count and price fields has focus. Only onKey acts. The cancel code is ignored, the
 * delete code removes the character before the cursor, code 1100 calls switchPage(false, true),
 * code 1101 calls validateAndSubmit, and any other code is inserted as a character. The swipe,
 * press, release and text callbacks do nothing.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

class QuickBuyZiYouKeyboardListener implements KeyboardView.OnKeyboardActionListener
{
   final QuickBuySaleActivityZiYouZhaiPai activity;
   
   QuickBuyZiYouKeyboardListener (QuickBuySaleActivityZiYouZhaiPai activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void swipeUp () {}
   
   @Override
   public void swipeRight () {}
   
   @Override
   public void swipeLeft () {}
   
   @Override
   public void swipeDown () {}
   
   @Override
   public void onText (CharSequence text) {}
   
   @Override
   public void onRelease (int primaryCode) {}
   
   @Override
   public void onPress (int primaryCode) {}
   
   @Override
   public void onKey (int primaryCode, int [] keyCodes)
   {
      Editable handEditable = activity.handInput.getText ();//手数
      Editable priceEditable = activity.priceInput.getText ();//价格
      int start;
      if (primaryCode == Keyboard.KEYCODE_CANCEL)
      {
         //取消键，不处理
      }
      else if (primaryCode == Keyboard.KEYCODE_DELETE)
      {
         if (activity.handInput.isFocused ())
         {
            start = activity.handInput.getSelectionStart ();
            // At cursor position 0 there is nothing to the left, so no deletion happens.
            if (start > 0)
            {
               activity.handInput.getText ().delete (start - 1, start);
            }
         }
         if (activity.priceInput.isFocused ())
         {
            start = activity.priceInput.getSelectionStart ();
            if (start > 0)
            {
               activity.priceInput.getText ().delete (start - 1, start);
            }
         }
      }
      else if (primaryCode == 1100)
      {
         activity.switchPage (false, true);
      }
      else if (primaryCode == 1101)
      {
         activity.validateAndSubmit ();
      }
      else
      {
         // The key code itself is cast to a char, so each typing key's code must equal the
         // character it types. For example, code 49 inserts '1' at the cursor.
         if (activity.handInput.isFocused ())
         {
            handEditable.insert (activity.handInput.getSelectionStart (), Character.toString ((char) primaryCode));
         }
         if (activity.priceInput.isFocused ())
         {
            priceEditable.insert (activity.priceInput.getSelectionStart (), Character.toString ((char) primaryCode));
         }
      }
   }
   
}
