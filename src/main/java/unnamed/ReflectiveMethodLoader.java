/*
 * Resolves a Method asynchronously. The constructor submits loadMethod to the context's executor,
 * which decrypts the class and method names with the context's cipher and key, loads the class and
 * looks up the method. A latch marks completion, and getMethod either returns the result at once
 * or waits up to two seconds. Any failure in the lookup leaves the method null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcn;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ReflectiveMethodLoader {
    private static final String TAG = "cjw";
    private final AdRequestContext requestContext;
    private final String className;
    private final String methodName;
    private final Class<?>[] parameterTypes;
    /**
     * Volatile, so threads calling getMethod see the value written by the loader thread.
     */
    private volatile Method method = null;
    private CountDownLatch loadedLatch = new CountDownLatch(1);
    private final int retryCount = 2;

    public ReflectiveMethodLoader(AdRequestContext adRequestContext, String className, String methodName, Class<?>... parameterTypes) {
        this.requestContext = adRequestContext;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        // Loading starts at construction, so the lookup can be done before any caller asks for it.
        this.requestContext.getExecutor().submit(new LoaderInitRunnable(this));
    }

    private final String decryptString(byte[] key, String encrypted) throws zzcn, UnsupportedEncodingException {
        byte[] decryptedBytes = this.requestContext.getCipher().decrypt(key, encrypted);
        return new String(decryptedBytes, "UTF-8");
    }

    final void loadMethod() {
        try {
            Class<?> targetClass = this.requestContext.getClassLoader().loadClass(decryptString(this.requestContext.getKey(), this.className));
            if (targetClass != null) {
                this.method = targetClass.getMethod(decryptString(this.requestContext.getKey(), this.methodName), this.parameterTypes);
            }
        } catch (zzcn | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException e) {
        } finally {
            // The latch is counted down in finally, so waiters are released even when the lookup
            // fails.
            this.loadedLatch.countDown();
        }
    }

    public final Method getMethod() {
        if (this.method != null) {
            return this.method;
        }
        try {
            // A timeout returns null, but loading may still finish later, and a later call will
            // then see the method.
            if (this.loadedLatch.await(2, TimeUnit.SECONDS)) {
                return this.method;
            }
            return null;
        } catch (InterruptedException e) {
            return null;
        }
    }
}
