@file:JvmName("e_2")

package U0

import P0.h_2

@JvmField
val a: String = h_2.f("WorkConstraintsTracker")
