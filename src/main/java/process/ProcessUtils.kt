/*
 * Builds ProcessInfo records for this app's running processes, taken from ActivityManager and
 * filtered by the app's uid. getCurrentProcess looks for its own pid in that list; if the pid is
 * absent, it builds a record from the process name the platform reports. Every record goes through
 * ProcessInfoImpl.Builder, with setBits flags 1, 2 and 4 set alongside pid, importance and
 * isCurrentProcess.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import process.model.ProcessInfo
import process.model.ProcessInfoImpl

internal object ProcessUtils {

    fun getRunningProcesses(context: Context): List<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo?> =
            ((context.getSystemService(Context.ACTIVITY_SERVICE)) as? ActivityManager)?.runningAppProcesses
                ?: emptyList()
        return runningAppProcesses
            .filterNotNull()
            .filter { it.uid == uid }
            .map {
                val builder = ProcessInfoImpl.Builder()
                // A null name throws and aborts the whole list, not just this entry.
                val processName = it.processName ?: throw NullPointerException("Null processName")
                builder.processName = processName
                builder.pid = it.pid
                // setBits records which builder fields have been assigned
                builder.setBits = (builder.setBits.toInt() or 1).toByte()
                builder.importance = it.importance
                builder.setBits = (builder.setBits.toInt() or 2).toByte()
                // The comparison is against applicationInfo.processName, the app's default process
                // name. So in a secondary process, the main process's entry is the one marked
                // current.
                builder.isCurrentProcess = processName == currentProcessName
                builder.setBits = (builder.setBits.toInt() or 4).toByte()
                builder.build()
            }
    }

    fun getCurrentProcess(context: Context): ProcessInfo {
        val pid = Process.myPid()
        // This fallback runs when the pid is absent, for example when the list is empty. Above
        // TIRAMISU it uses Process.myProcessName, from P it uses Application.getProcessName, and
        // on older levels the name is empty.
        return getRunningProcesses(context).firstOrNull { it.pid == pid } ?: createProcessInfo(
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                @Suppress("NewApi")
                Process.myProcessName()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Application.getProcessName() ?: ""
                } else {
                    ""
                }
            }, pid
        )
    }

    fun createProcessInfo(processName: String, pid: Int, importance: Int = 0): ProcessInfo {
        val builder = ProcessInfoImpl.Builder()
        builder.processName = processName
        builder.pid = pid
        builder.setBits = (builder.setBits.toInt() or 1).toByte()
        builder.importance = importance
        // Records built here always have isCurrentProcess false, even for the pid from
        // Process.myPid. importance defaults to 0.
        builder.isCurrentProcess = false
        builder.setBits = (builder.setBits.toInt() or 2 or 4).toByte()
        return builder.build()
    }
}
