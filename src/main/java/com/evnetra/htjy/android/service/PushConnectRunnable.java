/*
 * Connects the push service's MQTT client with its connect options, then subscribes it to the
 * static topics with the static notifyIds; any failure is printed and logged, not rethrown.
 */
package com.evnetra.htjy.android.service;

import com.evnetra.htjy.android.AppLog;

class PushConnectRunnable implements Runnable {

    final PushService service;

    PushConnectRunnable(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // If connect throws, control jumps to the catch and subscribe is skipped.
            service.mqttClient.connect(service.connectOptions);
            service.mqttClient.subscribe(PushService.topics, PushService.notifyIds);
            AppLog.debug("PushService...connect end");
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error("PushService...connect faild");
        }
    }
}
