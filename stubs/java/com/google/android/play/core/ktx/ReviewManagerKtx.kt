// Stand-in for the in-app review extensions of com.google.android.play:core-ktx, which no reachable registry serves
// (play core 1.9.0 itself is on the class path). Each one runs the ReviewManager task and suspends until it ends.
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks Play for a ReviewInfo; a failed request throws the task's exception. */
suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()

/** Starts the review flow and returns when it ends; a failed launch throws the task's exception. */
suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).await()
}

private suspend fun <T> Task<T>.await(): T {
    if (isComplete) {
        if (isSuccessful) return result
        throw exception!!
    }
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception!!)
            }
        }
    }
}
