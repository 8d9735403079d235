package process.model

/**
 * The process details that ProcessUtils builds.
 */
class ProcessInfoImpl(
    override val processName: String,
    override val pid: Int,
    override val importance: Int,
    override val isCurrentProcess: Boolean
) : ProcessInfo {

    /**
     * Collects the fields; setBits marks pid (1), importance (2) and isCurrentProcess (4) as set.
     * build() refuses when any of them is missing.
     */
    class Builder {
        var processName: String? = null
        var pid = 0
        var importance = 0
        var isCurrentProcess = false
        var setBits: Byte = 0

        fun build(): ProcessInfo {
            val name = processName
            if (setBits.toInt() != 7 || name == null) {
                val missing = StringBuilder()
                if (name == null) missing.append(" processName")
                if (setBits.toInt() and 1 == 0) missing.append(" pid")
                if (setBits.toInt() and 2 == 0) missing.append(" importance")
                if (setBits.toInt() and 4 == 0) missing.append(" defaultProcess")
                throw IllegalStateException("Missing required properties:$missing")
            }
            return ProcessInfoImpl(name, pid, importance, isCurrentProcess)
        }
    }
}
