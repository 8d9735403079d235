package app.descriptors

import r9.s_2
import u9.w_2

class FakeOverrideCollector(
    val collected: ArrayList<r9.b_2>
): Ba.g_2() {

    /**
     * Passed to T9.m_2.r first, then appended; duplicates are kept.
     */
    override fun b(fakeOverride: r9.b_2) {
        T9.m_2.r(fakeOverride, null)
        collected.add(fakeOverride)
    }

    override fun c(
        overridden: r9.b_2?,
        fromCurrent: r9.b_2
    ) {
        // Other types are ignored.
        if (fromCurrent is w_2) {
            fromCurrent.V0(s_2.a, overridden)
        }
    }
}
