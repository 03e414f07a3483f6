/*
 * Collects named float measurements into one Counter per name while enabled, and reports them as
 * name and value pairs sorted from largest to smallest. Recording and reporting do nothing until
 * setEnabled(true). Each value recorded under "__container" is also passed to every registered
 * listener. Counters and listeners are kept in plain maps and sets with no synchronization.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.collection.ArraySet;
import androidx.core.util.Pair;

public class PerfCounters {
    public interface Listener {
        void onValue(float value);
    }
    /**
     * Off by default; getSortedStats, dump and record do nothing while it is false, but reset and
     * listener changes still apply.
     */
    private boolean enabled = false;
    /**
     * An ArraySet registers a listener only once, however many times it is added.
     */
    private final Set<Listener> listeners = new ArraySet<Listener>();
    private final Map<String, Counter> counters = new HashMap<String, Counter>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Removes every counter but keeps the listeners and the enabled flag.
     */
    public void reset() {
        counters.clear();
    }

    // 按数值从大到小排序
    private final Comparator<Pair<String, Float>> comparator = new Comparator<Pair<String, Float>>() {
        // Example: values 2.0 and 5.0 return 1, so 5.0 sorts first; a NaN value fails both
        // comparisons and counts as equal to anything.
        public int compare(Pair<String, Float> o1, Pair<String, Float> o2) {
            Float a = o1.second;
            Float b = o2.second;
            if (b > a) {
                return 1;
            }

            if (a > b) {
                return -1;
            }

            return 0;
        }
    };

    /**
     * Returns an empty immutable list while disabled; otherwise it returns a new list of each
     * counter's current value, and equal values keep the HashMap's iteration order.
     */
    public List<Pair<String, Float>> getSortedStats() {
        if (!enabled) {
            return Collections.emptyList();
        }
        List<Pair<String, Float>> ret = new ArrayList<Pair<String, Float>>(counters.size());
        for (Map.Entry<String, Counter> entry : counters.entrySet()) {
            ret.add(new Pair<String, Float>(entry.getKey(), entry.getValue().getValue()));
        }
        Collections.sort(ret, comparator);
        return ret;
    }

    public void dump() {
        if (!enabled) {
            return;
        }
        List<Pair<String, Float>> stats = getSortedStats();
        for (int i = 0; i < stats.size(); ++i) {
            Pair<String, Float> stat = stats.get(i);
            String line = String.format("\t\t%30s:%.2f", stat.first, stat.second);
        }
    }

    /**
     * Creates a counter on the first use of a name; the name must not be null, because name.equals
     * is called on it below.
     */
    public void record(String name, float value) {
        if (!enabled) {
            return;
        }
        Counter counter = counters.get(name);
        if (counter == null) {
            counter = new Counter();
            counters.put(name, counter);
        }
        counter.add(value);

        // Listeners get the value just recorded, not the counter's accumulated value, and only for
        // this one name.
        if (name.equals("__container")) {
            for (Listener listener : listeners) {
                listener.onValue(value);
            }
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
