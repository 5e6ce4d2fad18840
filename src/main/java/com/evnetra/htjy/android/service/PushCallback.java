/*
 * Receives MQTT events for the push service: it logs connection loss and delivery completion, and
 * hands each arriving message to the service's handlePushMessage along with its topic.
 */
package com.evnetra.htjy.android.service;

import com.evnetra.htjy.android.AppLog;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

class PushCallback implements MqttCallback {

    final PushService service;

    PushCallback(PushService service) {
        this.service = service;
    }

    @Override
    public void connectionLost(Throwable cause) {
        cause.printStackTrace();
        AppLog.error("PushService...connectionLost");
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        AppLog.debug("PushService...deliveryComplete");
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        //publish后会执行到这里
        AppLog.debug("PushService...messageArrived..." + message.toString());
        try {
            // MqttMessage.toString gives the payload as text, and that text is what
            // handlePushMessage parses.
            service.handlePushMessage(topic, message.toString());
        } catch (RuntimeException e) {
            // thrown out of here, paho would drop the connection and the broker hand the same message again
            AppLog.error("PushService...malformed message: " + message);
        }
    }
}
