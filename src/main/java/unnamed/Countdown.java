/*
 * Has a single method, so an implementation can be passed as a lambda.
 */
package unnamed;

/**
 * Draws a countdown's progress (a negative value: the countdown is over).
 */
public interface Countdown {
    void render(int progress);
}
