/*
 * Keeps a push-notification counter as decimal text in a file named pushFile in the app's cache
 * directory. Increment reads the stored value, adds one and overwrites the file; reset writes 0;
 * hasPushCount reports whether the stored value is non-zero. A missing file counts as 0.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NetworkUtil {

    // 读取缓存文件中的推送数量，文件不存在时为0
    private int readPushCount(Context context) {
        int count = 0;
        try {
            // An IOException is printed and the count stays 0; text that is not an integer makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            File file = new File(context.getCacheDir() + "/pushFile");
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                fis.close();
                byte[] readbuffer = baos.toByteArray();
                String str1 = new String(readbuffer);
                count = Integer.parseInt(str1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return count;
    }

    private void writePushCount(Context context, int count) {
        String str = count + "";
        try {
            File file = new File(context.getCacheDir() + "/pushFile");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening without append replaces the previous number, so the file always holds a
            // single value.
            FileOutputStream fos = new FileOutputStream(file, false);// 第二个参数为false，覆盖原有内容
            fos.write(str.getBytes());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read and write are separate file operations, so two concurrent calls can both read the same
     * value and store the same result.
     */
    public void incrementPushCount(Context context) {
        int pushCount = readPushCount(context);
        pushCount += 1;
        //将增加后的数量写入缓存中
        writePushCount(context, pushCount);

    }

    public void resetPushCount(Context context) {

        int pushCount = 0;

        writePushCount(context, pushCount);
    }

    /**
     * True for any non-zero stored value, including a negative one.
     */
    public boolean hasPushCount(Context context) {
        int pushCount = readPushCount(context);

        return pushCount != 0;
    }

}
