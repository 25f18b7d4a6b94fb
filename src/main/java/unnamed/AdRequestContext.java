package unnamed;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.zzcn;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * What the device-signal tasks share for one ad request: the context, the executor, the
 * telemetry, one method loader per (class, method) pair and the advertising-id lookup.
 */
public class AdRequestContext {
    /** Decodes a hidden name with the request key. */
    public interface Cipher {
        byte[] decrypt(byte[] key, String data) throws zzcn;
    }

    // No decoder is built in, so hidden names never resolve and their tasks skip.
    private static final Cipher REFUSING_CIPHER = new Cipher() {
        @Override
        public byte[] decrypt(byte[] key, String data) throws zzcn {
            throw new zzcn("no decoder");
        }
    };

    private final Context context;
    private final byte[] key;
    private final boolean testMode;
    private final Telemetry telemetry = new Telemetry();
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ad-request");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Map<Pair<String, String>, ReflectiveMethodLoader> loaders = new HashMap<>();
    private final Future<?> future;
    private volatile AdvertisingIdClient advertisingClient;
    private volatile InfoBundle adInfo;

    /** A null key means the hidden names cannot be read: the request is not ready. */
    public AdRequestContext(Context context, byte[] key, boolean testMode) {
        this.context = context.getApplicationContext();
        this.key = key;
        this.testMode = testMode;
        this.future = usesGmsIdentifier() ? this.executor.submit(new Runnable() {
            @Override
            public void run() {
                loadAdInfo();
            }
        }) : null;
    }

    // Connects to the Play Services identifier; without it, client and ad info stay null.
    private void loadAdInfo() {
        try {
            AdvertisingIdClient client = new AdvertisingIdClient(this.context);
            client.start();
            AdvertisingIdClient.Info info = client.getInfo();
            InfoBundle bundle = new InfoBundle();
            bundle.advertisingId = StringUtils.normalize(info.getId());
            bundle.limitAdTracking = info.isLimitAdTrackingEnabled();
            bundle.idType = 5;
            this.adInfo = bundle;
            this.advertisingClient = client;
        } catch (Exception e) {
            LogUtil.debug("AdRequestContext", "no advertising id: " + e);
        }
    }

    public Method getMethod(String className, String methodName) {
        ReflectiveMethodLoader loader;
        synchronized (this.loaders) {
            Pair<String, String> pair = new Pair<>(className, methodName);
            loader = this.loaders.get(pair);
            if (loader == null) {
                loader = new ReflectiveMethodLoader(this, className, methodName);
                this.loaders.put(pair, loader);
            }
        }
        return loader.getMethod();
    }

    public Context getContext() {
        return this.context;
    }

    public Telemetry getTelemetry() {
        return this.telemetry;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public Cipher getCipher() {
        return REFUSING_CIPHER;
    }

    public byte[] getKey() {
        return this.key;
    }

    public ClassLoader getClassLoader() {
        return this.context.getClassLoader();
    }

    public boolean isTestMode() {
        return this.testMode;
    }

    public boolean isReady() {
        return this.key != null;
    }

    public boolean usesGmsIdentifier() {
        return ConfigManager.getInstance().getValue(ConfigKeys.USE_AD_ID).booleanValue();
    }

    /** Waits for the identifier lookup; null when Play Services gave no client. */
    public AdvertisingIdClient getAdvertisingClient() {
        try {
            if (this.future != null) {
                this.future.get();
            }
        } catch (Exception e) {
            return null;
        }
        return this.advertisingClient;
    }

    public Future<?> getFuture() {
        return this.future;
    }

    public InfoBundle getAdInfo() {
        return this.adInfo;
    }

    /** Ads may use the id: ad info is there and the user has not limited ad tracking. */
    public boolean isAdEnabled() {
        InfoBundle info = this.adInfo;
        return info != null && !Boolean.TRUE.equals(info.limitAdTracking);
    }
}
