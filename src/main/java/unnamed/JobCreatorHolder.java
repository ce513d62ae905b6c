/*
 * Keeps an ordered list of job factories and builds a job for a tag by asking them in turn. The
 * list is copy-on-write, so creators can be added while createJob iterates, and an iteration sees
 * the list as it was when it began.
 */
package unnamed;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.util.JobCat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JobCreatorHolder {

    public static final JobCat logger = new JobCat("JobCreatorHolder");

    public final List<JobCreator> creators;

    public JobCreatorHolder() {
        creators = new CopyOnWriteArrayList<>();
    }

    /**
     * Duplicates are not filtered, so a creator added twice is asked twice.
     */
    public void addJobCreator(JobCreator jobCreator) {
        creators.add(jobCreator);
    }

    /**
     * Returns the first non-null job, in the order creators were added; returns null both when no
     * creator matches the tag and when none are registered, and logs only in the second case.
     */
    public Job createJob(String tag) {
        Job job = null;

        boolean hasNoCreators = true;

        for (JobCreator creator : creators) {
            hasNoCreators = false;

            job = creator.create(tag);
            if (job != null) {
                break;
            }
        }

        if (hasNoCreators) {
            logger.d("no JobCreator added");
        }

        return job;
    }

    public boolean hasNoCreators() {
        return creators.isEmpty();
    }
}
