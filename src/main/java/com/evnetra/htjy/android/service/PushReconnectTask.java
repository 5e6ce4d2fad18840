/*
 * Calls startListening on the service only when its MQTT client reports it is not connected, so
 * runs while connected do nothing.
 */
package com.evnetra.htjy.android.service;

class PushReconnectTask implements Runnable {

    final PushService service;

    PushReconnectTask(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!service.mqttClient.isConnected()) {
            service.startListening();
        }
    }
}
