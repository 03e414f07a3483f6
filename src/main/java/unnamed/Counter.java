package unnamed;

/**
 * Running mean of the values added to it.
 */
public class Counter {
    private float sum;
    private int n;

    public void add(float number) {
        sum += number;
        n++;
    }

    public float getValue() {
        if (n == 0) {
            return 0;
        }
        return sum / (float) n;
    }
}
