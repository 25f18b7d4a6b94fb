/*
 * Stand-in for the ad SDK's event listener (not served). The stand-in SDK sends no events.
 */
package unnamed;

import java.util.Map;

public interface AdListener {
    void onEvent(String adType, String adPlacementId, Long expireTime, Map<String, String> val, String data);
}
