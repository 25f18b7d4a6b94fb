/*
 * Tests the tasks that call a method found by reflection and write its result into an InfoBundle.
 * Each run that completes adds a timing record to the request's telemetry. ResolvedContext returns
 * a fixed static method of this class for every lookup. That lets each task call answer, identity,
 * signature, failing or settingMissing, whose results the tests control through the static fields.
 * Those fields are shared by all tests, so each test sets them before it calls a task.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceSignalTaskTest {
    private static final Context APP = RuntimeEnvironment.getApplication();
    /**
     * Returned by every answer overload, and set by the test before each task call.
     */
    static String answer;
    /**
     * identity takes one entry per call and gives null once the queue is empty.
     */
    static final Deque<String> answers = new ArrayDeque<>();
    /**
     * Counts calls to identity and signature, so the tests can tell a cached result from a fresh
     * one.
     */
    static int calls;

    /** A request whose hidden names resolved to one of this class's methods. */
    static class ResolvedContext extends AdRequestContext {
        private final Method method;

        ResolvedContext(Method method) {
            super(APP, new byte[]{1}, false);
            this.method = method;
        }

        @Override
        public Method getMethod(String className, String methodName) {
            return method;
        }
    }

    /**
     * Finds the method by name and exact parameter types, which is how one of the four answer
     * overloads is chosen.
     */
    private static ResolvedContext resolved(String name, Class<?>... types) throws Exception {
        return new ResolvedContext(DeviceSignalTaskTest.class.getDeclaredMethod(name, types));
    }

    public static String answer() {
        return answer;
    }

    public static String answer(Context context) {
        return answer;
    }

    public static String answer(StackTraceElement[] trace) {
        return answer;
    }

    public static String answer(View view, DisplayMetrics metrics) {
        return answer;
    }

    public static String identity(Context context, Boolean flag, Boolean hash) {
        calls++;
        return answers.poll();
    }

    public static String signature(Context context) {
        calls++;
        return "sig";
    }

    public static Long failing(Context context) {
        throw new IllegalStateException("boom");
    }

    public static Boolean settingMissing(Context context) throws Exception {
        throw new Settings.SettingNotFoundException("adid");
    }

    @Test
    public void unresolvedTaskWritesNothingAndRecordsNoTiming() throws Exception {
        AdRequestContext request = new AdRequestContext(APP, new byte[]{1}, false);
        InfoBundle bundle = new InfoBundle();
        // No method is resolved for these names, so the bundle stays null and no timing is
        // recorded.
        new ElapsedTimeTask(request, "hidden", "hidden", bundle, 1000L, 7, 0).call();
        assertNull(bundle.currentTime);
        assertNull(bundle.elapsedMs);
        assertTrue(request.getTelemetry().getRecords().isEmpty());
    }

    @Test
    public void resolvedTaskWritesItsFieldsAndOneTiming() throws Exception {
        // With currentTimeMillis as the method and 1000 as the start, elapsedMs must equal
        // currentTime minus 1000.
        ResolvedContext request = new ResolvedContext(System.class.getMethod("currentTimeMillis"));
        InfoBundle bundle = new InfoBundle();
        new ElapsedTimeTask(request, "c", "m", bundle, 1000L, 7, 0).call();
        assertTrue(bundle.currentTime > 1000L);
        assertEquals(bundle.currentTime - 1000L, (long) bundle.elapsedMs);
        assertEquals(1000L, (long) bundle.startMs);
        assertEquals(1, request.getTelemetry().getRecords().size());
        long[] record = request.getTelemetry().getRecords().get(0);
        // The single record has 25 in its first slot and, in its second, the 7 passed to the task.
        assertEquals(25, record[0]);
        assertEquals(7, record[1]);
    }

    @Test
    public void advertisingIdTaskWithoutClientLeavesBundleAlone() throws Exception {
        // With null in place of the byte array, no advertising client exists, so the task writes
        // none of the id fields.
        AdRequestContext request = new AdRequestContext(APP, null, false);
        InfoBundle bundle = new InfoBundle();
        new AdvertisingIdTask(request, "c", "m", bundle, 1, 0).call();
        assertNull(request.getAdvertisingClient());
        assertNull(bundle.advertisingIdValue);
        assertNull(bundle.idType);
        assertNull(bundle.limitAdTracking);
    }

    @Test
    public void parsersLeaveDefaultsOnMalformedResults() throws Exception {
        InfoBundle bundle = new InfoBundle();
        AdRequestContext pair = resolved("answer");
        AdRequestContext parsed = resolved("answer", Context.class);
        AdRequestContext stack = resolved("answer", StackTraceElement[].class);
        AdRequestContext screen = resolved("answer", View.class, DisplayMetrics.class);
        StackTraceElement[] trace = new Throwable().getStackTrace();
        View view = new View(APP);

        // "3,x" has a second part that is not a number. The pair and parsed fields stay null,
        // stackState reads 2 and the screen width stays -1.
        answer = "3,x";
        new PairStringTask(pair, "c", "m", bundle, 1, 0).call();
        new ParsedStringTask(parsed, "c", "m", bundle, 1, 0).call();
        new StackTraceTask(stack, "c", "m", bundle, 1, 0, trace).call();
        new DisplayMetricsTask(screen, "c", "m", bundle, 1, 0, view).call();
        assertNull(bundle.pairFirst);
        assertNull(bundle.parsedA);
        assertEquals(2, (int) bundle.stackState);
        assertEquals(-1, bundle.screenMetrics.width);

        answer = "3,4";
        new PairStringTask(pair, "c", "m", bundle, 1, 0).call();
        // A well-formed "3,4" fills the pair, second value 4.
        assertEquals(4L, (long) bundle.pairSecond);

        // The parsed task splits on a semicolon, so "5;6" gives 5 and 6.
        answer = "5;6";
        new ParsedStringTask(parsed, "c", "m", bundle, 1, 0).call();
        assertEquals(5L, (long) bundle.parsedA);
        assertEquals(6L, (long) bundle.parsedB);

        // The text before the comma becomes stackTraceInfo, and stackState drops to 0.
        answer = "at a.b,1";
        new StackTraceTask(stack, "c", "m", bundle, 1, 0, trace).call();
        assertEquals("at a.b", bundle.stackTraceInfo);
        assertEquals(0, (int) bundle.stackState);

        // Width, height and density come in that order, separated by commas.
        answer = "1080,1920,2.5";
        new DisplayMetricsTask(screen, "c", "m", bundle, 1, 0, view).call();
        assertEquals(1920, bundle.screenMetrics.height);
        assertEquals(2.5f, bundle.screenMetrics.density, 0f);
    }

    @Test
    public void invalidIdentityIsFetchedAgainAndValidOnesAreCached() throws Exception {
        AdRequestContext request = resolved("identity", Context.class, Boolean.class, Boolean.class);
        // "E" is handed out but not kept, so the second task calls again and gets "abc". That
        // answer is cached, and the third task reuses it without a call: two calls in all.
        answers.add("E,1,2,true,false");
        answers.add("abc,1,2,true,false");
        InfoBundle first = new InfoBundle();
        InfoBundle second = new InfoBundle();
        InfoBundle third = new InfoBundle();
        calls = 0;
        new AppIdentityTask(request, "c", "m", first, 1, 0, APP, new AdProvider()).call();
        new AppIdentityTask(request, "c", "m", second, 1, 0, APP, new AdProvider()).call();
        new AppIdentityTask(request, "c", "m", third, 1, 0, APP, new AdProvider()).call();
        assertEquals("E", first.advertisingId);
        assertEquals("abc", third.advertisingId);
        // From "abc,1,2,true,false" the third field gives the scope of 2 and the fifth gives flag
        // B, false.
        assertEquals(2L, (long) third.identityScope);
        assertEquals(Boolean.FALSE, third.identityFlagB);
        assertEquals(2, calls);

        AdRequestContext signed = resolved("signature", Context.class);
        calls = 0;
        // The signature is fetched once and reused, and packageHash stores it as URL-safe Base64.
        new PackageSignatureTask(signed, "c", "m", first, 1, 0, APP).call();
        new PackageSignatureTask(signed, "c", "m", second, 1, 0, APP).call();
        assertEquals(1, calls);
        assertArrayEquals("sig".getBytes(), Base64.decode(second.packageHash, Base64.URL_SAFE));
    }

    @Test
    public void failingMethodsAreSwallowedWithoutTiming() throws Exception {
        InfoBundle bundle = new InfoBundle();
        AdRequestContext failing = resolved("failing", Context.class);
        // The exception is swallowed, the counter keeps its default of -1 and no timing is
        // recorded.
        new CounterTask(failing, "c", "m", bundle, 1, 0).call();
        assertEquals(-1L, bundle.counter);
        assertTrue(failing.getTelemetry().getRecords().isEmpty());

        // A missing setting is tolerated: the flag stays 2 and the run is timed.
        AdRequestContext setting = resolved("settingMissing", Context.class);
        new AdTrackingSettingTask(setting, "c", "m", bundle, 1, 0).call();
        assertEquals(2, (int) bundle.trackingFlag);
        assertEquals(1, setting.getTelemetry().getRecords().size());
    }

    @Test
    public void configLoadMergesOnlyAdInfoWithAnId() throws Exception {
        InfoBundle adInfo = new InfoBundle();
        adInfo.limitAdTracking = true;
        AdRequestContext request = new AdRequestContext(APP, null, false) {
            @Override
            public InfoBundle getAdInfo() {
                return adInfo;
            }
        };
        InfoBundle target = new InfoBundle();
        // adInfo has no advertisingId yet, so nothing is merged, not even the limit flag.
        new ConfigLoadTask(request, target).call();
        assertNull(target.limitAdTracking);

        adInfo.advertisingId = "id-1";
        adInfo.idType = 5;
        // Once an id is set, the id, the limit flag and the id type are all copied.
        new ConfigLoadTask(request, target).call();
        assertEquals("id-1", target.advertisingId);
        assertEquals(Boolean.TRUE, target.limitAdTracking);
        assertEquals(5, (int) target.idType);
    }
}
