/*
 * Dispatches on the action alone, and the extras decide the rest. Each broadcast either changes
 * the scan service's state or sends one reply, never both.
 */
package com.evrovel.hardware.scanner.ur.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evrovel.hardware.scanner.ur.service.ScanService;

/**
 * Commands to the UR scan service: "com.android.service_settings" opens or closes the scan
 * service; "com.android.receive_get_pda_sn" is answered with the device serial.
 */
public class CommandReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.android.service_settings".equals(intent.getAction())) {
            // Only the presence of scanner_open matters here, so a settings broadcast without that
            // extra leaves the service as it is.
            if (intent.hasExtra("scanner_open")) {
                if (intent.getBooleanExtra("scanner_open", false)) {
                    ScanService.launch(context);
                } else {
                    ScanService.stop(context);
                }
            }
        } else if ("com.android.receive_get_pda_sn".equals(intent.getAction())) {
            Intent sn = new Intent("com.android.receive_pda_sn");
            sn.putExtra("pda_sn", Build.SERIAL);
            context.sendBroadcast(sn);
        }
    }
}
