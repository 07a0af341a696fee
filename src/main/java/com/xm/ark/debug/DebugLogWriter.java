/*
 * Keeps one entry per product id in a single debug log file on external storage, and does so only
 * while AdCore reports debug mode. Each writeLog call reads the whole file, keeps every line that
 * does not start with the current product id, then appends the product id, the separator and the
 * new content, and overwrites the file with the result. The file path is built on the first call
 * and cached in a static field shared by all later calls. I/O failures are printed or ignored and
 * never reach the caller.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.core.AdCore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {

    /**
     * Built from the external storage root plus a StringCipher suffix; stays null until the first
     * writeLog call in debug mode.
     */
    private static String logFilePath = null;
    private static final String logSeparator = StringCipher.encrypt("");

    public static void writeLog(String content) {
        if (!AdCore.isDebug()) {
            return;
        }
        // The path is built even when the content turns out to be empty.
        if (logFilePath == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Environment.getExternalStorageDirectory().toString());
            stringBuilder.append(StringCipher.encrypt(""));
            logFilePath = stringBuilder.toString();
        }
        // TextUtils.isEmpty covers both null and "", so such content leaves the file untouched.
        if (!TextUtils.isEmpty(content)) {
            File logFile = new File(logFilePath);
            // If createNewFile fails, the error is swallowed; the read below then fails too and
            // only prints a stack trace.
            if (!logFile.exists()) {
                logFile.getParentFile().mkdirs();
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                }
            }
            String writeContent = "";
            try {
                BufferedReader br = new BufferedReader(new FileReader(logFile));
                while (true) {
                    String tmp = br.readLine();
                    if (tmp == null) {
                        break;
                    } else {
                        // drop the line previously written for this product, it is replaced below
                        if (tmp.startsWith(AdCore.getProductId())) {
                            continue;
                        } else {
                            // readLine strips the line terminator, so "\n" is added back for every
                            // kept line.
                            writeContent += (tmp + "\n");
                        }
                    }
                }
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Passing false truncates the file, so the kept lines plus the new entry replace
                // it completely. For example, if the file holds an A line and a B line and product
                // B writes z, the file becomes the A line, "\n", then B, the separator and z. The
                // new entry has no trailing newline, and the next call still reads it as the last
                // line.
                BufferedWriter out = new BufferedWriter(new FileWriter(logFile, false));
                writeContent += AdCore.getProductId();
                writeContent += logSeparator;
                writeContent += content;
                out.write(writeContent);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
