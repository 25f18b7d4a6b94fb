package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Timings of the tasks of one request, each as {group, code, microseconds}.
 */
public class Telemetry {
    private final List<long[]> records = new ArrayList<>();

    public synchronized void record(int group, int code, long micros) {
        this.records.add(new long[]{group, code, micros});
    }

    public synchronized List<long[]> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(this.records));
    }
}
