package tv.mejor.mejortv.Analystic.YandexAppMetrica;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

/**
 * AppMetrica events of the app itself: the first-launch start dialog opened and how it closed.
 */
public class ApplicationStatistic {

    public enum CloseSDialog {Button, Timeout}

    public static void sendOpenStartDialog() {
        YandexMetrica.reportEvent("start_dialog_open");
    }

    public static void sendCloseStartDialog(CloseSDialog closeSDialog) {
        Map<String, Object> attributes = new HashMap<>();
        // closeSDialog must not be null; name() gives "Button" or "Timeout".
        attributes.put("close", closeSDialog.name());
        YandexMetrica.reportEvent("start_dialog_close", attributes);
    }
}
