// Stand-in for the Paho Android fork's MqttService (not served by any registry here): the manifest declares it; MqttAndroidClient here talks to the broker itself, so the service binds nothing.
package info.mqtt.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MqttService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
