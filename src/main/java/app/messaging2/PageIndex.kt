/*
 * Holds three maps in a companion object, so every instance shares them: page to output text, page
 * to running Job, and Job back to its set of pages. Each method takes the one mutex before
 * touching them. registerJob and removePage keep the two job maps in step and drop a job's reverse
 * entry once its page set is empty.
 */
package app.messaging2

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Mutex-guarded index linking pages to their outputs and to the jobs running them
 */
class PageIndex {
    companion object {
        val instance = PageIndex()
        private val mutex = Mutex()
        private val pageOutputs = mutableMapOf<String, String>()
        private val pageToJob = mutableMapOf<String, Job>()
        private val jobToPages = mutableMapOf<Job, MutableSet<String>>()
    }

    /**
     * Returns null when fromPage has no job; otherwise returns whether toPage was newly added to
     * that job's page set. The output is copied separately.
     */
    suspend fun copyPage(fromPage: String, toPage: String): Boolean? {
        return mutex.withLock {
            pageOutputs[fromPage]?.let { pageOutputs[toPage] = it }
            pageToJob[fromPage]?.let { job ->
                pageToJob[toPage] = job
                jobToPages[job]?.add(toPage)
            }
        }
    }

    suspend fun clearAll(): List<Job> {
        return mutex.withLock {
            // Taken before clearing; a job serving several pages appears once per page.
            val jobs = pageToJob.values.toList()
            pageToJob.clear()
            pageOutputs.clear()
            jobToPages.clear()
            jobs
        }
    }

    suspend fun isPageActive(page: String): Boolean = mutex.withLock {
        pageToJob[page]?.isActive == true
    }

    suspend fun anyJobActive(): Boolean = mutex.withLock {
        pageToJob.values.any { it.isActive }
    }

    suspend fun registerJob(page: String, job: Job): Boolean = mutex.withLock {
        // If the page was on another job, it is detached from that job's set. For example, moving
        // "a" from J1 to J2 also removes J1's entry when "a" was its only page.
        pageToJob.put(page, job)?.takeIf { it != job }?.let { old ->
            jobToPages[old]?.let { pages ->
                pages.remove(page)
                if (pages.isEmpty()) jobToPages.remove(old)
            }
        }
        jobToPages.getOrPut(job) { mutableSetOf() }.add(page)
    }

    suspend fun putPage(page: String, output: String) {
        mutex.withLock {
            pageOutputs[page] = output
        }
    }

    suspend fun removePage(page: String): Pair<Job?, String?> {
        return mutex.withLock {
            val job = pageToJob.remove(page)
            val output = pageOutputs.remove(page)
            job?.let { j ->
                jobToPages[j]?.let { pages ->
                    pages.remove(page)
                    if (pages.isEmpty()) {
                        jobToPages.remove(j)
                    }
                }
            }
            Pair(job, output)
        }
    }

    /**
     * Returns null for a job it does not know.
     */
    suspend fun removeJobPages(job: Job): Unit? {
        return mutex.withLock {
            val pages = jobToPages.remove(job)
            pages?.forEach { page ->
                pageOutputs.remove(page)
                pageToJob.remove(page)
            }
        }
    }
}
