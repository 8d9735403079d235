package app.datastore.migrations

// Continuation of the suspending update call: stores the resumed result and re-enters the call.
class UpdateDataContinuation(
    val updateTransform: app.datastore.migrations.UpdateTransform,
    completion: V8.c_2?
) : V8.c_2(completion) {
    var owner: Any? = null
    var store: Any? = null
    var transform: Any? = null
    var ref: kotlin.jvm.internal.E_2? = null
    var dataHolder: n_2? = null
    var updateResult: Any? = null
    var labelState: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        updateResult = result
        // Setting the sign bit marks this as a resumption, so the re-entered call continues from
        // the saved label instead of starting over.
        labelState = labelState or Int.MIN_VALUE
        return updateTransform.a(null, this)
    }
}
