/*
 * Writes already-serialised K-line bytes to the K-line cache on its own thread, keyed by the
 * loaded block's width, the activity's current cycle and the product sub type. The cycle is read
 * when the thread runs, not when it is created.
 */
package com.evnetra.htjy.android.activity.price;

import java.nio.ByteBuffer;

class KLineSaveThread extends Thread {
    final ByteBuffer buffer;
    final LoadAllKLineTask task;

    KLineSaveThread(LoadAllKLineTask kLineLoadAllZip, ByteBuffer allPoint) {
        super();
        this.task = kLineLoadAllZip;
        this.buffer = allPoint;
    }

    public void run() {
        this.task.activity.dataRequester.saveKLineCache(this.task.activity.context,
                this.task.resultData.getWidth(), this.task.activity.getCurrentCycle(), this.buffer.array(),
                this.task.activity.priceEntity.getSubType());
    }
}
