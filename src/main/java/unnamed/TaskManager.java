/*
 * Keeps one process-wide registry of upload tasks and job tasks, runs each kind on its own
 * single-thread executor, and publishes snapshots through LiveData. Adding a task registers it
 * once, attaches a listener that posts a list of clones and refreshes the counter, then submits
 * the task for execution. Resume and stop look a task up by equality and act on the registered
 * instance. reset shuts both executors down, empties the lists, posts empty values and installs
 * fresh executors so tasks can be added again.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile TaskManager instance;
    public final static String TAG = "h61";
    /**
     * Copy-on-write lists let listeners iterate on executor threads while other threads add or
     * clear entries.
     */
    public List<JobTask> jobs = new CopyOnWriteArrayList<>();
    public MutableLiveData<List<JobTask>> jobsLiveData = new MutableLiveData<>(jobs);

    public List<UploadTask> fileTasks = new CopyOnWriteArrayList<>();
    public MutableLiveData<List<UploadTask>> fileTasksLiveData = new MutableLiveData<>(fileTasks);

    public MutableLiveData<Integer> countLiveData = new MutableLiveData<>(0);

    public boolean started = false;

    /**
     * With one thread each, tasks of one kind run one at a time in submission order, while an
     * upload and a job can run at the same time.
     */
    public ExecutorService jobExecutor = Executors.newFixedThreadPool(1);
    public ExecutorService fileExecutor = Executors.newFixedThreadPool(1);

    public static TaskManager getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock keeps two racing callers from both creating one.
        if (instance == null) {
            synchronized (FsItemManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public LiveData<List<UploadTask>> getFileTasksLiveData() {
        return fileTasksLiveData;
    }

    public LiveData<List<UploadTask>> addFileTask(UploadTask fileTask) {
        if (fileTask == null) {
            return fileTasksLiveData;
        }

        if (!fileTasks.contains(fileTask)) {
            fileTasks.add(fileTask);
            // The listener ignores its argument; on each event it builds a new list of each
            // registered task's clone(), posts it, and recounts. postValue lets this run from the
            // executor thread.
            fileTask.setListener(p -> {
                List<UploadTask> taskList = new ArrayList<>();
                for (UploadTask task : fileTasks) {
                    taskList.add((UploadTask) task.clone());
                }
                fileTasksLiveData.postValue(taskList);
                updateCount();
            });
        } else {
            // An equal task that is already registered is replaced by the registered instance,
            // which keeps its listener; that instance is then submitted again.
            int index = fileTasks.indexOf(fileTask);
            fileTask = fileTasks.get(index);
        }

        if (!started) {
            started = true;
        }

        // Runs even for a duplicate add, so adding the same task twice queues a second run on the
        // single upload thread.
        fileExecutor.execute(fileTask);
        return fileTasksLiveData;
    }

    public LiveData<List<JobTask>> addJobTask(JobTask jobTask) {
        if (jobTask == null) {
            return jobsLiveData;
        }

        if (!jobs.contains(jobTask)) {
            jobs.add(jobTask);
            // Same snapshot-and-recount listener as for upload tasks, built over the job list.
            jobTask.setListener(p -> {
                List<JobTask> taskList = new ArrayList<>();
                for (JobTask task : jobs) {
                    taskList.add((JobTask) task.clone());
                }
                jobsLiveData.postValue(taskList);
                updateCount();
            });
        } else {
            int index = jobs.indexOf(jobTask);
            jobTask = jobs.get(index);
        }

        if (!started) {
            started = true;
        }

        jobExecutor.execute(jobTask);
        return jobsLiveData;
    }

    public LiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    public LiveData<List<JobTask>> getJobsLiveData() {
        return jobsLiveData;
    }

    /**
     * Anything that is not an UploadTask is searched in the job list; a task missing from its list
     * is ignored.
     */
    public void resumeTask(TransferItem task) {
        if (task instanceof UploadTask) {
            int index = fileTasks.indexOf(task);
            if (index != -1) {
                UploadTask fileTask = fileTasks.get(index);
                fileTask.enqueue();
            }
        } else {
            int index = jobs.indexOf(task);
            if (index != -1) {
                JobTask jobTask = jobs.get(index);
                jobTask.enqueue();
            }
        }
    }

    public void stopTask(TransferItem task) {
        if (task instanceof UploadTask) {
            int index = fileTasks.indexOf(task);
            if (index != -1) {
                UploadTask fileTask = fileTasks.get(index);
                fileTask.stop();
            }
        } else {
            int index = jobs.indexOf(task);
            if (index != -1) {
                JobTask jobTask = jobs.get(index);
                jobTask.stop();
            }
        }
    }

    public boolean isStarted() {
        return started;
    }

    public final void updateCount() {
        DebugLog.debug(TAG, "Thread name: " + Thread.currentThread().getName());

        // Tasks in state 1 or 0 are left out of the posted count
        int count = 0;
        int total = 0;
        for (UploadTask fileTask : fileTasks) {
            total++;
            if (fileTask.state == 1 || fileTask.state == 0) {
                count++;
            }
        }

        for (JobTask jobTask : jobs) {
            total++;
            if (jobTask.state == 1 || jobTask.state == 0) {
                count++;
            }
        }


        // Example: three tasks in states 0, 2 and 1 give count 2 and total 3, so 3 - 2 = 1 is
        // posted.
        count = total - count;
        countLiveData.postValue(count);
    }

    public void reset() {
        started = false;

        // shutdownNow tries to interrupt running tasks and drops queued ones; a shut-down executor
        // rejects new work, which is why new executors are created below.
        fileExecutor.shutdownNow();
        jobExecutor.shutdownNow();

        jobs.clear();
        fileTasks.clear();

        jobsLiveData.postValue(Collections.<JobTask> emptyList());
        fileTasksLiveData.postValue(Collections.<UploadTask> emptyList());

        jobExecutor = Executors.newFixedThreadPool(1);
        fileExecutor = Executors.newFixedThreadPool(1);

        // Both lists are empty here, so the posted count is 0.
        updateCount();
    }
}
