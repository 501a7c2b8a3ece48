package tv.mejor.mejortv.Application;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import tv.mejor.mejortv.Controllers.ControllerChannels;
import tv.mejor.mejortv.R;

/**
 * The manifest's application: starts AppMetrica, which the statistics classes report to, and holds
 * what the screens share for the life of the process.
 */
public class LimeApplication extends Application {

    /**
     * One ControllerChannels per process, alive as long as the Application.
     */
    private final ControllerChannels controllerChannels = new ControllerChannels();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in onCreate, so AppMetrica is active before any statistics class reports.
        YandexMetrica.activate(getApplicationContext(), YandexMetricaConfig.newConfigBuilder(getString(R.string.app_metrica_api_key)).build());
    }

    public ControllerChannels getControllerChannels() {
        return controllerChannels;
    }
}
