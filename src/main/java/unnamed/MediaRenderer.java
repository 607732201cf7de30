/*
 * Renderer contract: setup, start and stop, per-timestamp accept and skip checks, position and
 * clock queries, and a final release.
 */
package unnamed;

public interface MediaRenderer {


    void setup(hj[] trackFormats, py rendererContext, v20[] streams);

    boolean isActive();


    boolean accept(long timeUs, float clockRate, boolean isSampleActive, long playTimeByQueue);

    boolean shouldSkip(long timeUs, long startPosUs, float clockRate);


    long getPosition();

    void start();

    void stop();

    c40 getClock();

    void release();
}
