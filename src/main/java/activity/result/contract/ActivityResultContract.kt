package activity.result.contract

import android.content.Context
import android.content.Intent

/**
 * Describes how to build the [Intent] that launches an activity for an input of type [I]
 * and how to turn the activity's result into an output of type [O].
 *
 * @param I the type of the input required to launch the activity
 * @param O the type of the result returned by the activity
 */
abstract class ActivityResultContract<I, O> : androidx.activity.result.contract.ActivityResultContract<I, O>() {

    /**
     * Create an intent that can be used to start an Activity for result
     *
     * @param context Context to be used to create the intent
     *
     * @param input the input required to execute this contract
     */
    abstract override fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result returned by the launched activity to [O]
     *
     * @param intent the result data from the launched activity
     * @param resultCode the integer result code returned by the launched activity
     */
    abstract override fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result that is available without launching an activity.
     *
     * @param input the input required to execute this contract
     *
     * @return null if the intent from [createIntent] has to be launched, otherwise the
     * [SynchronousResult] to use instead
     */
    override fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null
}
