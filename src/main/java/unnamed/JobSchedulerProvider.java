/*
 * Stateless singleton that turns a given JobScheduler into one scoped to the
 * androidx.work.systemjobscheduler namespace through forNamespace; the getClass() calls reject a
 * null argument or result.
 */
package unnamed;

import android.app.job.JobScheduler;

public final class JobSchedulerProvider {
    public static final JobSchedulerProvider INSTANCE = new JobSchedulerProvider();

    public final JobScheduler getNamespacedScheduler(JobScheduler schedulerFactory) {
        schedulerFactory.getClass();
        JobScheduler scheduler = schedulerFactory.forNamespace("androidx.work.systemjobscheduler");
        scheduler.getClass();
        return scheduler;
    }
}
