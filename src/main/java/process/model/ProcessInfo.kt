package process.model

/**
 * A running process of the app: its name, pid, importance and whether it is this process.
 */
interface ProcessInfo {
    val processName: String
    val pid: Int
    val importance: Int
    val isCurrentProcess: Boolean
}
