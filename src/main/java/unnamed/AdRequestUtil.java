package unnamed;

import com.google.android.gms.internal.ads.zzbgy;

/**
 * Carries the identity part of a request's ad info over to another bundle.
 */
public final class AdRequestUtil {
    private AdRequestUtil() {
    }

    /** The identity fields of the ad info; zzbgy when it holds no id. */
    public static InfoBundle fromInfo(InfoBundle info) throws zzbgy {
        if (StringUtils.isEmpty(info.advertisingId) && StringUtils.isEmpty(info.advertisingIdValue)) {
            throw new zzbgy("ad info without id");
        }
        InfoBundle identity = new InfoBundle();
        identity.advertisingId = info.advertisingId;
        identity.advertisingIdValue = info.advertisingIdValue;
        identity.limitAdTracking = info.limitAdTracking;
        identity.idType = info.idType;
        return identity;
    }

    /** Copies the identity fields that source holds over target. */
    public static void merge(InfoBundle target, InfoBundle source) {
        if (source.advertisingId != null) {
            target.advertisingId = source.advertisingId;
        }
        if (source.advertisingIdValue != null) {
            target.advertisingIdValue = source.advertisingIdValue;
        }
        if (source.limitAdTracking != null) {
            target.limitAdTracking = source.limitAdTracking;
        }
        if (source.idType != null) {
            target.idType = source.idType;
        }
    }
}
