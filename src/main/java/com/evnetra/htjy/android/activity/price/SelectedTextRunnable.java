/*
 * Puts a saved label back on the spinner's anchor TextView; PriceSpinnerItemClickListener creates
 * it with the label shown before a selection.
 */
package com.evnetra.htjy.android.activity.price;

class SelectedTextRunnable implements Runnable {

    final PriceSpinnerItemClickListener owner;
    final String text;

    SelectedTextRunnable(PriceSpinnerItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.textView.setText(text);
    }
}
