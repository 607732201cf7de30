package unnamed;

/**
 * Priority of a task: its rank, its level, and the Android thread priority it runs at.
 */
public interface IPriority {
    int getPriority();

    int getLevel();

    int getThreadPriority();
}
