/*
 * Runs one system ping with a 5-second deadline to a fixed host and returns the reported
 * round-trip time as a string, such as "23.4". It returns "-1" when no reply line appears or the
 * command cannot be run. Both stdout and stderr are read to the end and logged before the exit
 * code is collected.
 */
package cn.jaldavo.android.bloom.util;

import cn.jaldavo.android.http.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingUtils {
    public static String getPingTime() {
        String fastestTime = "-1";

        try {
            Process process = Runtime.getRuntime().exec(
                    "ping -c 1 -w 5 link-gateway.example");
            if (process == null) {
                return "-1";
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            BufferedReader errorBr = new BufferedReader(new InputStreamReader(
                    process.getErrorStream()));
            StringBuilder successBuilder = new StringBuilder();
            StringBuilder errorBuilder = new StringBuilder();
            String readLine = null;
            String errorReadLine = null;
            // Each line containing "time=" overwrites the result, so the last one wins; "64 bytes
            // ... time=23.4 ms" becomes "23.4" after "ms" and "(DUP!)" are removed.
            while ((readLine = br.readLine()) != null) {

                for (String successLine : readLine.split("\n")) {
                    if (successLine.contains("time=")) {
                        String time = successLine.substring(successLine.indexOf("time=") + 5)
                                .replace("ms", "")
                                .replace("(DUP!)", "").trim();


                        fastestTime = time;
                    }
                }

                successBuilder.append(readLine);
                successBuilder.append("\n");
            }
            // stdout is drained completely before stderr is read, so this loop starts only after
            // the process has closed its output.
            while ((errorReadLine = errorBr.readLine()) != null) {
                errorBuilder.append(errorReadLine);
                errorBuilder.append("\n");
            }
            LogUtils.print("successBuilder:" + successBuilder.toString());
            LogUtils.print("errorBuilder:" + errorBuilder.toString());
            br.close();
            errorBr.close();

            int retcd = process.waitFor();
            process.destroy();

            // The exit code does not change the outcome; the parsed time, or "-1", is returned
            // either way.
            if (retcd == 0) {
                return fastestTime;
            }
            return fastestTime;

        } catch (Exception e) {
            // Any exception leaves whatever time was parsed before it, or "-1".
            e.printStackTrace();
        }


        return fastestTime;
    }

}
