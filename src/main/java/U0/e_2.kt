/*
 * Holds the WorkManager logger tag for constraint tracking, built with Logger.tagWithPrefix.
 */
@file:JvmName("e_2")

package U0

import androidx.work.Logger

@JvmField
val a: String = Logger.tagWithPrefix("WorkConstraintsTracker")
