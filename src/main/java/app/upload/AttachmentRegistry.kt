/*
 * Keeps upload jobs and alias strings keyed by upload id, plus a reverse index from each job to
 * its ids. Every method runs under the one mutex, so the three maps change together. registerJob,
 * putAlias and addAlias add entries, and the remove methods and clearAll take them out.
 */
package app.upload

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AttachmentRegistry {
  val mutex = Mutex()
  val aliases = mutableMapOf<String, String>()
  val jobs = mutableMapOf<String, Job>()
  /**
   * addAlias can file one job under several ids, so removing by job needs this set of ids.
   */
  val namesByJob = mutableMapOf<Job, MutableSet<String>>()

  // Makes `from` share the alias and job already registered under `upload`.
  suspend fun addAlias(upload: String, from: String): Boolean? =
    mutex.withLock {
      val existing = aliases[upload]
      if (existing != null) {
        aliases[from] = existing
      }
      // The result is the set's add result: true if from is new for that job, and null when upload
      // has no job.
      jobs[upload]?.let { job ->
        jobs[from] = job
        namesByJob[job]?.add(from)
      }
    }

  suspend fun clearAll(): List<Job> =
    mutex.withLock {
      val listCap = jobs.values.size
      val out = if (listCap == 0) mutableListOf<Job>() else ArrayList<Job>(listCap)
      // A job filed under several ids appears once per id in the returned list.
      jobs.values.toCollection(out)
      jobs.clear()
      aliases.clear()
      namesByJob.clear()
      out
    }

  suspend fun isJobActive(uploadId: String): Boolean =
    mutex.withLock {
      val job = jobs[uploadId]
      job != null && job.isActive
    }

  suspend fun hasActiveJobs(): Boolean =
    mutex.withLock {
      jobs.values.any { it.isActive }
    }

  suspend fun registerJob(uploadId: String, job: Job): Boolean =
    mutex.withLock {
      jobs.put(uploadId, job)?.takeIf { it != job }?.let { old ->
        namesByJob[old]?.let { ids ->
          ids.remove(uploadId)
          if (ids.isEmpty()) namesByJob.remove(old)
        }
      }
      namesByJob.getOrPut(job) { mutableSetOf() }.add(uploadId)
    }

  suspend fun putAlias(uploadId: String, id: String) {
    mutex.withLock {
      aliases[uploadId] = id
    }
  }

  suspend fun removeEntry(uploadId: String): Pair<Job?, String?> =
    mutex.withLock {
      val job = jobs.remove(uploadId)
      val id = aliases.remove(uploadId)
      if (job != null) {
        val ids = namesByJob[job]
        if (ids != null) {
          ids.remove(uploadId)
          // Removing the empty set stops a job with no ids from staying as a key.
          if (ids.isEmpty()) {
            namesByJob.remove(job)
          }
        }
      }
      Pair(job, id)
    }

  // Drops every id registered for the job; null when the job was unknown.
  suspend fun removeJobNames(job: Job): Unit? =
    mutex.withLock {
      namesByJob.remove(job)?.forEach { uploadId ->
        jobs.remove(uploadId)
        aliases.remove(uploadId)
      }
    }
}
