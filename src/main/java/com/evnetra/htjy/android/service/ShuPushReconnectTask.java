/*
 * Calls startListening on the Shu push service only when its MQTT client is not connected, so runs
 * while connected do nothing.
 */
package com.evnetra.htjy.android.service;

class ShuPushReconnectTask implements Runnable {

    final ShuPushService service;

    ShuPushReconnectTask(ShuPushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!service.mqttClient.isConnected()) {
            service.startListening();
        }
    }
}
