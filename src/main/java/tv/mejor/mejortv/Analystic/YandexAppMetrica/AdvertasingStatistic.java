package tv.mejor.mejortv.Analystic.YandexAppMetrica;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

/**
 * AppMetrica events of the ads: an ad shown, clicked, received or not, and each slot (a place in
 * the app where an interstitial may show) with what became of it.
 */
public class AdvertasingStatistic {

    public enum AdvertShowType {PreRoll, PostRoll, ExitRoll, PauseRoll}

    public enum AdvertBlockType {Interstitial}

    public enum AdvertBadSlot {Timeout}

    /**
     * "video" is always set; "place" is set only when it is non-null.
     */
    private static Map<String, Object> attributes(boolean isVideo, String place) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("video", isVideo);
        if (place != null) attributes.put("place", place);
        return attributes;
    }

    /**
     * String.valueOf sends a null enum, name or id as the text "null".
     */
    private static Map<String, Object> slot(boolean isVideo, AdvertShowType showType, String channelName, String channelId) {
        Map<String, Object> attributes = attributes(isVideo, null);
        attributes.put("show_type", String.valueOf(showType));
        attributes.put("channel_name", String.valueOf(channelName));
        attributes.put("channel_id", String.valueOf(channelId));
        return attributes;
    }

    public static void sendShowAds(boolean isVideo, AdvertShowType showType, AdvertBlockType blockType, String place, String channelName, String channelId) {
        Map<String, Object> attributes = slot(isVideo, showType, channelName, channelId);
        attributes.put("block_type", String.valueOf(blockType));
        // Here "place" is always set, as "null" when null, unlike attributes().
        attributes.put("place", String.valueOf(place));
        YandexMetrica.reportEvent("advert_show", attributes);
    }

    public static void sendMoreDetails(boolean isVideo, String place) {
        YandexMetrica.reportEvent("advert_more_details", attributes(isVideo, place));
    }

    public static void sendRecivied(boolean isVideo, String place) {
        YandexMetrica.reportEvent("advert_received", attributes(isVideo, place));
    }

    public static void sendBadRecivied(boolean isVideo, String place) {
        YandexMetrica.reportEvent("advert_bad_received", attributes(isVideo, place));
    }

    /** A slot where the interstitial showed. */
    public static void sendSlotAds(boolean isVideo, AdvertShowType showType, String channelName, String channelId) {
        // Without isShown, the slot is reported as shown.
        sendSlotAds(isVideo, showType, channelName, channelId, true);
    }

    /** A slot whose interval had passed; isShown false when no interstitial was loaded. */
    public static void sendSlotAds(boolean isVideo, AdvertShowType showType, String channelName, String channelId, boolean isShown) {
        Map<String, Object> attributes = slot(isVideo, showType, channelName, channelId);
        attributes.put("shown", isShown);
        YandexMetrica.reportEvent("advert_slot", attributes);
    }

    /** A slot skipped, with the reason (the minimum interval had not passed). */
    public static void sendSlotAdsBad(boolean isVideo, AdvertShowType showType, String channelName, String channelId, AdvertBadSlot badSlot, boolean isShown) {
        Map<String, Object> attributes = slot(isVideo, showType, channelName, channelId);
        attributes.put("reason", String.valueOf(badSlot));
        attributes.put("shown", isShown);
        YandexMetrica.reportEvent("advert_slot_bad", attributes);
    }
}
