/*
 * Connects the Shu push service's MQTT client and subscribes it to the service's own topics with
 * the static notifyIds; failures are printed and logged, not rethrown.
 */
package com.evnetra.htjy.android.service;

import com.evnetra.htjy.android.AppLog;

class ShuPushConnectRunnable implements Runnable {

    final ShuPushService service;

    ShuPushConnectRunnable(ShuPushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // If connect throws, control jumps to the catch and subscribe is skipped.
            service.mqttClient.connect(service.connectOptions);
            service.mqttClient.subscribe(service.topics, ShuPushService.notifyIds);
            AppLog.debug("PushService...connect end");
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error("PushService...connect faild");
        }
    }
}
